/*
 * Builds and runs the game's start menu: a main menu plus the play-mode, quick-play level,
 * campaign, restart, settings, achievement, help and about panels, all drawn as rokon sprites. The
 * constructor creates the fixed sprites once. switchToPanel clears the button and text layers and
 * the touch map, then each panel loader adds its sprites, fades them in and records their touch
 * rectangles. onTouch looks up the touched object in that map and reacts, and onBackKey unwinds
 * panels in the same order as the close button. Starting a quick or campaign game hands the APK
 * path, an asset's offset and length, and a chosen index to the native GameIni, then passes the
 * string it returns to the activity.
 */
package com.qualatia.wordsolitaire.scene;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;
import com.telrora.rokon.background.FixedBackground;
import com.qualatia.wordsolitaire.AudioController;
import com.qualatia.wordsolitaire.ButtonSprite;
import com.qualatia.wordsolitaire.SoundsConstants;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OptionsScene extends Scene {	
	/**
	 * Owning activity; used to change scenes, show and hide the help and score boards, open name
	 * input and exit.
	 */
	private WordGameActivity mActivity;
		
	/**
	 * Layer for every panel sprite; switchToPanel empties it on each change, while layer 0 (the
	 * logo) is never cleared here.
	 */
	private static final int BUTTON_LAYER = 1;
	/**
	 * Cleared on every panel change.
	 */
	private static final int TEXT_LAYER = 2;
	
	/**
	 * Font cell size copied from the activity and used to size the level number sprite.
	 */
	private int fontWidth,fontHeight;
	
	/**
	 * Logo sprite on layer 0; it stays across panel changes and is only faded in again.
	 */
	private Sprite shangbiao;
	/**
	 * Package whose ApplicationInfo supplies the APK path handed to GameIni.
	 */
	private final String packagename = "com.qualatia.wordsolitaire";
	/**
	 * Touch map from screen rectangle to sprite. android.graphics.Rect compares by its
	 * coordinates, so two sprites with identical bounds share one key and the later one wins.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	/**
	 * Static and public so code outside the scene can read or clear it; while true, onTouch
	 * ignores all input.
	 */
	public static boolean isNameInput;
	/**
	 * Page flags. switchToPanel clears them only when returning to the main menu, so nested panels
	 * can leave two flags set, for example isPlayNowPage and isQuickPage.
	 */
	private boolean isPlayNowPage,isSettingPage,isAchievePage,isHelpPage,isAboutPage,isQuickPage,isCampaignPage;
	
	/**
	 * The four main-menu buttons that show a pressed image; buttonAbout is a plain sprite.
	 */
	private ButtonSprite buttonPlayNow, buttonSettings, buttonAchieve, buttonHelp;
	private Sprite buttonAbout;
	/**
	 * One close button shared by several panels; each loader moves it to its panel's top-right
	 * corner before registering its touch region.
	 */
	private ButtonSprite panelClose;//通用的关闭按钮
	/**
	 * True between a down on a judge() button and the next up, with preObject holding that button.
	 */
	private boolean buttonPressed;
	/**
	 * True while the volume bar is being dragged; it stops the up event from also firing a button.
	 */
	private boolean ballTouch;//拖拽
	/**
	 * The button that received the last press; on up it is restored to its back image.
	 */
	private DrawableObject preObject = null;
	
	/**
	 * Sprites for the play-mode panel and the restart confirmation panel.
	 */
	private Sprite playBackground, buttonQuickPlay, buttonCampaign, restartBackground, confirmRestart, closeRestart;//游玩模式页面
	
	private Sprite settingBackground;//设置界面
	/**
	 * Settings rows, stacked one row height apart below the settings background.
	 */
	private Sprite music, sound, volume, userName;//设置详情
	private ButtonSprite musicOn, soundOn;
	//progressBar1显示未走过的路 progressBar2显示走过的路 progressBar3显示圆点
	private Sprite progressBar1, progressBar2, progressBar3;
		
	private Sprite buttonStart;//quick界面里的start button
	private Sprite buttonEasier, buttonHarder;//quick界面里的

	private Sprite campaignBackground;//Campaign界面
	private Sprite buttonResume, buttonRestart;//Campaign界面里面的按钮
	
	private Sprite aboutPage;//about界面

	private Sprite helpPage;
	
	private Sprite achievementBackground;
	private ButtonSprite achieveScore, achieveMoves,achieveTime, achieveWords;
	private Sprite achievementTitle;//成就的title Sprite
	
	static {
        // Loads the native library that implements GameIni when the class is first initialised; a
        // missing library makes class loading fail with UnsatisfiedLinkError.
        System.loadLibrary("GameIni");
    }
	 /**
	  * Quick-play difficulty. The easier/harder buttons keep it within 1..8. Campaign handlers
	  * use a level of their own, derived from mCampaignLevel.
	  */
	 private int level = 1;
    /**
     * Shows the quick-play level; its text is updated whenever level changes.
     */
    private TextSprite mGameLevel;//quick界面的level number
    private Sprite levelBackground; //quick界面的background
    /**
     * Row that holds the easier and harder buttons and the level number.
     */
    private Sprite levelButtonBackground; //level选择界面的背景 包括easier harder和number
    /**
     * Creates each sprite once and positions it from the window size and texture sizes. Panel
     * sprites are only added to layers later, by the loaders.
     */
    public OptionsScene(WordGameActivity activity) {
		// Three layers: layer 0 holds the logo, BUTTON_LAYER (1) the panel sprites, TEXT_LAYER (2)
		// is cleared with each panel.
		super(3, new int[] {
				2, 30, 5
				});
		mActivity = activity;
		setBackground(background=new FixedBackground(Textures.background));
		
		fontWidth = WordGameActivity.fontSizeWidth;
		fontHeight = WordGameActivity.fontSizeHeight;
		
		// On MDPI the logo sits at the top edge; other modes leave 30 pixels above it.
		int shangbiaoY = 0;//shangbiao的坐标
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI){
			shangbiaoY = 0;
		}
		else
			shangbiaoY = 30;
		
		if(shangbiao == null){
			shangbiao = new Sprite((WordGameActivity.mWindowWidth - Textures.shangbiao.getWidth())/2, shangbiaoY, Textures.shangbiao.getWidth(), Textures.shangbiao.getHeight());
			shangbiao.setTexture(Textures.shangbiao);
		}
		add(0, shangbiao);
		
		// On MDPI the Play Now button moves up 10 pixels from a third of the window height. The
		// buttons below it are chained to its bottom edge.
		float padding = 0;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI){
			padding = 10.0f;
		}		
		if(buttonPlayNow == null){
			buttonPlayNow = new ButtonSprite(0, WordGameActivity.mWindowHeight/3 - padding, Textures.buttonPlayNow[0].getWidth(),
					Textures.buttonPlayNow[0].getHeight(), Textures.buttonPlayNow);			
		}
		
		if(buttonSettings == null){
			buttonSettings = new ButtonSprite(0, buttonPlayNow.getY()+buttonPlayNow.getHeight(), Textures.buttonSettings[0].getWidth(),
					Textures.buttonSettings[0].getHeight(), Textures.buttonSettings);
		}
		
		if(buttonAchieve == null){
			buttonAchieve = new ButtonSprite(0, buttonSettings.getY()+buttonSettings.getHeight(), Textures.buttonAchieve[0].getWidth(),
					Textures.buttonAchieve[0].getHeight(), Textures.buttonAchieve);
		}
		
		if(buttonHelp == null){
			// Help, About and the close button start at 0,0; mainMenuAnimation and the panel
			// loaders set their real positions.
			buttonHelp = new ButtonSprite(0, 0, Textures.buttonHelp[0].getWidth(),
					Textures.buttonHelp[0].getHeight(), Textures.buttonHelp);
		}
		
		if(buttonAbout == null){
			buttonAbout = new Sprite(0, 0, Textures.buttonAbout.getWidth(),
					Textures.buttonAbout.getHeight());
			buttonAbout.setTexture(Textures.buttonAbout);
		}
		
		if(panelClose == null){
			panelClose = new ButtonSprite(0, 0, Textures.panelClose[0].getWidth(),
					Textures.panelClose[0].getHeight(), Textures.panelClose);
		}
