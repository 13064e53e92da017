/* Stand-in for the Rokon engine's FTexturesAtlas: one image holding the regions of FTextures. */
package com.telrora.rokon;

public class FTexturesAtlas extends Texture {
	private final String path;

	public FTexturesAtlas(String assetPath) {
		super(assetPath, 0f, 0f);
		path = assetPath;
	}

	/** Reads the atlas image, once every region is added. */
	public void complete() {
		Texture image = new Texture(name, path);
		textureWidth = image.textureWidth;
		textureHeight = image.textureHeight;
	}
}
