/*
 * Shows the level-complete screen. The constructor splits its packed level argument into a level
 * number and a score gain, adds the gain to the saved score, and stacks the sprites top to bottom.
 * onSetScene must run before touches can hit anything, because it adds and fades in the sprites
 * and fills the rectangle-to-sprite table that getTouchObject searches. onTouch acts on a release
 * over a button: it submits the score, returns to the option scene, or starts the next game. That
 * game's card data come from the native GameIni, given the APK path, the byte range of a bundled
 * asset and a chosen index.
 */
package com.qualatia.wordsolitaire.scene;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.Toast;

import com.doodlemobile.gamecenter.ScoreSubmit;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;
import com.telrora.rokon.background.FixedBackground;
import com.qualatia.wordsolitaire.AudioController;
import com.qualatia.wordsolitaire.ButtonSprite;
import com.qualatia.wordsolitaire.GamePreference;
import com.qualatia.wordsolitaire.SoundsConstants;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CongratulationScene extends Scene {
	private final String packagename = "com.qualatia.wordsolitaire";
	private WordGameActivity mActivity;
	/**
	 * Maps each registered sprite's screen bounds to the sprite; onSetScene rebuilds it so the
	 * rectangles match the sprites' positions.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	private Sprite shangbiao;//上标志
	private Sprite buttonCon;
	private Sprite buttonReturn;
	private Sprite buttonNext;
	private Sprite scoreText;
	private ButtonSprite buttonSubmit;
	private int myscore;
	private int mLevel;
	private TextSprite score;
	private ApplicationInfo appInfo = null;
	private String apkFilePath;
	private AssetManager assetManager;
	private long offset;
	private long fileSize;
	private String hackedUrl;
	private String myCard;
	/**
	 * Holds the sprite pressed at ACTION_DOWN; a submit fires only when both the press and the
	 * release land on buttonSubmit.
	 */
	private DrawableObject downObject;
	private AssetFileDescriptor assFD;
	public CongratulationScene(WordGameActivity context, int level) {
		super();
		setBackground(background = new FixedBackground(Textures.background));
		mActivity = context;
		
		// The argument packs two values: for 3005, mLevel is 5 and 3 points are added to the
		// stored score, so the score shown is the new saved total.
		mLevel = level%1000;
		myscore = level/1000;
		myscore = myscore + GamePreference.getScore();
		GamePreference.setScore(myscore);
		
		// The header sits at the very top on MDPI screens and 30 pixels down otherwise.
		float shangbiaoY = 30;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI){
			shangbiaoY = 0;
		}
		if (shangbiao == null) {
			shangbiao = new Sprite((WordGameActivity.mWindowWidth - Textures.shangbiao
					.getWidth()) / 2, shangbiaoY, Textures.shangbiao.getWidth(), Textures.shangbiao.getHeight());
			shangbiao.setTexture(Textures.shangbiao);
		}
		if (buttonCon == null) {
			buttonCon = new Sprite((WordGameActivity.mWindowWidth - Textures.con
					.getWidth()) / 2, WordGameActivity.mWindowHeight/3, Textures.con.getWidth(), Textures.con.getHeight());
			buttonCon.setTexture(Textures.con);
		}
		// Each sprite below the title is placed from the one above it, so creation order matters:
		// scoreText reads buttonCon, buttonSubmit reads scoreText, and the two bottom buttons read
		// buttonSubmit.
		if (scoreText == null) {
			// The label's right edge is at screen centre; the score digits start 6 pixels right of
			// centre on the same row.
			scoreText = new Sprite(WordGameActivity.mWindowWidth/2 - Textures.scoreText.getWidth(), 
					buttonCon.getY() + Textures.con.getHeight() + 6, Textures.scoreText.getWidth(), Textures.scoreText.getHeight());
			scoreText.setTexture(Textures.scoreText);
		}
		if(buttonSubmit == null){
			buttonSubmit = new ButtonSprite((WordGameActivity.mWindowWidth - Textures.submit[0].getWidth()) / 2,
					scoreText.getY() + Textures.scoreText.getHeight() + 10,
					Textures.submit[0].getWidth(), Textures.submit[0].getHeight(),
					Textures.submit);
		}
		score = new TextSprite(0, 0, WordGameActivity.fontSizeWidth,
				WordGameActivity.fontSizeHeight);
		score.setTexture(Textures.mNumber);
		score.setText(String.valueOf(myscore));
		// The width grows with the digit count: a score of 120 is three glyphs, so 3 *
		// fontSizeWidth.
		score.setSize(String.valueOf(myscore).length() * WordGameActivity.fontSizeWidth,
				WordGameActivity.fontSizeHeight);
		score.setXY(WordGameActivity.mWindowWidth/2 + 6, buttonCon.y + Textures.con.getHeight() +  6);
		
		if (buttonReturn == null) {
			buttonReturn = new Sprite(WordGameActivity.mWindowWidth/2 - Textures.conReturn
							.getWidth() - 6, buttonSubmit.getY() +
							buttonSubmit.getHeight() + 10, Textures.conReturn.getWidth(), Textures.conReturn.getHeight());
			buttonReturn.setTexture(Textures.conReturn);

		}
		if (buttonNext == null) {
			buttonNext = new Sprite(WordGameActivity.mWindowWidth/2 + 6, buttonSubmit.getY() + buttonSubmit.getHeight() + 10,
							Textures.conNext.getWidth(), Textures.conNext.getHeight());
			buttonNext.setTexture(Textures.conNext);
		}
	}
	protected void onSetScene(){
		// Layer 0 is emptied first so that showing the scene again adds each sprite only once.
		clearLayer(0);
		add(shangbiao);
		add(buttonCon);
		add(buttonReturn);
		add(buttonNext);
		add(scoreText);
		add(score);
		add(buttonSubmit);
		int time = 600;
		shangbiao.fade(0,1,time,0);
		buttonCon.fade(0,1,time,0);
		buttonReturn.fade(0, 1, time, 0);
		buttonNext.fade(0, 1, time, 0);
		scoreText.fade(0,1,time,0);
		score.fade(0,1,time,0);
		buttonSubmit.fade(0,1,time,0);
		// Only return, next and submit get touch regions; the header, title and score ignore
		// touches.
		mTouchRegion.clear();
		addTouchRegion(buttonReturn);
		addTouchRegion(buttonNext);
		addTouchRegion(buttonSubmit);
		AudioController.playSound(SoundsConstants.SOUND_CONGRATULATIONS, false);
	}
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

	@Override
	public void onTouch(float x, float y, int action, int pointerCount,
			int pointerId) {
		if (action == MotionEvent.ACTION_DOWN) {
			DrawableObject item = getTouchObject((int) x, (int) y);
			if (item == buttonSubmit) {
				buttonSubmit.setFront();
				downObject = item;
			} else {
				downObject = null;
			}
		}
		if (action == MotionEvent.ACTION_UP) {
			DrawableObject item = getTouchObject((int) x, (int) y);
			// The submit image is restored on every release, even when the finger slid off the
			// button.
			buttonSubmit.setBack();
			if (item == null) {
				return;
			}
			if (buttonSubmit == downObject &&
					item == buttonSubmit) {
				// showSubmitScore is called when the submission starts, and both callbacks call
				// showSubmitEnd; only success also shows a toast.
				ScoreSubmit s = new ScoreSubmit();
				s.submit(this.mActivity.getBaseContext(), myscore);
				mActivity.showSubmitScore();
				s.setOnSubmitScoreListener(new ScoreSubmit.onSubmitScoreListener() {
					
					@Override
					public void onSuccess() {
						mActivity.showSubmitEnd();
						Toast.makeText(mActivity.getBaseContext(), "Submit Score Success.", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onFailed(int errorCode) {
						mActivity.showSubmitEnd();
					}
				});
			} else if (item == buttonReturn) {
				AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
				mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_OPTION_SCENE, 0, "");
			} else if (item == buttonNext) {//下一关
				// Quick play keeps the mLevel from the constructor, while the campaign branch
				// recomputes it from mCampaignLevel.
				if(WordGameActivity.PLAY_MODE == WordGameActivity.QUICKPLAY){
					AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					WordGameActivity.PLAY_MODE = WordGameActivity.QUICKPLAY;
					
					try {
						appInfo = this.mActivity.getBaseContext().getPackageManager()
								.getApplicationInfo(packagename, 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					// 从apk包中获取sourceDir属性 
					apkFilePath = appInfo.sourceDir;
					assetManager = this.mActivity.getAssets();
					
					try {
						// Picks the asset by tier: 1 gives level_1.png, 2 or 3 gives level_2.png,
						// and any other value, including 0, gives level_3.png.
						if(mLevel == 1){
							hackedUrl = "level_1.png" ;
						}else if(mLevel > 1 && mLevel < 4){
							hackedUrl = "level_2.png" ;
						}else{
							hackedUrl = "level_3.png" ;
						}
						assFD = assetManager.openFd(hackedUrl);
						if (assFD == null) {
							return;
						}
						
						// Only the asset's start offset and length within the APK are kept; the
						// descriptor is closed, and GameIni later receives apkFilePath with this
						// range.
						offset = assFD.getStartOffset();
						fileSize = assFD.getLength();
						assFD.close();
						
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					
					// Narrows a random 0..24999 to a tier's band: level 1 gives 0..2000, level 3
					// gives 2500..5000 (mod 2501 plus 2500), and level 5 gives 5000..10000. A zero
					// is bumped to 1.
					int whichOne = (int) (Math.random() * 25000);
					if(mLevel == 1){
						whichOne %= 2001;
					}else if(mLevel > 1 && mLevel < 4){
						whichOne %= 2501;
						whichOne += ((mLevel - 2) * 2500); 
					}else{
						whichOne %= 5001;
						whichOne += ((mLevel - 4) * 5000);
					}
					
					if (whichOne == 0) {
						++whichOne;
					}
					
					myCard = GameIni(apkFilePath, offset, fileSize, whichOne);
					mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_GAME_SCENE, mLevel, myCard);
				}else{
					AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					WordGameActivity.PLAY_MODE = WordGameActivity.CAMPAIGN;
					try {
						appInfo = this.mActivity.getBaseContext().getPackageManager()
								.getApplicationInfo(packagename, 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					// 从apk包中获取sourceDir属性 
					apkFilePath = appInfo.sourceDir;
					assetManager = this.mActivity.getAssets();
					// Derives the tier from campaign progress, 32 stages per tier: mCampaignLevel
					// 40 gives 40/32 + 1 = 2.
					mLevel = WordGameActivity.mCampaignLevel/32 + 1;
					try {
						if(mLevel == 1){
							hackedUrl = "level_1.png" ;
						}else if(mLevel > 1 && mLevel < 4){
							hackedUrl = "level_2.png" ;
						}else{
							hackedUrl = "level_3.png" ;
						}
						assFD = assetManager.openFd(hackedUrl);
						if (assFD == null) {
							return;
						}
						
						offset = assFD.getStartOffset();
						fileSize = assFD.getLength();
						assFD.close();
						
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					
					int whichOne = (int) (Math.random() * 25000) ;
					// Each stage gets a window 65 wide: for mCampaignLevel 3 the index is r%65 +
					// 130, so 130..194. The result is kept within 1..2000.
					if(mLevel == 1){
						whichOne %= 65;
						whichOne += ((WordGameActivity.mCampaignLevel-1) * 65);
						if(whichOne == 0){
							++ whichOne;
						}else if(whichOne > 2000){
							whichOne = 2000;
						}
					}else if(mLevel > 1 && mLevel < 4){
						// Each window is 78 wide: with mLevel 2 and mCampaignLevel 40, the index
						// is 0 + r%78 + (40 - 32) * 78, so 624..701, capped at 5000.
						whichOne %= 78;
						whichOne = (mLevel - 2) * 2500 + whichOne +
								(WordGameActivity.mCampaignLevel - (mLevel - 1) * 32) * 78;
						if (whichOne == 0) {
							whichOne = 1 ;
						}else if(whichOne > 5000){
							whichOne = 5000;
						}
					}else{
						// Each window is 156 wide: with mCampaignLevel 100, mLevel is 4, so the
						// index is 0 + r%156 + (100 - 96) * 156, which is 624..779, capped at
						// 25000.
						whichOne %= 156;
						whichOne = (mLevel - 4) * 5000 + whichOne + 
								(WordGameActivity.mCampaignLevel - (mLevel - 1) * 32) * 156;
						if (whichOne == 0) {
							whichOne = 1 ;
						}else if(whichOne > 25000){
							whichOne = 25000;
						}
					}
					myCard = GameIni(apkFilePath, offset, fileSize, whichOne);
					mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_CAMPAIGN_SCENE, mLevel, myCard);
				}
			}
			// Clearing the press after every release means the next submit needs a fresh press.
			downObject = null;
		}
	}

	/**
	 * The rectangle uses the sprite's position at call time; moving the sprite later does not
	 * update its region.
	 */
	public void addTouchRegion(DrawableObject item){
		Rect rect = new Rect((int) item.getX(), (int) item.getY(),
				(int) (item.getX() + item.getWidth()),
				(int) (item.getY() + item.getHeight()));
		mTouchRegion.put(rect, item);
	}
	/**
	 * Returns the first region containing the point, in HashMap iteration order, or null when the
	 * point lies outside every region.
	 */
	public DrawableObject getTouchObject(int x, int y){
		for (Rect rect : mTouchRegion.keySet()) {
			if(rect.contains(x, y)){
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}
	@Override
	public void onKeyDown(int keyCode) {
		
	}

	@Override
	public void onKeyUp(int keyCode) {
		
	}
	
	static{
		// The static initializer loads the native library when the class initializes, before any
		// GameIni call.
		System.loadLibrary("GameIni");
	}
	public native String GameIni(String filePath, long offset, long fileSize, int i);
}
