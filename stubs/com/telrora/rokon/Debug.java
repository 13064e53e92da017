/* Stand-in for the Rokon engine's Debug (the engine is not served by any registry): it logs. */
package com.telrora.rokon;

import android.util.Log;

public class Debug {
	public static void error(String message) {
		Log.e("Rokon", message);
	}
}
