/* Stand-in for the Rokon engine's TFontTexture: a font image whose glyph boxes the metrics give,
   five floats a character (x, y, width, height, advance). */
package com.telrora.rokon;

public class TFontTexture extends Texture {
	public final String characters;
	public final float[] metrics;

	public TFontTexture(String file, String characters, float[] metrics) {
		super(file);
		this.characters = characters;
		this.metrics = metrics;
	}
}
