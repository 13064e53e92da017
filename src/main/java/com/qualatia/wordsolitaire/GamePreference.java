/*
 * Keeps the player name, current campaign stage, highest stage reached and total score in a
 * private SharedPreferences file. Each getter gives a default when its key is absent: "Player",
 * stage 1, stage 1 and score 0. Each setter commits its one value at once.
 */
package com.qualatia.wordsolitaire;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrora.rokon.Rokon;

/**
 * Player name, campaign stage, highest stage and total score, kept across runs. init() must run
 * first, once the activity exists.
 */
public class GamePreference {
	/**
	 * Null until init runs, so every getter and setter needs init first.
	 */
	private static SharedPreferences mPrefs;

	public static void init() {
		mPrefs = Rokon.currentActivity.getSharedPreferences("wordsolitaire", Context.MODE_PRIVATE);
	}

	public static String getPlayerName() {
		return mPrefs.getString("player", "Player");
	}

	public static void setPlayerName(String name) {
		mPrefs.edit().putString("player", name).commit();
	}

	public static int getCampaignLevel() {
		return mPrefs.getInt("campaign", 1);
	}

	public static void setCampaignLevel(int level) {
		mPrefs.edit().putInt("campaign", level).commit();
	}

	public static int getMaxCampaignLevel() {
		return mPrefs.getInt("maxCampaign", 1);
	}

	public static void setMaxCampaignLevel(int level) {
		mPrefs.edit().putInt("maxCampaign", level).commit();
	}

	public static int getScore() {
		return mPrefs.getInt("score", 0);
	}

	public static void setScore(int score) {
		mPrefs.edit().putInt("score", score).commit();
	}
}
