/*
 * Preloads textures across the first drawn frames. The first pre-draw shows the pre-loading UI,
 * binds two card textures and reports progress. The first post-draw binds the remaining atlases
 * and backgrounds, raising the progress value as it goes, and any later post-draw moves to the
 * option scene. The preLoaded and loaded flags make each stage run once. The shade sprite is added
 * fully transparent.
 */
package com.qualatia.wordsolitaire.scene;

import com.telrora.rokon.GLHelper;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScene extends Scene {

	private Sprite shade;

	WordGameActivity mActivity;

	public LoadingScene(WordGameActivity context) {
		mActivity = context;
		shade = new Sprite(0, 0, Textures.shade.getWidth(),
				Textures.shade.getHeight());

		shade.setTexture(Textures.shade);

		add(shade);
		shade.setAlpha(0);

	}

	/**
	 * These are once-only flags: 0 means the stage has not run yet, and 1 means it is done.
	 */
	int loaded = 0;
	int preLoaded = 0;

	@Override
	public void onPreDraw(GL10 gl) {
		super.onPreDraw(gl);
		if (preLoaded == 0) {
			mActivity.showPreLoadingUI();
			GLHelper.bindTexture(Textures.cardInPanel);
			mActivity.setLoadingProgress(15);
			GLHelper.bindTexture(Textures.magicCard);
			mActivity.setLoadingProgress(25);
			preLoaded = 1;
		}
	}

	@Override
	public void onPostDraw(GL10 gl) {
		if (loaded == 0) {
			// The flag is set first, so the following frame's post-draw takes the else branch and
			// leaves the scene.
			loaded = 1;
			GLHelper.bindTexture(Textures.game1Atlas);
			mActivity.setLoadingProgress(40);

			GLHelper.bindTexture(Textures.game2Atlas);

			GLHelper.bindTexture(Textures.game3Atlas);
			mActivity.setLoadingProgress(60);

			GLHelper.bindTexture(Textures.background);
			mActivity.setLoadingProgress(70);

			GLHelper.bindTexture(Textures.game4Atlas);
			mActivity.setLoadingProgress(80);

			GLHelper.bindTexture(Textures.gameBackground);
			GLHelper.bindTexture(Textures.settingBg);

			GLHelper.bindTexture(Textures.playBackground);
			mActivity.setLoadingProgress(85);
			GLHelper.bindTexture(Textures.aboutPage);
			GLHelper.bindTexture(Textures.helpPage);
			mActivity.setLoadingProgress(90);

			mActivity.setLoadingProgress(100);
			GLHelper.bindTexture(Textures.achieveBackground);
			GLHelper.bindTexture(Textures.levelBackground);
			GLHelper.bindTexture(Textures.restartBackground);
			GLHelper.bindTexture(Textures.campaignBackground);
			GLHelper.bindTexture(Textures.WildFrame);
			GLHelper.bindTexture(Textures.con);
			GLHelper.bindTexture(Textures.suspend);
			GLHelper.bindTexture(Textures.magicCard);
			mActivity.setLoadingProgress(120);
		} else {
			// Runs on every later post-draw, passing -1 and null as the level and card arguments.
			mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_OPTION_SCENE, -1, null);
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onGameLoop() {

	}

	@Override
	public void onReady() {

	}

	@Override
	public void onKeyDown(int keyCode) {

	}

	@Override
	public void onKeyUp(int keyCode) {

	}

}