//		************************************playBackground*******************************
		if(playBackground == null){
			// Play panel is centered horizontally, with its top at 7/16 of the window height;
			// Quick Play sits at 1/5 and Campaign at 3/5 of its height.
			float playX = (WordGameActivity.mWindowWidth - Textures.playBackground.getWidth())/2;
			float playY = WordGameActivity.mWindowHeight*7/16;
			playBackground = new Sprite(playX, playY, Textures.playBackground.getWidth(), Textures.playBackground.getHeight());
			playBackground.setTexture(Textures.playBackground);
		}
		if(buttonQuickPlay == null){
			float buttonQuickPlayX = (WordGameActivity.mWindowWidth - Textures.buttonQuickPlay.getWidth())/2;
			float buttonQuickPlayY = playBackground.getY() + playBackground.getHeight()/5;
			buttonQuickPlay = new Sprite(buttonQuickPlayX, buttonQuickPlayY, Textures.buttonQuickPlay.getWidth(), Textures.buttonQuickPlay.getHeight());
			buttonQuickPlay.setTexture(Textures.buttonQuickPlay);
		}
		if(buttonCampaign == null){
			float buttonCampaignX = (WordGameActivity.mWindowWidth - Textures.buttonCampaign.getWidth())/2;
			float buttonCampaignY = playBackground.getY() + playBackground.getHeight()*3/5;
			buttonCampaign = new Sprite(buttonCampaignX, buttonCampaignY, Textures.buttonCampaign.getWidth(), Textures.buttonCampaign.getHeight());
			buttonCampaign.setTexture(Textures.buttonCampaign);
		}
			
