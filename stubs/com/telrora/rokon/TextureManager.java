/* Stand-in for the Rokon engine's TextureManager: it lists the active textures. */
package com.telrora.rokon;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	public static final List<Texture> active = new ArrayList<Texture>();

	public static void addToActive(Texture texture) {
		active.add(texture);
	}
}
