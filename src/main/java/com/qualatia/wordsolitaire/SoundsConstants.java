/*
 * Fixed int ids for the game's eight sound effects, numbered 1 to 8 with no gaps or repeats.
 */
package com.qualatia.wordsolitaire;

public class SoundsConstants {
	/**
	 * Private constructor, so other classes cannot create an instance.
	 */
	private SoundsConstants() {}
	public static final int SOUND_ACHIEVEMENT = 1;
	public static final int SOUND_BUTTON_CLICK = 2;
	public static final int SOUND_CLOSE_PANEL = 3;
	public static final int SOUND_CONGRATULATIONS = 4;
	public static final int SOUND_EATING_CARD = 5;
	public static final int SOUND_RIGHT_PLACED = 6;
	public static final int SOUND_SETTINGS = 7;
	public static final int SOUND_TURN_PAGE = 8;
}
