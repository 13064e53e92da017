package com.qualatia.wordsolitaire.scene;

import com.qualatia.wordsolitaire.GamePreference;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;

/**
 * The campaign: a deal of the current stage's tier. A win advances the stage and keeps it.
 */
public class CampaignScene extends PlayScene {
	public CampaignScene(WordGameActivity activity, int level, String cardList) {
		super(activity, level, cardList, Textures.level);
	}

	@Override
	protected void onWin() {
		WordGameActivity.newCampaign = true;
		WordGameActivity.mCampaignLevel++;
		if (WordGameActivity.mCampaignLevel > WordGameActivity.mMaxCampaignLevel) {
			WordGameActivity.mMaxCampaignLevel = WordGameActivity.mCampaignLevel;
		}
		GamePreference.setCampaignLevel(WordGameActivity.mCampaignLevel);
		GamePreference.setMaxCampaignLevel(WordGameActivity.mMaxCampaignLevel);
	}
}
