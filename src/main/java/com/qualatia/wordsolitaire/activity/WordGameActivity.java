/*
 * Main activity of a word solitaire game on the Rokon engine. onCreate measures the screen, picks
 * a texture folder, a scale and font sizes, and creates the engine. onLoadComplete loads textures
 * and sounds and opens the loading scene. moveToScene switches between scenes, reusing cached
 * ones. Callers ask for Android overlays (loading, help, name input, score boards, feature banner,
 * submit dialog) through small public methods that post messages to StuffHandler. That handler
 * shows one panel of a single inflated overlay at a time. The activity also handles the back key,
 * the exit dialog and the volume keys.
 */
package com.qualatia.wordsolitaire.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.doodlemobile.gamecenter.DoodleMobile;
import com.doodlemobile.gamecenter.DoodleMobileSettings;
import com.doodlemobile.gamecenter.FeatureView;
import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.model.GameCenterPrefences;
import com.flurry.android.FlurryAgent;
import com.telrora.rokon.Rokon;
import com.telrora.rokon.RokonActivity;
import com.telrora.rokon.Scene;
import com.qualatia.wordsolitaire.AudioController;
import com.qualatia.wordsolitaire.GamePreference;
import com.qualatia.wordsolitaire.R;
import com.qualatia.wordsolitaire.SoundsConstants;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.contentprovider.WordGameContentProvider;
import com.qualatia.wordsolitaire.scene.CampaignScene;
import com.qualatia.wordsolitaire.scene.CongratulationScene;
import com.qualatia.wordsolitaire.scene.GameScene;
import com.qualatia.wordsolitaire.scene.LoadingScene;
import com.qualatia.wordsolitaire.scene.OptionsScene;
import com.qualatia.wordsolitaire.scene.SelectScene;

public class WordGameActivity extends RokonActivity {

	/**
	 * Played in onResume, looping, unless AudioController reports music as muted, and stopped
	 * again in onPause.
	 */
	public static final String backgroundMusic = "sound/beijing.ogg";

	/**
	 * Scene ids that moveToScene accepts. Any other value leaves the current scene unchanged.
	 */
	public static final int MAIN_ACTIVITY_LOADING_SCENE = 0;
	public static final int MAIN_ACTIVITY_GAME_SCENE = 1;
	public static final int MAIN_ACTIVITY_OPTION_SCENE = 2;
	public static final int MAIN_ACTIVITY_CAMPAIGN_SCENE = 3;
	public static final int MAIN_ACTIVITY_SELECT_SCENE = 4;
	public static final int MAIN_ACTIVITY_CONGRATULATION_SCENE = 5;

	/**
	 * Message codes for the loading overlay. showPreLoadingUI and setLoadingProgress post them.
	 */
	private static final int WHAT_START_LOADING = 0;
	private static final int WHAT_LOADING_PROGRESS = 1;

	/**
	 * These values match msg.arg1 in the BOARD_SHOW branch: 0 sorts scores descending, 1 moves
	 * ascending, 2 time ascending, and 3 lists words by points descending.
	 */
	public static final int ACHIEVE_SCORE = 0;
	public static final int ACHIEVE_MOVES = 1;
	public static final int ACHIEVE_TIMES = 2;
	public static final int ACHIEVE_WORDS = 3;

	/**
	 * Message codes for StuffHandler. Each public show method below posts one of them, so the view
	 * changes run on the handler's thread.
	 */
	private static final int HELP_PAGE = 2;
	private static final int HELP_GONE = 3;
	private static final int NAME_INPUT = 4;
	private static final int BOARD_SHOW = 6;
	private static final int BOARD_GONE = 7;
	private static final int EXIT_APPLICATION = 8;
	private static final int FEATURE_GAME = 9;
	private static final int MORE_GAME = 10;
	private static final int SUBMIT_SCORE = 11;
	private static final int SUBMIT_END = 12;
	/**
	 * Dialog id passed to showDialog; onCreateDialog and onPrepareDialog switch on it.
	 */
	public static final int DIALOG_EXIT_THE_APPLICATION = 10001;

