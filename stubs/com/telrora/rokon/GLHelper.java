/* Stand-in for the Rokon engine's GLHelper: with no renderer, binding prepares the buffers. */
package com.telrora.rokon;

public class GLHelper {
	public static void bindTexture(Texture texture) {
		if (texture.buffer == null) {
			texture.prepareBuffers();
		}
	}
}