// ************************************设置界面*****************************************************
		if(settingBackground == null){
			float settingBgX = (WordGameActivity.mWindowWidth - Textures.settingBg.getWidth())/2;
			float settingBgY = WordGameActivity.mWindowHeight/3;
			settingBackground = new Sprite(settingBgX, settingBgY, Textures.settingBg.getWidth(), Textures.settingBg.getHeight());
			settingBackground.setTexture(Textures.settingBg);
		}
		// Every settings row uses the music texture's size, so all rows share one width, one
		// height and one X value.
		float width = Textures.music.getWidth();//所有详情的宽
		float height = Textures.music.getHeight();//所有详情的高
		// Centers the rows inside the settings background.
		float mX = settingBackground.getX() + (Textures.settingBg.getWidth() - Textures.music.getWidth())/2;
		if(music == null){
			// With the background at y 300 and row height 60, the rows land at 360 (music), 420
			// (sound), 480 (volume) and 540 (user name).
			float musicY = settingBackground.getY() + height;
			music = new Sprite(mX, musicY, width, height);
			music.setTexture(Textures.music);
		}
		if(sound == null){
			float soundY = settingBackground.getY() + 2*height;
			sound = new Sprite(mX, soundY, width, height);
			sound.setTexture(Textures.sound);
		}
		if(volume == null){
			float volumeY = settingBackground.getY() + 3*height;
			volume = new Sprite(mX, volumeY, width, height);
			volume.setTexture(Textures.volume);
		}
		if(userName == null){
			float userNameY = settingBackground.getY() + 4*height;
			userName = new Sprite(mX, userNameY, width, height);
			userName.setTexture(Textures.userName);
		}
		
		//设置music旁边的button
		if(musicOn == null){
			// Right-aligns the toggle inside the music row and centers it vertically.
			float soundOnX = music.getX() + width - Textures.soundOn[0].getWidth();
			float soundOnY = music.getY() + (height - Textures.soundOn[0].getHeight())/2;
			musicOn = new ButtonSprite(soundOnX, soundOnY, Textures.soundOn[0].getWidth(), Textures.soundOn[0].getHeight(), Textures.soundOn);
		}
		//设置sound旁边的Button
		if(soundOn == null){
			float musicOnX = sound.getX() + width - Textures.soundOn[0].getWidth();
			float musicOnY = sound.getY() + (height - Textures.musicOn[0].getHeight())/2;
			soundOn = new ButtonSprite(musicOnX, musicOnY, Textures.musicOn[0].getWidth(), Textures.musicOn[0].getHeight(), Textures.musicOn);
		}
		
		// Unfilled track, right-aligned in the volume row.
		if(progressBar1 == null){
			float progressBarX = volume.getX() + width - Textures.progress_bar1.getWidth();
			float progressBarY = volume.getY() + (height - Textures.progress_bar1.getHeight())/2;
			progressBar1 = new Sprite(progressBarX, progressBarY, Textures.progress_bar1.getWidth(), Textures.progress_bar1.getHeight());
			progressBar1.setTexture(Textures.progress_bar1);
		}
		
		// Clamps the stored music volume to 0..1 so it can be used as the filled fraction of the
		// bar.
		float absVolume = AudioController.getMusicVolume();
		if(absVolume > 1.0f){
			absVolume = 1.0f;
		}
		if(absVolume < 0){
			absVolume = 0;
		}
		if(progressBar2 == null){
			float progressBar2X = progressBar1.getX();
			float progressBar2Y = progressBar1.getY() + (progressBar1.getHeight() - Textures.progress_bar2.getHeight())/2;
			// Fill width is texture width times the fraction; with a 200-pixel texture and volume
			// 0.4 the fill is 80 pixels.
			progressBar2 = new Sprite(progressBar2X, progressBar2Y, Textures.progress_bar2.getWidth()*absVolume, Textures.progress_bar2.getHeight());
			progressBar2.setTexture(Textures.progress_bar2);
		}
		if(progressBar3 == null){
			// Places the knob's left edge at the end of the fill, so 80 pixels past the track's
			// start in that example.
			float progressBar3X = progressBar2.getX() + progressBar2.getWidth();
			float progressBar3Y = volume.getY() + (height - Textures.progress_bar3.getHeight())/2;
			progressBar3 = new Sprite(progressBar3X, progressBar3Y, Textures.progress_bar3.getWidth(), Textures.progress_bar3.getHeight());
			progressBar3.setTexture(Textures.progress_bar3);
		}
	}
	
	/*进入setting之后的布局*/
	private void settingsLoad() {		
		// Adds the settings rows, toggles and volume bar. Touch regions cover the two toggles, the
		// close button, the whole volume track and the user-name row.
		add(BUTTON_LAYER, settingBackground);
		panelClose.setXY(settingBackground.getX() + settingBackground.getWidth() - panelClose.getWidth(), settingBackground.getY());
		add(BUTTON_LAYER, panelClose);
		add(BUTTON_LAYER, music);
		add(BUTTON_LAYER, musicOn);
		add(BUTTON_LAYER, sound);
		add(BUTTON_LAYER, soundOn);
		add(BUTTON_LAYER, volume);
		add(BUTTON_LAYER, progressBar1);
		add(BUTTON_LAYER, progressBar2);
		add(BUTTON_LAYER, progressBar3);
		add(BUTTON_LAYER, userName);
		
		
		// Each myFade call fades a sprite from transparent to opaque over 500 ms.
		myFade(settingBackground);
		myFade(panelClose);
		myFade(soundOn);
		myFade(musicOn);
		myFade(sound);
		myFade(music);
		myFade(volume);
		myFade(progressBar1);
		myFade(progressBar2);
		myFade(progressBar3);
		myFade(userName);
		
		//增加触摸区域
		addTouchRegion(musicOn);
		addTouchRegion(soundOn);
		addTouchRegion(panelClose);
		addTouchRegion(progressBar1);
		addTouchRegion(userName);
	}
	
	/**
	 * Slides the logo down from above the screen and the main buttons in from alternating sides,
	 * all over 1000 ms. Their touch regions are computed from the final positions, because the
	 * sprites are still off screen when switchToPanel(5) registers them.
	 */
	private void mainMenuAnimation() {
		int time = 1000;
		int shangbiaoY = 0;//shangbiao的坐标
		
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI){
			shangbiaoY = 0;
		}
		else
			shangbiaoY = 30;
		// Starts the logo one full texture height above the top, then moves it to the same Y the
		// constructor used.
		shangbiao.setY(-Textures.shangbiao.getHeight());
		shangbiao.moveTo(shangbiao.getX(), shangbiaoY, time);
		// Play Now and Achievements enter from the left, Settings from the right; each keeps its Y
		// and ends horizontally centered.
		buttonPlayNow.setX(-Textures.buttonPlayNow[0].getWidth());
		buttonPlayNow.moveTo((WordGameActivity.mWindowWidth - Textures.buttonPlayNow[0].getWidth())/2, buttonPlayNow.getY(), time);
		buttonSettings.setX(WordGameActivity.mWindowWidth + Textures.buttonSettings[0].getWidth());
		buttonSettings.moveTo((WordGameActivity.mWindowWidth - Textures.buttonSettings[0].getWidth())/2, buttonSettings.getY(), time);
		buttonAchieve.setX(-Textures.buttonAchieve[0].getWidth());
		buttonAchieve.moveTo((WordGameActivity.mWindowWidth - Textures.buttonAchieve[0].getWidth())/2, buttonAchieve.getY(), time);
		// Side margin for Help and About: 10 pixels on HDPI, 32 otherwise. addHelpRegion and
		// addAboutRegion use the same values, so their rectangles match the final positions.
		float padding;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_HDPI)
			padding = 10.0f;
		else
			padding = 32.0f;
		// Help starts below the bottom-left corner and ends under Achievements, offset by the
		// margin from the left edge.
		buttonHelp.setXY(-Textures.buttonHelp[0].getWidth(), WordGameActivity.mWindowHeight + Textures.buttonHelp[0].getHeight());
		buttonHelp.moveTo(padding, buttonAchieve.getY()+buttonAchieve.getHeight(), time);
		// About starts below the bottom-right corner and ends one Help height lower than Help,
		// right-aligned minus the margin.
		buttonAbout.setXY(WordGameActivity.mWindowWidth+Textures.buttonAbout.getWidth(), WordGameActivity.mWindowHeight + Textures.buttonAbout.getHeight());
		buttonAbout.moveTo(WordGameActivity.mWindowWidth - Textures.buttonAbout.getWidth()- padding, buttonAchieve.getY()+buttonAchieve.getHeight()+Textures.buttonHelp[0].getHeight(), time);
	}	
	
	/**
	 * Each time the scene becomes active, replays the intro animation, syncs the two toggles with
	 * the mute state (front image means muted) and shows the main menu.
	 */
	@Override
	protected void onSetScene() {
		super.onSetScene();

		// Main menu load
		mainMenuAnimation();
		if(AudioController.isMuteMusic()) {
			musicOn.setFront();
		} else {
			musicOn.setBack();
		}
		if(AudioController.isMuteSound()) {
			soundOn.setFront();
		} else {
			soundOn.setBack();
		}
		switchToPanel(5);
	}
	/**
	 * Creates the quick-play level selector on its first use, then adds it, fades it in and
	 * registers the close, easier, harder and start regions.
	 */
	private void quickPlayLoad(){
		if(levelBackground == null){
			float backgroundX = (WordGameActivity.mWindowWidth - Textures.levelBackground.getWidth())/2;
			float backgroundY = WordGameActivity.mWindowHeight*7/16;
			levelBackground = new Sprite(backgroundX, backgroundY, Textures.levelBackground.getWidth(), Textures.levelBackground.getHeight());
			levelBackground.setTexture(Textures.levelBackground);
		}
		if(levelButtonBackground == null){
			float levelButtonBgX = (WordGameActivity.mWindowWidth - Textures.buttonBackground.getWidth())/2;
			float levelButtonBgY = levelBackground.getY() + levelBackground.getHeight()/3;
			levelButtonBackground = new Sprite(levelButtonBgX, levelButtonBgY, Textures.buttonBackground.getWidth(), Textures.buttonBackground.getHeight());
			levelButtonBackground.setTexture(Textures.buttonBackground);
		}
		// Inset of the easier and harder buttons: 75 pixels on HDPI, 45 otherwise. Easier sits
		// that far in from the row's left edge, and harder's left edge sits that far in from the
		// right edge.
		float padding = 0;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_HDPI)
			padding = 75;
		else
			padding = 45;
		if(buttonEasier == null){
			float buttonEasierX = levelButtonBackground.getX() + padding;
			float buttonEasierY = levelButtonBackground.getY() + (levelButtonBackground.getHeight() - Textures.buttonEasier.getHeight())/2;
			buttonEasier = new Sprite(buttonEasierX, buttonEasierY, Textures.buttonEasier.getWidth(), Textures.buttonEasier.getHeight());
			buttonEasier.setTexture(Textures.buttonEasier);
		}
		if(buttonHarder == null){
			float buttonHarderX = levelButtonBackground.getX() + levelButtonBackground.getWidth() - padding;
			float buttonHarderY = levelButtonBackground.getY() + (levelButtonBackground.getHeight() - Textures.buttonEasier.getHeight())/2;
			buttonHarder = new Sprite(buttonHarderX, buttonHarderY, Textures.buttonHarder.getWidth(), Textures.buttonHarder.getHeight());
			buttonHarder.setTexture(Textures.buttonHarder);
		}
		if(buttonStart == null){
			float buttonStartX = (WordGameActivity.mWindowWidth - Textures.startGame.getWidth())/2;
			float buttonStartY = levelButtonBackground.getY() + levelButtonBackground.getHeight();
			buttonStart = new Sprite(buttonStartX, buttonStartY, Textures.startGame.getWidth(), Textures.startGame.getHeight());
			buttonStart.setTexture(Textures.startGame);
		}
		// The number sprite is built only once, so later level changes reach the screen only
		// through setText in onTouch.
		if(mGameLevel == null){
			mGameLevel = new TextSprite(0, 0, fontWidth, fontHeight);
			mGameLevel.setTexture(Textures.mNumber);
			mGameLevel.setText(String.valueOf(level));
			// Starts the text at the window's horizontal midpoint and centers it vertically in the
			// row using the font height.
			float gameLevelX = WordGameActivity.mWindowWidth/2;
			float gameLevelY = levelButtonBackground.getY() + (levelButtonBackground.getHeight() - fontHeight)/2;
			mGameLevel.setXY(gameLevelX, gameLevelY);
		}
		add(BUTTON_LAYER, levelBackground);
		// Moves the close button to this panel's corner before addTouchRegion, because the region
		// keeps the bounds the sprite has at that moment.
		panelClose.setXY(levelBackground.getX() + levelBackground.getWidth() - panelClose.getWidth(), levelBackground.getY());
		add(BUTTON_LAYER, levelButtonBackground);
		add(BUTTON_LAYER, panelClose);
		add(BUTTON_LAYER, buttonHarder);
		add(BUTTON_LAYER, buttonEasier);
		add(BUTTON_LAYER, mGameLevel);
		add(BUTTON_LAYER, buttonStart);
		
		myFade(levelBackground);
		myFade(levelButtonBackground);
		myFade(panelClose);
		myFade(buttonHarder);
		myFade(buttonEasier);
		myFade(mGameLevel);
		myFade(buttonStart);
		
		addTouchRegion(panelClose);
		addTouchRegion(buttonHarder);
		addTouchRegion(buttonEasier);
		addTouchRegion(buttonStart);
	}
	/**
	 * Adds only the about page sprite; switchToPanel(4) places and registers the close button
	 * itself.
	 */
	private void aboutLoad(){
		if(aboutPage == null){
			float aboutPageX = (WordGameActivity.mWindowWidth - Textures.aboutPage.getWidth())/2;
			float aboutPageY = WordGameActivity.mWindowHeight*9/32;
			aboutPage = new Sprite(aboutPageX, aboutPageY, Textures.aboutPage.getWidth(), Textures.aboutPage.getHeight());
			aboutPage.setTexture(Textures.aboutPage);
		}
		add(BUTTON_LAYER, aboutPage);
	}
	/**
	 * Adds the help page with a close button. The help content is shown by the activity through
	 * showHelpPage, called from switchToPanel.
	 */
	private void helpLoad(){
		if(helpPage == null){
			float helpPageX = (WordGameActivity.mWindowWidth - Textures.helpPage.getWidth())/2;
			float helpPageY = WordGameActivity.mWindowHeight/3;
			helpPage = new Sprite(helpPageX, helpPageY, Textures.helpPage.getWidth(), Textures.helpPage.getHeight());
			helpPage.setTexture(Textures.helpPage);
		}
		add(BUTTON_LAYER, helpPage);
		// Top-right corner of the help page, set before the region is recorded.
		panelClose.setXY(helpPage.getX()+helpPage.getWidth() - panelClose.getWidth(), helpPage.getY());
		add(BUTTON_LAYER, panelClose);
		
		addTouchRegion(panelClose);
	}
	/**
	 * Builds the achievement panel: four tab buttons side by side above a title sprite.
	 * achieveContentChange then picks the tab, title and board.
	 */
	private void achievementLoad(){
		if(achievementBackground == null){
			float achievementBgX = (WordGameActivity.mWindowWidth - Textures.achieveBackground.getWidth())/2;
			float achievementBgY = WordGameActivity.mWindowHeight*5/18;
			achievementBackground = new Sprite(achievementBgX, achievementBgY, Textures.achieveBackground.getWidth(), Textures.achieveBackground.getHeight());
			achievementBackground.setTexture(Textures.achieveBackground);
		}
		// Tab row starts 1/7 of the background height below its top, truncated to whole pixels.
		int paddingY = (int)achievementBackground.getY()+(int)(achievementBackground.getHeight()/7);
		// Tabs start 1/7 of the background width in from its left, 5 pixels less on non-HDPI
		// screens. Each later tab starts where the previous one ends.
		float paddingX = achievementBackground.getX();
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_HDPI)
			paddingX += achievementBackground.getWidth()/7;
		else
			paddingX += achievementBackground.getWidth()/7 -5;
		if(achieveScore == null){
			achieveScore = new ButtonSprite(paddingX, paddingY, Textures.score[0].getWidth(), Textures.score[1].getHeight(), Textures.score);
		}
		if(achieveMoves == null){
			float achieveMovesX = achieveScore.getX() + achieveScore.getWidth();
			achieveMoves = new ButtonSprite(achieveMovesX, paddingY, Textures.moves[0].getWidth(), Textures.moves[0].getHeight(), Textures.moves);
		}
		if(achieveTime == null){
			float achieveTimeX = achieveMoves.getX() + achieveMoves.getWidth();
			achieveTime = new ButtonSprite(achieveTimeX, paddingY, Textures.time[0].getWidth(), Textures.time[0].getHeight(), Textures.time);
		}
		if(achieveWords == null){
			float achieveWordsX = achieveTime.getX() + achieveTime.getWidth();
			achieveWords = new ButtonSprite(achieveWordsX, paddingY, Textures.words[0].getWidth(), Textures.words[0].getHeight(), Textures.words);
		}
		// The title starts with the first title texture; achieveContentChange swaps it by index.
		if(achievementTitle == null){
			float achievementTitleX = (WordGameActivity.mWindowWidth - Textures.title[0].getWidth())/2;
			float achievementTitleY = achieveScore.getY() + achieveScore.getHeight();
			achievementTitle = new Sprite(achievementTitleX, achievementTitleY, Textures.title[0].getWidth(), Textures.title[0].getHeight());
			achievementTitle.setTexture(Textures.title[0]);
		}
		add(BUTTON_LAYER, achievementBackground);
		add(BUTTON_LAYER, achieveScore);
		add(BUTTON_LAYER, achieveMoves);
		add(BUTTON_LAYER, achieveTime);
		add(BUTTON_LAYER, achieveWords);
		add(BUTTON_LAYER, achievementTitle);
		
		// The close button sits 10 pixels below the background's top edge on this panel.
		panelClose.setXY(achievementBackground.getX() + achievementBackground.getWidth() - panelClose.getWidth(), achievementBackground.getY() + 10);
		add(BUTTON_LAYER, panelClose);
		
		addTouchRegion(panelClose);
		addTouchRegion(achieveScore);
		addTouchRegion(achieveMoves);
		addTouchRegion(achieveTime);
		addTouchRegion(achieveWords);
	}
	/**
	 * Confirmation panel for restarting the campaign. It has no close button; closeRestart returns
	 * to panel 7, and no page flag is set, so the back key still finds isCampaignPage true.
	 */
	private void restartLoad(){
		if(restartBackground == null){
			float restartBgX = (WordGameActivity.mWindowWidth - Textures.restartBackground.getWidth())/2;
			float restartBgY = WordGameActivity.mWindowHeight*7/16;
			restartBackground = new Sprite(restartBgX, restartBgY, Textures.restartBackground.getWidth(), Textures.restartBackground.getHeight());
			restartBackground.setTexture(Textures.restartBackground);
		}
		if(confirmRestart == null){
			// Confirm starts at 1/5 and close at 3/5 of the panel width; both are bottom-aligned
			// inside the panel.
			float confirmRestartX = restartBackground.getX() + restartBackground.getWidth()/5;
			float confirmRestartY = restartBackground.getY() + restartBackground.getHeight() - Textures.confirmRestart.getHeight();
			confirmRestart = new Sprite(confirmRestartX, confirmRestartY, Textures.confirmRestart.getWidth(), Textures.confirmRestart.getHeight());
			confirmRestart.setTexture(Textures.confirmRestart);
		}
		if(closeRestart == null){
			float closeRestartX = restartBackground.getX() + 3*restartBackground.getWidth()/5;
			float closeRestartY = restartBackground.getY() + restartBackground.getHeight() - Textures.closeRestart.getHeight();
			closeRestart = new Sprite(closeRestartX, closeRestartY, Textures.closeRestart.getWidth(), Textures.closeRestart.getHeight());
			closeRestart.setTexture(Textures.closeRestart);
		}
		add(BUTTON_LAYER, restartBackground);
		add(BUTTON_LAYER, confirmRestart);
		add(BUTTON_LAYER, closeRestart);
		
		myFade(restartBackground);
		myFade(confirmRestart);
		myFade(closeRestart);
		addTouchRegion(confirmRestart);
		addTouchRegion(closeRestart);
	}
	/**
	 * Campaign panel offering resume or restart, with Resume at one third of its height and
	 * Restart 10 pixels below Resume.
	 */
	private void campaignLoad(){
		if(campaignBackground == null){
			float campaignBgX = (WordGameActivity.mWindowWidth - Textures.campaignBackground.getWidth())/2;
			float campaignBgY = WordGameActivity.mWindowHeight*7/16;
			campaignBackground = new Sprite(campaignBgX, campaignBgY, Textures.campaignBackground.getWidth(), Textures.campaignBackground.getHeight());
			campaignBackground.setTexture(Textures.campaignBackground);
		}
		if(buttonResume == null){
			float buttonResumeX = (WordGameActivity.mWindowWidth - Textures.resume.getWidth())/2;
			float buttonResumeY = campaignBackground.getY() + campaignBackground.getHeight()/3;
			buttonResume = new Sprite(buttonResumeX, buttonResumeY, Textures.resume.getWidth(), Textures.resume.getHeight());
			buttonResume.setTexture(Textures.resume);
		}
		if(buttonRestart == null){
			float buttonRestartX = (WordGameActivity.mWindowWidth - Textures.restart.getWidth())/2;
			float buttonRestartY = buttonResume.getY() + buttonResume.getHeight() + 10;
			buttonRestart = new Sprite(buttonRestartX, buttonRestartY, Textures.restart.getWidth(), Textures.restart.getHeight());
			buttonRestart.setTexture(Textures.restart);
		}
		add(BUTTON_LAYER, campaignBackground);
		
		panelClose.setXY(campaignBackground.getX() + campaignBackground.getWidth() - panelClose.getWidth(), campaignBackground.getY());
		add(BUTTON_LAYER, panelClose);
		add(BUTTON_LAYER, buttonResume);
		add(BUTTON_LAYER, buttonRestart);
		
		myFade(campaignBackground);
		myFade(panelClose);
		myFade(buttonResume);
		myFade(buttonRestart);
		addTouchRegion(panelClose);
		addTouchRegion(buttonResume);
		addTouchRegion(buttonRestart);
	}
	/**
	 * Resets all four tabs to their back image, then shows the chosen one in front and asks the
	 * activity for board args (0 score, 1 moves, 2 time, 3 words). The title texture is indexed by
	 * the same value.
	 */
	private void achieveContentChange(int args){
		achieveScore.setBack();
		achieveMoves.setBack();
		achieveTime.setBack();
		achieveWords.setBack();
		if (args == 0) {
			achieveScore.setFront();
			mActivity. showBoard(0);
		} else if (args == 1){
			achieveMoves.setFront();
			mActivity. showBoard(1);
		} else if (args ==2){
			achieveTime.setFront();
			mActivity. showBoard(2);
		} else if (args ==3){
			achieveWords.setFront();
			mActivity. showBoard(3);
		}
		achievementTitle.setTexture(Textures.title[args]);
	}
	
	/**
	 * Handles touch input. Down presses a judge() button, flips a mute switch or starts a volume
	 * drag. Move drags the knob. Up runs the action for the object under the finger.
	 */
	@Override
	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
		// Blocks all touches while the name dialog is open; switchToPanel(5) clears the flag.
		if(isNameInput)
			return;
		Log.w("tag", "touch");		
		if (action == MotionEvent.ACTION_UP) {
			// Always release the pressed look first, whether or not the finger lifted over the
			// same button; pressed keeps whether a button was held.
			boolean pressed = buttonPressed;
			if(buttonPressed){
				buttonPressed = false;
				((ButtonSprite)preObject).setBack();
			}			
			// Coordinates are truncated to ints for the Rect lookup; a point outside every region
			// gives null.
			DrawableObject object = getTouchObject((int)x, (int)y);
			if(object != null){
				// An up that ends a volume drag only ends the drag, even if it lands on a button.
				if(ballTouch){
					ballTouch = false;
				}
				else if(pressed == false ||object == preObject){
					// Nested panels are checked first. From Quick Play, one close returns to the
					// play panel (isQuickPage), and the next one, with isPlayNowPage still set,
					// returns to the main menu.
					if (object == panelClose) {
						// Closes the current panel. This priority order is the same one onBackKey
						// uses for the back key.
						if(isHelpPage){
							isHelpPage = false;
							mActivity.showHelpGone();
							switchToPanel(5);
						}
						else if(isQuickPage){
							isQuickPage = false;
							switchToPanel(0);
						}
						else if(isCampaignPage){
							isCampaignPage = false;
							switchToPanel(0);
						}
						else if(isAchievePage){
							isAchievePage = false;
							mActivity.showBoardGone();
							switchToPanel(5);
						}
						else if(isAboutPage){
							isAboutPage = false;
							switchToPanel(5);
						}
						else if(isPlayNowPage){
							isPlayNowPage = false;
							switchToPanel(5);
						}
						else if(isSettingPage){
							isSettingPage = false;
							switchToPanel(5);
						}
						AudioController.playSound(SoundsConstants.SOUND_CLOSE_PANEL, false);
					} else if (object == buttonPlayNow) {
						switchToPanel(0);
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					} else if(object == buttonQuickPlay){
						// On a new quick game, opens the level selector; otherwise goes straight
						// to the game scene with level 0 and an empty card string.
						if(WordGameActivity.newQuick){
							switchToPanel(6);
						}
						else							
							mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_GAME_SCENE, 0, "");
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					} else if(object == buttonCampaign){
						switchToPanel(7);
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					}else if (object == buttonSettings) {
						switchToPanel(1);
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					} else if (object == buttonAchieve) {
						switchToPanel(2);
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					} else if (object == buttonHelp) {
						switchToPanel(3);
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					} else if (object == buttonAbout) {
						// About opens the activity's more-games message instead of panel 4.
						mActivity.sendMoreGameMessage();
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					}  else if(object == achieveScore){
						achieveContentChange(0);
						AudioController.playSound(SoundsConstants.SOUND_ACHIEVEMENT, false);
					}
					else if(object == achieveMoves){
						achieveContentChange(1);
						AudioController.playSound(SoundsConstants.SOUND_ACHIEVEMENT, false);
					}
					else if(object == achieveTime){
						achieveContentChange(2);
						AudioController.playSound(SoundsConstants.SOUND_ACHIEVEMENT, false);
					}
					else if(object == achieveWords){
						achieveContentChange(3);
						AudioController.playSound(SoundsConstants.SOUND_ACHIEVEMENT, false);
					} else if (object == userName) {
						// Raises the static flag that onTouch checks at the top before asking the
						// activity for the name dialog.
						isNameInput = true;				
						mActivity.showNameInput();
						AudioController.playSound(SoundsConstants.SOUND_SETTINGS, false);
					}  else if(object == buttonHarder){
						// Harder stops at 8 and easier at 1; the sound plays even when the limit
						// keeps the value unchanged.
						if(level < 8){
							level ++;
							mGameLevel.setText(String.valueOf(level));
						}
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					}	else if(object == buttonEasier){
						if(level > 1){
							level --;
							mGameLevel.setText(String.valueOf(level));
						}
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					} else if (object == buttonStart) {
						/* move to the Card Scene */
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
				    	// Starts a quick game: set the mode, find the APK path, measure one asset
				    	// inside it, pick an index, call GameIni and pass its string to the game
				    	// scene.
				    	WordGameActivity.PLAY_MODE = WordGameActivity.QUICKPLAY;
				    	try {
				       		appInfo = mActivity.getBaseContext().getPackageManager().getApplicationInfo(packagename, 0);
				    	} catch (PackageManager.NameNotFoundException e) {
				    		e.printStackTrace();
				    	}
				    	// sourceDir is the path of the installed APK file.
				    	apkFilePath = appInfo.sourceDir;
				    	assetManager = mActivity.getAssets();
				    	try {
				    		// Asset by level: 1 uses level_1.png, 2 and 3 use level_2.png, 4 to 8
				    		// use level_3.png.
				    		if(level == 1){ 
				    			hackedUrl = "level_1.png";
				    		}else if(level > 1 && level < 4){
				    			hackedUrl = "level_2.png";
				    		} else {
				    			hackedUrl = "level_3.png";
				    		}
							// openFd works only for assets stored uncompressed in the APK;
							// otherwise it throws an IOException and the start is abandoned. Only
							// the start offset and length are kept, and the descriptor is closed
							// right away.
							assFD = assetManager.openFd(hackedUrl);//level_1.png	level_2.png level_3.png
				    		if (assFD == null) return;
				    		offset = assFD.getStartOffset();
				    		fileSize = assFD.getLength();
				    		assFD.close();
				    	} catch (IOException e) {
				    		e.printStackTrace();
				    		return;
				    	}
				    	// Math.random() times 25000, truncated, gives 0..24999 before the
				    	// per-level fold.
				    	int whichOne = (int)(Math.random() * 25000);
				    	// Level 1 gives 0..2000, level 2 gives 0..2500, level 3 gives 2500..5000
				    	// and level 5 gives 5000..10000 (remainder of 5001 plus 5000). Level 8
				    	// reaches 20000..25000.
				    	if(level == 1){
				    		whichOne = whichOne%2001;
				    	}else if(level > 1 && level < 4){
				    		whichOne = whichOne%2501;
				    		whichOne += (level - 2)*2500;
				    	}else {
				    		whichOne = whichOne%5001;
				    		whichOne += (level - 4)*5000;
				    	}
				    	// Index 0 is moved to 1, so the smallest index passed on is 1.
				    	if(whichOne == 0) whichOne++;
				    	// myCard keeps the returned string after the scene change, and the
				    	// campaign resume path reuses it.
				    	myCard = GameIni(apkFilePath, offset, fileSize, whichOne);
						mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_GAME_SCENE, level, myCard);
					}
					else if(object == buttonResume){
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
						WordGameActivity.PLAY_MODE = WordGameActivity.CAMPAIGN;
						// Resuming a campaign that is not new goes straight to the campaign scene,
						// passing the level field and the myCard string as they stand.
						if (!WordGameActivity.newCampaign) {
							mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_CAMPAIGN_SCENE,level, myCard);
						} else {
							try {
					       		appInfo = mActivity.getBaseContext().getPackageManager().getApplicationInfo(packagename, 0);
					    	} catch (PackageManager.NameNotFoundException e) {
					    		e.printStackTrace();
					    	}
					    	apkFilePath = appInfo.sourceDir;
					    	assetManager = mActivity.getAssets();
					    	// The local level shadows the quick-play field: campaign stages 0..31
					    	// give level 1, 32..63 level 2, and so on.
					    	int level = WordGameActivity.mCampaignLevel / 32 + 1;
					    	try {
					    		if(level == 1){ 
					    			hackedUrl = "level_1.png";
					    		}else if(level > 1 && level < 4){
					    			hackedUrl = "level_2.png";
					    		} else {
					    			hackedUrl = "level_3.png";
					    		}
								assFD = assetManager.openFd(hackedUrl);

					    		if (assFD == null)
									return;
					    		offset = assFD.getStartOffset();
					    		fileSize = assFD.getLength();
					    		assFD.close();
					    	} catch (IOException e) {
					    		e.printStackTrace();
					    		return;
					    	}
					    	int whichOne = (int) (Math.random() * 25000);
					    	// Level 1 uses blocks of 65 per stage: stage 10 gives 585 plus 0..64,
					    	// so 585..649, and the result is kept within 1..2000.
					    	if(level == 1){
					    		whichOne = whichOne%65;
					    		whichOne += (WordGameActivity.mCampaignLevel - 1)*65;
					    		if(whichOne == 0){
					    			whichOne = 1;
					    		}else if(whichOne>2000){
					    			whichOne = 2000;
					    		}
					    	}else if(level > 1 && level < 4){
					    		// Levels 2 and 3 use blocks of 78: stage 40 gives level 2 and 0 +
					    		// (40 - 32) * 78 = 624 plus 0..77, so 624..701, capped at 5000.
					    		whichOne = whichOne%78;
					    		whichOne = whichOne + (level - 2)*2500 + (WordGameActivity.mCampaignLevel - (level-1)*32)*78;
					    		if(whichOne == 0){
					    			whichOne = 1;
					    		}else if(whichOne>5000){
					    			whichOne = 5000;
					    		}
					    	}else{
					    		// Levels 4 and up use blocks of 156: stage 100 gives level 4 and
					    		// (100 - 96) * 156 = 624 plus 0..155, so 624..779, capped at
					    		// 25000.
					    		whichOne = whichOne%156;
					    		whichOne = whichOne + (level - 4)*5000 + (WordGameActivity.mCampaignLevel - (level-1)*32)*156;
					    		if(whichOne == 0){
					    			whichOne = 1;
					    		}else if(whichOne>25000){
					    			whichOne = 25000;
					    		}					    		
					    	}
					    	// Unlike the quick-play path, the campaign scene receives the
					    	// stage-derived level, not the quick-play level field.
					    	myCard = GameIni(apkFilePath, offset, fileSize, whichOne);
							mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_CAMPAIGN_SCENE,level,myCard);
						}
					}
					else if(object == buttonRestart){
						// Restart first asks for confirmation on panel 8; closing it goes back to
						// the campaign panel.
						switchToPanel(8);
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					}
					else if(object == closeRestart){
						switchToPanel(7);
						AudioController.playSound(SoundsConstants.SOUND_CLOSE_PANEL, false);
					}
					else if(object == confirmRestart){
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
						// Confirmed restart repeats the campaign start sequence with the stage
						// forced to 1.
						WordGameActivity.PLAY_MODE = WordGameActivity.CAMPAIGN;
				    	try {
				       		appInfo = mActivity.getBaseContext().getPackageManager().getApplicationInfo(packagename, 0);
				    	} catch (PackageManager.NameNotFoundException e) {
				    		e.printStackTrace();
				    	}
				    	apkFilePath = appInfo.sourceDir;
				    	assetManager = mActivity.getAssets();    	
				    	// A restart always begins at stage 1, so level becomes 1 and the index
				    	// falls in 1..64. The campaign in progress, if any, is replaced.
				    	WordGameActivity.mCampaignLevel = 1;
				    	WordGameActivity.newCampaign = true;
				    	// With the stage at 1, the division gives 0, so level is 1 and level_1.png
				    	// is used.
				    	int level = WordGameActivity.mCampaignLevel/32 + 1;
				    	try {
				    		if(level == 1){ 
				    			hackedUrl = "level_1.png";
				    		}else if(level > 1 && level < 4){
				    			hackedUrl = "level_2.png";
				    		} else {
				    			hackedUrl = "level_3.png";
				    		}
							assFD = assetManager.openFd(hackedUrl);
							
				    		if (assFD == null) return;
				    		offset = assFD.getStartOffset();
				    		fileSize = assFD.getLength();
				    		assFD.close();
				    	} catch (IOException e) {
				    		e.printStackTrace();
				    		return;
				    	}
						int whichOne = (int) (Math.random() * 25000);
						if(level == 1){
				    		whichOne = whichOne%65;
				    		whichOne += (WordGameActivity.mCampaignLevel - 1)*65;
				    		if(whichOne == 0){
				    			whichOne = 1;
				    		}else if(whichOne>2000){
				    			whichOne = 2000;
				    		}
				    	}else if(level > 1 && level < 4){
				    		whichOne = whichOne%78;
				    		whichOne = whichOne + (level - 2)*2500 + (WordGameActivity.mCampaignLevel - (level-1)*32)*78;
				    		if(whichOne == 0){
				    			whichOne = 1;
				    		}else if(whichOne>5000){
				    			whichOne = 5000;
				    		}
				    	}else{
				    		whichOne = whichOne%156;
				    		whichOne = whichOne + (level - 4)*5000 + (WordGameActivity.mCampaignLevel - (level-1)*32)*156;
				    		if(whichOne == 0){
				    			whichOne = 1;
				    		}else if(whichOne>25000){
				    			whichOne = 25000;
				    		}					    		
				    	}
				    	// Stores the new card string and enters the campaign scene at level 1.
				    	myCard = GameIni(apkFilePath, offset, fileSize, whichOne);
						mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_CAMPAIGN_SCENE,level,myCard);
					}
				}
			} else {
				// A drag that ends outside every region ends there too.
				ballTouch = false;
			}
		}
		else if (action == MotionEvent.ACTION_DOWN) {
			// Only objects with a registered region on the current panel can react to a down
			// event.
			DrawableObject object = getTouchObject((int)x, (int)y);
			if(object != null){				
				// Pressable buttons only show their front image here; their action waits for the
				// up event.
				if(judge(object)){
					buttonPressed = true;
					preObject = object;
					((ButtonSprite)object).setFront();
				}
				else if(object == progressBar1){
					/** 音乐的触摸滑动*/
					ballTouch = true;
					// Centers the knob on the finger and stretches the fill to it. With the track
					// at x 100, 200 wide, and a touch at 150, the fill is 50, the rate 0.25 and
					// the volume set to 2.5.
					progressBar3.setX(x - progressBar3.getWidth()/2);
					progressBar2.setWidth(x - progressBar1.getX());
					if(!AudioController.isMuteMusic()) {
						// Volume changes only while music is unmuted; the bar still moves when
						// muted.
						float musicRate = progressBar2.getWidth()/progressBar1.getWidth();
						AudioController.setMusicVolume(musicRate*1f*10f);
					}
				}else if (object == soundOn) {
					// Each tap flips the switch; the front image means muted.
					if(soundOn.getFront()) {
						soundOn.setBack();
					} else {
						soundOn.setFront();
					}
					AudioController.muteSound(soundOn.getFront());
				}  else if (object == musicOn) {
					// Same toggle for music; onSetScene sets the initial image from the saved mute
					// state.
					if(musicOn.getFront()) {
						musicOn.setBack();
					} else {
						musicOn.setFront();
					}
					AudioController.muteMusic(musicOn.getFront());
				}
			}
		}
		else if (action == MotionEvent.ACTION_MOVE) {//滑动
			// Drags only while x is strictly inside the track; outside it the knob and fill stay
			// at their last position. The settings sound plays on every accepted move event.
			if (ballTouch && x > progressBar1.getX() && x < (progressBar1.getX() + progressBar1.getWidth())) {
				AudioController.playSound(SoundsConstants.SOUND_SETTINGS, false);
				progressBar3.setX(x - progressBar3.getWidth()/2);
				progressBar2.setWidth(x - progressBar1.getX());
				if(!AudioController.isMuteMusic()) {
					float musicRate = progressBar2.getWidth()/progressBar1.getWidth();
					AudioController.setMusicVolume(musicRate*1f*10f);
				}
			}
		}		
	}
	
	/**
	 * Buttons that get a pressed image and the same-button check on release: close, Play Now,
	 * Settings and Help. Every other object acts on release alone.
	 */
	boolean judge(DrawableObject object){
		return object == panelClose?true:object == buttonPlayNow?true:
			   object == buttonSettings?true:object == buttonHelp?true:false;
	}
	
	/**
	 * Fades a sprite in from fully transparent to opaque over 500 ms.
	 */
	private void myFade(DrawableObject obj) {
		obj.fade(0.0f, 1.0f, 500, 0);
	}
	
	/**
	 * Switches panels by id: 5 main menu, 0 play mode, 6 quick level, 7 campaign, 8 restart, 1
	 * settings, 2 achievements, 3 help, 4 about. Any other id leaves the panel empty.
	 */
	void switchToPanel(int args) {
		// Drops every region first, so only the new panel's sprites can be touched.
		mTouchRegion.clear();
		clearLayer(BUTTON_LAYER);
		clearLayer(TEXT_LAYER);
		// The main menu resets every page flag, the pressed state and the name-input flag.
		if(args == 5) { //主菜单
			add(BUTTON_LAYER, buttonPlayNow);
			add(BUTTON_LAYER, buttonSettings);
			add(BUTTON_LAYER, buttonAchieve);
			add(BUTTON_LAYER, buttonHelp);
			add(BUTTON_LAYER, buttonAbout);	
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			myFade(buttonPlayNow);
			myFade(buttonSettings);
			myFade(buttonAchieve);
			myFade(buttonHelp);
			myFade(buttonAbout);	

			// Uses fixed rectangles instead of addTouchRegion, because the buttons are still
			// sliding in from off screen at this point.
			addPlayNowRegion();
			addSettingRegion();
			addAchieveRegion();
			addHelpRegion();
			addAboutRegion();
			
			isPlayNowPage = false;
			isSettingPage = false;
			isAchievePage = false;
			isHelpPage = false;
			isAboutPage = false;
			isQuickPage = false;
			isCampaignPage = false;
			buttonPressed = false;
			isNameInput = false;
		}
		else if(args == 0){//Play Now
			add(BUTTON_LAYER, playBackground);
			// Moves the close button to this panel's top-right corner before it is added and
			// registered.
			panelClose.setXY(playBackground.getX() + playBackground.getWidth() - panelClose.getWidth(), playBackground.getY());
			add(BUTTON_LAYER, panelClose);
			add(BUTTON_LAYER, buttonQuickPlay);
			add(BUTTON_LAYER, buttonCampaign);	
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			
			myFade(panelClose);
			myFade(playBackground);
			myFade(buttonQuickPlay);
			myFade(buttonCampaign);	
			addTouchRegion(panelClose);
			addTouchRegion(buttonQuickPlay);
			addTouchRegion(buttonCampaign);
			
			isPlayNowPage = true;
		}
		else if(args == 6){//QuickPlay
			// Panels 6, 7 and 8 leave earlier page flags as they were, which is what lets close
			// and back step out one level at a time.
			quickPlayLoad();			
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			isQuickPage = true;
		}
		else if(args ==7){//CampaignPlaying
			campaignLoad();			
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			isCampaignPage = true;
		}
		else if(args ==8){//restart
			restartLoad();			
			shangbiao.fade(0.0f, 1.0f, 300, 0);
		}
		else if(args == 1){//setting
			settingsLoad();
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			isSettingPage = true;
			// Clears any drag left over from a previous visit.
			ballTouch = false;
		}
		else if(args == 2){//achievement
			achievementLoad();
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			// Opens the achievements on the score tab each time.
			achieveContentChange(0);
			isAchievePage = true;
		}
		else if(args == 3){//help
			helpLoad();
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			// Help content is shown by the activity; closing calls showHelpGone.
			mActivity.showHelpPage();
			isHelpPage = true;
		}
		else if(args == 4){//about
			aboutLoad();
			// On the about page the close button sits one button height below the page's top edge.
			panelClose.setXY(aboutPage.getX() + aboutPage.getWidth() - panelClose.getWidth(), aboutPage.getY() + panelClose.getHeight());
			add(BUTTON_LAYER, panelClose);
			shangbiao.fade(0.0f, 1.0f, 300, 0);
			myFade(panelClose);
			myFade(aboutPage);
			addTouchRegion(panelClose);
			isAboutPage =true;
		}
	}
	
	/**
	 * Nothing runs per frame; the scene changes only on touch and key events.
	 */
	@Override
	public void onGameLoop() {	
	}
	
	@Override
	public void onPause() {
			
	}	
	
	@Override
	public void onReady() {
		
	}
	
	@Override
	public void onResume() {

	}	
	
	/**
	 * Back steps out of the innermost open panel, checking flags in the same order as the close
	 * button. On the main menu it exits the app, unless the name dialog flag is set. The close
	 * sound plays in every case.
	 */
	public void onBackKey(int keyCode) {
		if(isHelpPage){
			isHelpPage = false;
			mActivity.showHelpGone();
			switchToPanel(5);
		}
		else if(isQuickPage){
			isQuickPage = false;
			switchToPanel(0);
		}
		else if(isCampaignPage){
			isCampaignPage = false;
			switchToPanel(0);
		}
		else if(isAchievePage){
			isAchievePage = false;
			mActivity.showBoardGone();
			switchToPanel(5);
		}
		else if(isAboutPage){
			isAboutPage = false;
			switchToPanel(5);
		}
		else if(isPlayNowPage){
			isPlayNowPage = false;
			switchToPanel(5);
		}
		else if(isSettingPage){
			isSettingPage = false;
			switchToPanel(5);
		}
		else if(isNameInput == false){
			// Reached only with no page flag set, which is the main menu.
			mActivity.exit_application();
		}
		AudioController.playSound(SoundsConstants.SOUND_CLOSE_PANEL, false);		
	}
	
	@Override
	public void onKeyDown(int keyCode) {
	}

	@Override
	public void onKeyUp(int keyCode) {
	}
	
	/**
	 * Records the object's current bounds as a Rect; moving the sprite later does not move its
	 * region.
	 */
	public void addTouchRegion(DrawableObject object) {
		Rect rect = new Rect((int)object.getX(), (int)object.getY(), (int)(object.getX() + object.getWidth()),
				(int) (object.getY() + object.getHeight()));
		// Bounds equal to an existing key replace the object stored under it.
		mTouchRegion.put(rect, object);
	}
	
	/**
	 * Returns the object whose rectangle contains the point. Rect.contains includes the left and
	 * top edges but not the right and bottom ones.
	 */
	public DrawableObject getTouchObject(int x, int y) {
		// HashMap iteration order is unspecified, so where rectangles overlap, either object may
		// be returned.
		for(Rect rect: mTouchRegion.keySet()) {
			if(rect.contains(x, y)) {
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}
	
	/**
	 * Rectangle at Play Now's final centered X and its unchanged Y, sized from the texture.
	 */
	private void addPlayNowRegion() {
		Rect rect = new Rect((WordGameActivity.mWindowWidth - Textures.buttonPlayNow[0].getWidth())/2, (int)buttonPlayNow.getY(), (WordGameActivity.mWindowWidth - Textures.buttonPlayNow[0].getWidth())/2 + Textures.buttonPlayNow[0].getWidth(),
				(int) (buttonPlayNow.getY() + Textures.buttonPlayNow[0].getHeight()));
		mTouchRegion.put(rect, buttonPlayNow);
	}
	
	private void addSettingRegion() {
		Rect rect = new Rect((WordGameActivity.mWindowWidth - Textures.buttonSettings[0].getWidth())/2, (int)buttonSettings.getY(), (WordGameActivity.mWindowWidth - Textures.buttonSettings[0].getWidth())/2 + Textures.buttonSettings[0].getWidth(),
				(int) (buttonSettings.getY() + Textures.buttonSettings[0].getHeight()));
		mTouchRegion.put(rect, buttonSettings);
	}
	private void addAchieveRegion() {
		Rect rect = new Rect((WordGameActivity.mWindowWidth- Textures.buttonAchieve[0].getWidth())/2, (int)buttonAchieve.getY(), (WordGameActivity.mWindowWidth- Textures.buttonAchieve[0].getWidth())/2 + Textures.buttonAchieve[0].getWidth(),
				(int) (buttonAchieve.getY() + Textures.buttonAchieve[0].getHeight()));
		mTouchRegion.put(rect, buttonAchieve);
	}
	/**
	 * Help's final rectangle: the margin from the left edge, directly below Achievements, matching
	 * the moveTo target in mainMenuAnimation.
	 */
	private void addHelpRegion() {//注意双按钮时的Rect
		float padding = 32;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_HDPI)
			padding = 10;
		Rect rect = new Rect((int)padding, (int)(buttonAchieve.getY() + Textures.buttonAchieve[0].getHeight()), (int)(Textures.buttonHelp[0].getWidth()+padding), 
				(int) (buttonAchieve.getY() + Textures.buttonAchieve[0].getHeight() + Textures.buttonHelp[0].getHeight()));
		mTouchRegion.put(rect, buttonHelp);
	}
	
	/**
	 * About's final rectangle: right-aligned minus the margin, one Help height below Help's row.
	 */
	private void addAboutRegion() {
		float padding = 32;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_HDPI)
			padding = 10;
		Rect rect = new Rect((int)(WordGameActivity.mWindowWidth - Textures.buttonAbout.getWidth()- padding), 
				(int)(buttonAchieve.getY() + Textures.buttonAchieve[0].getHeight() + Textures.buttonHelp[0].getHeight()), 
				(int)(WordGameActivity.mWindowWidth- padding), 
				(int) (buttonAchieve.getY() + Textures.buttonAchieve[0].getHeight() + Textures.buttonHelp[0].getHeight() + Textures.buttonAbout.getHeight()));
		mTouchRegion.put(rect, buttonAbout);
	}
	/**
	 * Working values shared by the three game-start paths in onTouch; each path overwrites them
	 * before calling GameIni.
	 */
	private String apkFilePath;
	private ApplicationInfo appInfo = null;
	private AssetManager assetManager;
	private AssetFileDescriptor assFD;
	private long offset;
	private long fileSize;
	private String hackedUrl;
	/**
	 * Last string returned by GameIni, passed to the next scene.
	 */
	private String myCard;

	/**
	 * Implemented in the native library loaded by the static block. It takes the APK path, the
	 * asset's start offset and length inside the APK, and an index, and returns a string passed to
	 * moveToScene.
	 */
	public native String GameIni(String apkPath, long offset, long size, int cardIndex);
}