	/**
	 * Set in onCreate. It is HDPI when the computed height is 800, 854 or more than 854, and MDPI
	 * otherwise.
	 */
	public static int mDisplayMode;

	public static final int DISPLAY_HDPI = 1; // 854*480 800*480
	public static final int DISPLAY_MDPI = 2;
	public static final int DISPLAY_LDPI = 3;

	/**
	 * Pixel size times density, computed in onCreate and passed to setGameSize. For example,
	 * 320x533 at density 1.5 gives 480x800, since 533*1.5 = 799.5 rounds to 800.
	 */
	public static int mWindowWidth;
	public static int mWindowHeight;
	public static float mDensity;

	/**
	 * Defaults to 1 until onLoadComplete reads the stored values from GamePreference.
	 */
	public static int mCampaignLevel = 1;
	public static int mMaxCampaignLevel = 1;
	
	/**
	 * moveToScene sets this to QUICKPLAY or CAMPAIGN before it shows the matching scene.
	 */
	public static int PLAY_MODE;
	public static int QUICKPLAY = 0;
	public static int CAMPAIGN = 1;

	public static final int[] quickFire = { 3,3,3,3,2,1,2,1 };
	public static final int[] quickMagic = {2,2,1,1,2,2,0,0};
	
	/**
	 * While a flag is true, the next moveToScene for that mode builds a fresh scene. Building one
	 * clears its flag, and close sets both flags back to true. They are static, so they outlive
	 * this activity instance.
	 */
	public static boolean newQuick = true;
	public static boolean newCampaign = true;

	/**
	 * Chosen in onCreate from mDisplayMode. The HDPI values are the larger set.
	 */
	public static int fontSizeWidth;
	public static int fontSizeHeight;
	public static int fontSizeWidth1;
	public static int fontSizeHeight1;
	public static int smallfontSizeWidth;
	public static int smallfontSizeHeight;
	public static int heightSpace;

	public static int mVGAType;
	public static final int HVGA = 1;
	public static final int WVGA = 2;
	public static final int FWVGA = 3;

	/**
	 * 1.5 for HDPI and 1.0 otherwise, set together with the texture folder.
	 */
	public static float mScale;

	/**
	 * The scene most recently given to setScene by moveToScene. onResume and onKeyDown branch on
	 * its runtime type.
	 */
	private Scene mCurrentScene;

	private LoadingScene mLoadingScene;
	private GameScene mGameScene;
	private CampaignScene mCampaignScene;
	private SelectScene mSelectScene;
	private OptionsScene mOptionsScene;
	private CongratulationScene mCongratulationScene;

	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity.
	 */
	private StuffHandler mStuffHandler = new StuffHandler();

	private FeatureView mFeatureView;

	public AudioController mAudioController;
	private AudioManager mAudioManager;

	/**
	 * Overlay found or inflated by the first WHAT_START_LOADING message. Every other overlay
	 * branch dereferences it, so that message must be handled first.
	 */
	RelativeLayout mBackgroundLayout;
	RelativeLayout loadingPage;
	RelativeLayout mHelpPage;
	RelativeLayout mNameInput;
	private TextView helpText;
	private ScrollView scroll;
	private ListView showBoard;
	private Animation anim;
	private EditText nameInput;
	private ImageView yellow, black, blue, green, red, pink;

	private Dialog submitProgressDialog;

	/**
	 * Runs each overlay request on its own thread, branching on msg.what. Codes that match no
	 * branch are ignored.
	 */
	private class StuffHandler extends Handler {

