/* Stand-in for the DoodleMobile game center SDK's preferences: it answers as on a first run. */
package com.doodlemobile.gamecenter.model;

public class GameCenterPrefences {
	public static boolean getIsFirstOpen() {
		return true;
	}
}
