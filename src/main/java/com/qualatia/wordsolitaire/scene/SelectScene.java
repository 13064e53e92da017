/*
 * Shows the in-game pause panel with a header, a panel background, a close button and two options.
 * onSetScene adds the sprites, fades them in and registers their touch rectangles, and onTouch
 * depends on that table. The scene acts on a release over a registered sprite; ACTION_DOWN only
 * highlights the close button.
 */
package com.qualatia.wordsolitaire.scene;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.background.FixedBackground;
import com.qualatia.wordsolitaire.AudioController;
import com.qualatia.wordsolitaire.ButtonSprite;
import com.qualatia.wordsolitaire.SoundsConstants;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

import java.util.HashMap;
import java.util.Map;

public class SelectScene extends Scene{
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	private Sprite shangbiao;
	private Sprite buttonSurrender;
	private Sprite buttonGoMain;
	private WordGameActivity mActivity;
	private Sprite panelBackground;
	private ButtonSprite panelClose;
	public SelectScene(WordGameActivity context) {
		super();
		setBackground(background = new FixedBackground(Textures.background));
		mActivity = context;
		float shangbiaoY = 30;
		if(WordGameActivity.mDisplayMode == WordGameActivity.DISPLAY_MDPI){
			shangbiaoY = 0;
		}
		if (shangbiao == null) {
			shangbiao = new Sprite((WordGameActivity.mWindowWidth - Textures.shangbiao
					.getWidth()) / 2, shangbiaoY, Textures.shangbiao.getWidth(), Textures.shangbiao.getHeight());
			shangbiao.setTexture(Textures.shangbiao);
		}
		if (panelBackground == null) {
			// The panel's top sits at 7/16 of the screen height: on an 800-pixel-high screen, that
			// is 350.
			panelBackground = new Sprite((WordGameActivity.mWindowWidth - Textures.playBackground
					.getWidth()) / 2, WordGameActivity.mWindowHeight*7/16,
					Textures.playBackground.getWidth(),
					Textures.playBackground.getHeight());
			panelBackground.setTexture(Textures.playBackground);

		}
		if (panelClose == null) {
			// The close button is aligned to the panel's top-right corner.
			panelClose = new ButtonSprite(panelBackground.getX()
					+ panelBackground.getWidth()
					- Textures.panelClose[0].getWidth(),
					panelBackground.getY(), Textures.panelClose[0].getWidth(),
					Textures.panelClose[0].getHeight(), Textures.panelClose);

		}
		if (buttonGoMain == null) {
			// The main-menu button sits one fifth of the way down the panel, and surrender sits
			// three fifths down.
			buttonGoMain = new Sprite((WordGameActivity.mWindowWidth - Textures.gomain
					.getWidth()) / 2, 
					panelBackground.getY() + panelBackground.getHeight()/5,
					Textures.gomain.getWidth(),
							Textures.gomain.getHeight());
			buttonGoMain.setTexture(Textures.gomain);

		}
		if (buttonSurrender == null) {
			buttonSurrender = new Sprite((WordGameActivity.mWindowWidth - Textures.surrender
					.getWidth()) / 2, 
					panelBackground.getY() + 3*panelBackground.getHeight()/5,
					Textures.surrender.getWidth(),
							Textures.surrender.getHeight());
			buttonSurrender.setTexture(Textures.surrender);

		}
		
		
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
		// The hit test runs before the action check, so a touch outside every region is ignored
		// for both press and release.
		DrawableObject item = getTouchObject((int) x, (int) y);
		if (item != null) {
			if (action == MotionEvent.ACTION_UP) {
				if (item == buttonGoMain) {
					AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_OPTION_SCENE, 0,"");
				}else if (item == buttonSurrender) {
					AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
					// Surrender and go-main lead to the same scene; surrender also flags the
					// current mode's game to start fresh, depending on PLAY_MODE.
					if(WordGameActivity.PLAY_MODE == WordGameActivity.QUICKPLAY){
						WordGameActivity.newQuick = true;
					}else{
						WordGameActivity.newCampaign =true;
					}
					mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_OPTION_SCENE, 0,"");
				}else if (item == panelClose) {
					// The close button resumes the scene for the current mode after restoring the
					// image pressed at ACTION_DOWN. A release without an earlier press on it still
					// triggers the close.
					panelClose.setBack();
					if(WordGameActivity.PLAY_MODE == WordGameActivity.QUICKPLAY){
						mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_GAME_SCENE, 0,"");
					}else{
						mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_CAMPAIGN_SCENE, 0,"");
					}
					AudioController.playSound(SoundsConstants.SOUND_CLOSE_PANEL, false);
				}
			} else if (action == MotionEvent.ACTION_DOWN) {
				// Only the close button shows a pressed state.
				if (item == panelClose) {
					panelClose.setFront();
				}

			}
		}
	}

	public void addTouchRegion(DrawableObject item) {
		Rect rect = new Rect((int) item.getX(), (int) item.getY(),
				(int) (item.getX() + item.getWidth()),
				(int) (item.getY() + item.getHeight()));
		mTouchRegion.put(rect, item);
	}

	/**
	 * Returns the first region containing the point, in HashMap iteration order, or null when none
	 * does.
	 */
	public DrawableObject getTouchObject(int x, int y) {
		for (Rect rect : mTouchRegion.keySet()) {
			if (rect.contains(x, y)) {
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

	public void onSetScene(){
		clearLayer(0);
		add(shangbiao);
		add(panelBackground);
		add(panelClose);
		add(buttonSurrender);
		add(buttonGoMain);
		
		int time = 600;
		shangbiao.fade(0,1,time,0);
		panelBackground.fade(0,1,time,0);
		panelClose.fade(0,1,time,0);
		buttonSurrender.fade(0,1,time,0);
		buttonGoMain.fade(0,1,time,0);
		// The table is emptied before re-registering, so showing the scene again does not pile up
		// rectangles.
		mTouchRegion.clear();
		addTouchRegion(panelClose);	
		addTouchRegion(buttonSurrender);
		addTouchRegion(buttonGoMain);
	}

}