		public void handleMessage(Message msg) {
			if (msg.what == MORE_GAME) {
				Intent i = new Intent(WordGameActivity.this,
						GameCenterActivity.class);
				// On the first open the game center starts on the profile screen; after that it
				// starts on the leaderboard.
				if (GameCenterPrefences.getIsFirstOpen()) {
					i.putExtra("classname",
							"com.doodlemobile.gamecenter.ProfileActivity");
				} else {
					i.putExtra("classname",
							"com.doodlemobile.gamecenter.LeaderBoardActivity");
				}
				startActivity(i);
			} else if (msg.what == WHAT_START_LOADING) {
				// Once the layout is set, repeat start-loading messages do nothing. Because
				// inflate is given a root, it attaches the layout to that root and returns the
				// root itself. Later findViewById calls therefore search the whole interface view.
				if (mBackgroundLayout == null) {
					LayoutInflater inflater = LayoutInflater
							.from(WordGameActivity.this);
					mBackgroundLayout = (RelativeLayout) inflater.inflate(
							R.layout.loading_layout, getInterface());

					showLoadingView();

					loadingPage = (RelativeLayout) mBackgroundLayout
							.findViewById(R.id.loading_view);

					anim = AnimationUtils.loadAnimation(WordGameActivity.this,
							R.xml.rotate_animate);

					blue = (ImageView) loadingPage.findViewById(R.id.blue);
					black = (ImageView) loadingPage.findViewById(R.id.black);
					yellow = (ImageView) loadingPage.findViewById(R.id.yellow);
					red = (ImageView) loadingPage.findViewById(R.id.red);
					pink = (ImageView) loadingPage.findViewById(R.id.pink);
					green = (ImageView) loadingPage.findViewById(R.id.green);

					// All six images share one Animation instance, so they rotate in step.
					blue.startAnimation(anim);
					black.startAnimation(anim);
					yellow.startAnimation(anim);
					green.startAnimation(anim);
					pink.startAnimation(anim);
					red.startAnimation(anim);

					// Hides all six images. Later progress steps reveal them one at a time.
					settingLoadingProgress(0);
				}
			} else if (msg.what == WHAT_LOADING_PROGRESS) {
				settingLoadingProgress(msg.arg1);
			} else if (msg.what == HELP_PAGE) {
				showHelpView();
				scroll = (ScrollView) mBackgroundLayout
						.findViewById(R.id.help_view);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Margins in pixels. HDPI gives 60, 250, 60, 85 and the other modes give 60, 220,
				// 60, 90. A height of exactly 854 (the test is on an int, so a difference under 1
				// means equal) overrides them with 60, 260, 60, 110.
				int left=60,right=60,top,bottom;
				if (mDisplayMode == DISPLAY_HDPI)  {
					top = 250;
					bottom = 85;
				} else {
					top = 220;
					bottom = 90;
				}
				if (Math.abs(mWindowHeight - 854) < 1) {
					left = 60;
					right = 60;
					top = 260;
					bottom = 110;
				} 
				layoutParams.setMargins(left,top,right,bottom);
				scroll.setLayoutParams(layoutParams);
				helpText = (TextView) scroll.findViewById(R.id.TEXT_VIEW);
				helpText.setTextColor(Color.BLACK);
			} else if (msg.what == HELP_GONE) {
				// Hides the whole overlay, not just the help panel.
				mBackgroundLayout.setVisibility(View.GONE);
			} else if (msg.what == NAME_INPUT) {
				showNameInputView();

				mNameInput = (RelativeLayout) mBackgroundLayout
						.findViewById(R.id.name_input_view);
				nameInput = (EditText) mNameInput.findViewById(R.id.nameInput);
				// Pre-fills the field with the stored player name.
				nameInput.setText(GamePreference.getPlayerName());
				nameInput.setTextColor(Color.BLACK);
				nameInput.setSingleLine();

				ImageView confirmName = (ImageView) mNameInput
						.findViewById(R.id.confirm_name);
				// Each NAME_INPUT message attaches a new listener, which replaces the earlier one.
				confirmName.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String userName = nameInput.getText().toString();
						// Empty input keeps the stored name, but the panel still closes and the
						// options flag is still cleared.
						if (!userName.equals("")) {
							GamePreference.setPlayerName(userName);
						}
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK,false);
						mNameInput.setVisibility(View.GONE);
						OptionsScene.isNameInput = false;
					}
				});
			} else if (msg.what == BOARD_SHOW) {
				showListView();
				showBoard = (ListView) mBackgroundLayout
						.findViewById(R.id.listView);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// HDPI uses margins 50, 270, 50, 55, and other modes use 60, 230, 60, 87. A height
				// of exactly 854 uses 50, 275, 50, 85.
				int left,right,top,bottom;
				if (mDisplayMode == DISPLAY_HDPI) {
					left = 50;
					right = 50;
					top = 270;
					bottom = 55;
				} else {
					left = 60;
					right = 60;
					top = 230;
					bottom = 87;
				}
				if (Math.abs(mWindowHeight - 854) < 1) {
					left = 50;
					right = 50;
					top = 275;
					bottom = 85;
				}
				layoutParams.setMargins(left,top,right,bottom);
				showBoard.setLayoutParams(layoutParams);
				// Values of arg1 other than 0 to 3 show the list but keep whatever adapter it had
				// before.
				if (msg.arg1 == 0) {
					// managedQuery lets the activity manage the cursor's lifecycle.
					Cursor c = managedQuery(
							WordGameContentProvider.CONTENT_SCORERANK_URI, null,
							null, null, "score desc");
					// Every board reuses the same three row views: the third column always goes to
					// R.id.score, whatever it holds.
					showBoard.setAdapter(new SimpleCursorAdapter(
							WordGameActivity.this, R.layout.list_item, c,
							new String[] { "date", "level", "score" },
							new int[] { R.id.date, R.id.level, R.id.score }));
				} else if (msg.arg1 == 1) {
					Cursor c = managedQuery(
							WordGameContentProvider.CONTENT_SCORERANK_URI, null,
							null, null, "moves asc");
					showBoard.setAdapter(new SimpleCursorAdapter(
							WordGameActivity.this, R.layout.list_item, c,
							new String[] { "date", "level", "moves" },
							new int[] { R.id.date, R.id.level, R.id.score }));
				} else if (msg.arg1 == 2) {
					Cursor c = managedQuery(
							WordGameContentProvider.CONTENT_SCORERANK_URI, null,
							null, null, "time asc");
					showBoard.setAdapter(new SimpleCursorAdapter(
							WordGameActivity.this, R.layout.list_item, c,
							new String[] { "date", "level", "time" },
							new int[] { R.id.date, R.id.level, R.id.score }));
				} else if (msg.arg1 == 3) {
					// The words board reads a different URI and shows the word in the level slot.
					Cursor c = managedQuery(
							WordGameContentProvider.CONTENT_WORDSRANK_URI,
							null, null, null, "points desc");
					showBoard.setAdapter(new SimpleCursorAdapter(
							WordGameActivity.this, R.layout.list_item, c,
							new String[] { "date", "word", "points" },
							new int[] { R.id.date, R.id.level, R.id.score }));
				}
			} else if (msg.what == BOARD_GONE) {
				mBackgroundLayout.setVisibility(View.GONE);
			} else if (msg.what == EXIT_APPLICATION) {
				// The first showDialog for this id calls onCreateDialog.
				showDialog(DIALOG_EXIT_THE_APPLICATION);
			} else if (msg.what == FEATURE_GAME) {
				showFeatureGame();
				mFeatureView = (FeatureView) mBackgroundLayout
						.findViewById(R.id.feature_game);
				// Moves the banner 80 pixels down over 1000 ms after a 1000 ms delay, then hides
				// it in onAnimationEnd. It is visible for about two seconds in total.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						0.0f, 0.0f, 0.0f, 80.0f);
				translateAnimation.setDuration(1000);
				translateAnimation.setStartOffset(1000);
				translateAnimation
						.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation animation) {
								mFeatureView.setVisibility(View.GONE);
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
							}
						});
				mFeatureView.startAnimation(translateAnimation);
				mFeatureView.setVisibility(View.VISIBLE);
			} else if (msg.what == SUBMIT_SCORE) {
				// A new dialog is built for each request, replacing the reference that SUBMIT_END
				// dismisses.
				submitProgressDialog = createSubmitScoreDialog();
				submitProgressDialog.show();
			} else if (msg.what == SUBMIT_END) {
				// This relies on SUBMIT_SCORE having run earlier, because submitProgressDialog is
				// only assigned there.
				if (submitProgressDialog.isShowing()) {
					submitProgressDialog.dismiss();
				}
			}
		}
	};

	/**
	 * Cancelable, so the back key can dismiss the progress dialog before SUBMIT_END arrives.
	 */
	private Dialog createSubmitScoreDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("Submit Score");
		dialog.setMessage("Submitting score");
		dialog.setCancelable(true);
		return dialog;
	}

	/**
	 * These public methods only post messages, so callers off the handler's thread never touch
	 * views directly.
	 */
	public void showPreLoadingUI() {
		mStuffHandler.sendEmptyMessage(WHAT_START_LOADING);
	}

	/**
	 * The progress value travels in arg1 and is applied by settingLoadingProgress on the handler's
	 * thread.
	 */
	public void setLoadingProgress(int progress) {
		Message msg = mStuffHandler.obtainMessage(WHAT_LOADING_PROGRESS);
		msg.arg1 = progress;
		mStuffHandler.sendMessage(msg);
	}

	/**
	 * Only the exact values 0, 15, 25, 40, 60, 80, 100 and 120 have an effect; 50, for example,
	 * changes nothing. Steps 15 to 100 reveal blue, red, yellow, black, green and pink in turn,
	 * and 120 hides the overlay. The images must already have been found by the WHAT_START_LOADING
	 * branch.
	 */
	public void settingLoadingProgress(int progress) {
		if (progress == 0) {
			blue.setVisibility(ImageView.GONE);
			black.setVisibility(ImageView.GONE);
			yellow.setVisibility(ImageView.GONE);
			pink.setVisibility(ImageView.GONE);
			red.setVisibility(ImageView.GONE);
			green.setVisibility(ImageView.GONE);
		} else if (progress == 15) {
			blue.setVisibility(ImageView.VISIBLE);
		} else if (progress == 25) {
			red.setVisibility(ImageView.VISIBLE);
		} else if (progress == 40) {
			yellow.setVisibility(ImageView.VISIBLE);
		} else if (progress == 60) {
			black.setVisibility(ImageView.VISIBLE);
		} else if (progress == 80) {
			green.setVisibility(ImageView.VISIBLE);
		} else if (progress == 100) {
			pink.setVisibility(ImageView.VISIBLE);
		} else if (progress == 120) {
			mBackgroundLayout.setVisibility(View.GONE);
		}

	}

	public void sendMoreGameMessage() {
		mStuffHandler.sendEmptyMessage(MORE_GAME);
	}

	public void showHelpPage() {
		mStuffHandler.sendEmptyMessage(HELP_PAGE);
	}

	public void showHelpGone() {
		mStuffHandler.sendEmptyMessage(HELP_GONE);
	}

	public void showNameInput() {
		mStuffHandler.sendEmptyMessage(NAME_INPUT);
	}

	/**
	 * args selects the board and should be one of the ACHIEVE values, 0 to 3.
	 */
	public void showBoard(int args) {
		Message msg = mStuffHandler.obtainMessage(BOARD_SHOW);
		msg.arg1 = args;
		mStuffHandler.sendMessage(msg);
	}

	public void showBoardGone() {
		mStuffHandler.sendEmptyMessage(BOARD_GONE);
	}

	public void showFeatureGameMessage() {
		mStuffHandler.sendEmptyMessage(FEATURE_GAME);
	}

	/**
	 * Goes through the handler so the exit dialog is shown on its thread.
	 */
	public void exit_application() {
		mStuffHandler.sendEmptyMessage(EXIT_APPLICATION);
	}

	public void showSubmitScore() {
		mStuffHandler.sendEmptyMessage(SUBMIT_SCORE);
	}

	public void showSubmitEnd() {
		mStuffHandler.sendEmptyMessage(SUBMIT_END);
	}

	/**
	 * Screen size, display mode and graphics path are all worked out before setGameSize and
	 * createEngine run.
	 */
	@Override
	public void onCreate() {

		debugMode();
		forceFullscreen();
		forcePortrait();
		setDrawPriority(1);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		mWindowWidth = Math
				.round(displayMetrics.widthPixels * displayMetrics.density);
		mWindowHeight = Math
				.round(displayMetrics.heightPixels * displayMetrics.density);
		mDensity = displayMetrics.density;
		// Traced: height 800 gives HDPI/WVGA, 854 gives HDPI/FWVGA, 1280 gives HDPI/FWVGA, and 720
		// or 480 give MDPI/HVGA.
		if (Math.abs(mWindowHeight - 480) < 1) {
			mDisplayMode = DISPLAY_MDPI;
			mVGAType = HVGA;
		} else if (Math.abs(mWindowHeight - 800) < 1) {
			mDisplayMode = DISPLAY_HDPI;
			mVGAType = WVGA;
		} else if (Math.abs(mWindowHeight - 854) < 1) {
			mDisplayMode = DISPLAY_HDPI;
			mVGAType = FWVGA;
		} else if (mWindowHeight > 854) {
			mDisplayMode = DISPLAY_HDPI;
			mVGAType = FWVGA;
		} else {
			mDisplayMode = DISPLAY_MDPI;
			mVGAType = HVGA;
		}

		if (mDisplayMode == DISPLAY_HDPI) {
			mScale = 1.5f;
			// The HDPI texture folder goes with mScale 1.5, and the MDPI folder with 1.0.
			setGraphicsPath("textures-hdpi/");
		} else {
			mScale = 1.0f;
			setGraphicsPath("textures-mdpi/");
		}

		setGameSize(mWindowWidth, mWindowHeight);
		createEngine(true);

		if (mDisplayMode == DISPLAY_HDPI) {
			fontSizeWidth = 28;
			fontSizeHeight = 32;
			fontSizeWidth1 = 12;
			fontSizeHeight1 = 21;
			smallfontSizeWidth = 70;
			smallfontSizeHeight = 14;
			heightSpace = 5;
		} else {
			fontSizeWidth = 18;
			fontSizeHeight = 22;
			fontSizeWidth1 = 8;
			fontSizeHeight1 = 14;
			smallfontSizeWidth = 53;
			smallfontSizeHeight = 10;
			heightSpace = 3;
		}

		// The audio controller and preferences are set up here because onLoadComplete loads sounds
		// into mAudioController and reads levels from GamePreference.
		mAudioController = new AudioController();
		GamePreference.init();
		DoodleMobileSettings.getInstance(this);

	}

	/**
	 * Loads textures, then pairs each sound key with the path at the same index. Both arrays have
	 * eight entries and must stay in the same order. It then reads the campaign levels and opens
	 * the loading scene.
	 */
	@Override
	public void onLoadComplete() {
		Textures.load();
		int[] keys = new int[] { SoundsConstants.SOUND_ACHIEVEMENT, SoundsConstants.SOUND_BUTTON_CLICK,
				SoundsConstants.SOUND_CLOSE_PANEL, SoundsConstants.SOUND_CONGRATULATIONS,
				SoundsConstants.SOUND_EATING_CARD, SoundsConstants.SOUND_RIGHT_PLACED,
				SoundsConstants.SOUND_SETTINGS, SoundsConstants.SOUND_TURN_PAGE, };

		String[] paths = new String[] { "achievement.ogg", "button_click.ogg",
				"close_panel.ogg", "congratulations.ogg", "eating_card.ogg",
				"right_place.ogg", "settings.ogg", "turn_page.ogg", };
		mAudioController.loadSounds(keys, paths);
		mCampaignLevel = GamePreference.getCampaignLevel();
		mMaxCampaignLevel = GamePreference.getMaxCampaignLevel();
		// The loading scene branch ignores the level -1 and the null card list.
		moveToScene(MAIN_ACTIVITY_LOADING_SCENE, -1, null);
	}

	/**
	 * This helper and the four after it each make the overlay visible and leave exactly one of its
	 * five panels visible.
	 */
	private void showFeatureGame() {
		mBackgroundLayout.setVisibility(View.VISIBLE);
		mBackgroundLayout.findViewById(R.id.loading_view).setVisibility(
				View.GONE);
		mBackgroundLayout.findViewById(R.id.help_view).setVisibility(View.GONE);
		mBackgroundLayout.findViewById(R.id.name_input_view).setVisibility(
				View.GONE);
		mBackgroundLayout.findViewById(R.id.listView)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.feature_game).setVisibility(
				View.VISIBLE);

	}

	private void showLoadingView() {

		mBackgroundLayout.setVisibility(View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.loading_view).setVisibility(
				View.VISIBLE);
		mBackgroundLayout.findViewById(R.id.help_view).setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.name_input_view).setVisibility(
				View.GONE);

		mBackgroundLayout.findViewById(R.id.listView)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.feature_game).setVisibility(
				View.GONE);

	}

	private void showHelpView() {
		mBackgroundLayout.setVisibility(View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.loading_view)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.help_view).setVisibility(
				View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.name_input_view).setVisibility(
				View.GONE);

		mBackgroundLayout.findViewById(R.id.listView)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.feature_game).setVisibility(
				View.GONE);

	}

	private void showNameInputView() {
		mBackgroundLayout.setVisibility(View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.loading_view)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.help_view).setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.name_input_view).setVisibility(
				View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.listView)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.feature_game).setVisibility(
				View.GONE);

	}

	private void showListView() {

		mBackgroundLayout.setVisibility(View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.loading_view)
				.setVisibility(View.GONE);

		mBackgroundLayout.findViewById(R.id.help_view).setVisibility(View.GONE);
		mBackgroundLayout.findViewById(R.id.name_input_view).setVisibility(
				View.GONE);
		mBackgroundLayout.findViewById(R.id.listView)
				.setVisibility(View.VISIBLE);

		mBackgroundLayout.findViewById(R.id.feature_game).setVisibility(
				View.GONE);

	}

	/**
	 * Options, select and loading scenes are built once and reused. The congratulation scene is
	 * built for each win, from that round's level. Game and campaign scenes are rebuilt whenever
	 * newQuick or newCampaign is set, and building one clears its flag.
	 */
	public void moveToScene(int move, int level, String cardList) {
		// level and cardList are used only when a game, campaign or congratulation scene is built.
		if (move == MAIN_ACTIVITY_OPTION_SCENE) {
			if (mOptionsScene == null) {
				mOptionsScene = new OptionsScene(this);
			}
			mCurrentScene = mOptionsScene;
			setScene(mOptionsScene);
		} else if (move == MAIN_ACTIVITY_GAME_SCENE) {
			// PLAY_MODE is set even when the cached scene is reused.
			PLAY_MODE = QUICKPLAY;
			// A cached scene is reused, ignoring the new level and cardList, unless newQuick asks
			// for a rebuild.
			if (mGameScene == null || newQuick) {
				mGameScene = new GameScene(this, level, cardList);
				newQuick = false;
			}
			mCurrentScene = mGameScene;
			setScene(mGameScene);
		} else if (move == MAIN_ACTIVITY_CAMPAIGN_SCENE) {
			PLAY_MODE = CAMPAIGN;
			if (mCampaignScene == null || newCampaign) {
				mCampaignScene = new CampaignScene(this, level, cardList);
				newCampaign = false;
			}
			mCurrentScene = mCampaignScene;
			setScene(mCampaignScene);
		} else if (move == MAIN_ACTIVITY_SELECT_SCENE) {
			if (mSelectScene == null) {
				mSelectScene = new SelectScene(this);
			}
			mCurrentScene = mSelectScene;
			setScene(mSelectScene);
		} else if (move == MAIN_ACTIVITY_LOADING_SCENE) {
			if (mLoadingScene == null) {
				mLoadingScene = new LoadingScene(this);
			}
			mCurrentScene = mLoadingScene;
			setScene(mCurrentScene);
		} else if (move == MAIN_ACTIVITY_CONGRATULATION_SCENE) {
			// Built anew for every call, with no cache.
			mCongratulationScene = new CongratulationScene(this, level);
			mCurrentScene = mCongratulationScene;
			setScene(mCurrentScene);
		}
	}

	/**
	 * Starts the analytics and game center sessions each time the activity becomes visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		DoodleMobile.onStartSession(getBaseContext(), "YOUR_DOODLEMOBILE_APP_ID");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (!AudioController.isMuteMusic()) {
			AudioController.playMusic(backgroundMusic, true);
		}

		// mCurrentScene can only be a GameScene or CampaignScene through the matching cached
		// field, so the resume goes to that same object.
		if (mCurrentScene instanceof GameScene) {
			mGameScene.myResume();
		} else if (mCurrentScene instanceof CampaignScene) {
			mCampaignScene.myResume();
		}

	}

	@Override
	public void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Music stops here and restarts in onResume unless it is muted.
		AudioController.stopMusic();
	}
	
	public void onDestroy(){
		super.onDestroy();
	}

	/**
	 * Drops every cached scene and sets both rebuild flags, so a later instance builds fresh game
	 * and campaign scenes, then finishes the activity.
	 */
	public void close() {
		mLoadingScene = null;
		mGameScene = null;
		mCampaignScene = null;
		mSelectScene = null;
		mOptionsScene = null;
		mCongratulationScene = null;
		newCampaign = true;
		newQuick = true;
		this.finish();
	}

	/**
	 * Does nothing; the AlertDialog dismisses itself when its button is pressed.
	 */
	DialogInterface.OnClickListener cancelOnClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	/**
	 * Confirming the exit dialog closes the game through close.
	 */
	DialogInterface.OnClickListener positiveOnClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			close();
		}
	};

	/**
	 * Returns null for any id other than the exit dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_EXIT_THE_APPLICATION:
			dialog = new AlertDialog.Builder(WordGameActivity.this).setTitle(
					"Exit WordsWords").setMessage("Are you sure to exit?")
					.setPositiveButton("yes", positiveOnClick)
					.setNegativeButton("no", cancelOnClick).create();

			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_EXIT_THE_APPLICATION:
			// removeDialog drops the managed instance, so the next showDialog for this id calls
			// onCreateDialog again.
			removeDialog(id);
			new AlertDialog.Builder(WordGameActivity.this).setTitle(
					"Exit WordsWords").setMessage("Are you sure to exit?")
					.setPositiveButton("yes",

							positiveOnClick).setNegativeButton("no",

					cancelOnClick).create();

			break;
		default:
			break;
		}
	}

	/**
	 * Back from the loading scene asks to exit, and back from a game or campaign goes to the
	 * select scene. The options scene handles back itself. In the select or congratulation scenes
	 * back does nothing, but the key is always consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mCurrentScene instanceof LoadingScene) {
				showDialog(DIALOG_EXIT_THE_APPLICATION);
			} else if (mCurrentScene instanceof GameScene) {
				moveToScene(MAIN_ACTIVITY_SELECT_SCENE, 0, null);
			} else if (mCurrentScene instanceof CampaignScene) {
				moveToScene(MAIN_ACTIVITY_SELECT_SCENE, 0, null);
			} else if (mCurrentScene instanceof OptionsScene) {
				((OptionsScene) mCurrentScene).onBackKey(keyCode);
			}
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			result = super.onKeyDown(keyCode, event);
			mAudioManager = ((AudioManager) Rokon.currentActivity
					.getSystemService(Context.AUDIO_SERVICE));
			int current = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			current -= 2;
			if (current < 0) {
				current = 0;
			}
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			result = super.onKeyDown(keyCode, event);
			mAudioManager = ((AudioManager) Rokon.currentActivity
					.getSystemService(Context.AUDIO_SERVICE));
			int current = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			current += 2;
			if (current > 9) {
				current = 9;
			}
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
			result = true;
		} else {
			// Any other key falls through to the default handling.
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

}
