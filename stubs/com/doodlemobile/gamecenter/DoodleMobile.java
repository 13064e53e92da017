/* Stand-in for the DoodleMobile game center SDK: sessions report nothing. */
package com.doodlemobile.gamecenter;

import android.content.Context;

public class DoodleMobile {
	public static void onStartSession(Context context, String appId) {
	}
}
