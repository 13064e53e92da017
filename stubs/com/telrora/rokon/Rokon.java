/* Stand-in for the Rokon engine's Rokon: the running activity and its graphics folder. */
package com.telrora.rokon;

public class Rokon {
	public static RokonActivity currentActivity;
	public static String graphicsPath = "";
}
