/*
 * Quick-play variant of PlayScene: shows the quick label, and a win only sets
 * WordGameActivity.newQuick, keeping no stage progress.
 */
package com.qualatia.wordsolitaire.scene;

import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

/**
 * Quick play: one deal of the chosen level.
 */
public class GameScene extends PlayScene {
	public GameScene(WordGameActivity activity, int level, String cardList) {
		super(activity, level, cardList, Textures.quick);
	}

	@Override
	protected void onWin() {
		WordGameActivity.newQuick = true;
	}
}
