/* Stand-in for the Rokon engine's FTexture: a region of an atlas, of the size given. */
package com.telrora.rokon;

public class FTexture extends Texture {
	public final FTexturesAtlas atlas;
	public final int index, regionX, regionY;

	public FTexture(String name, int width, int height, FTexturesAtlas atlas, int index, int x, int y) {
		super(name, (float) width, (float) height);
		this.atlas = atlas;
		this.index = index;
		regionX = x;
		regionY = y;
	}
}
