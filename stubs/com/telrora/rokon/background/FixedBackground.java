/* Stand-in for the Rokon engine's FixedBackground: a texture behind the scene. */
package com.telrora.rokon.background;

import com.telrora.rokon.Texture;

public class FixedBackground {
	public final Texture texture;

	public FixedBackground(Texture texture) {
		this.texture = texture;
	}
}
