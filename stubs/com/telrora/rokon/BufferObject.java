/* Stand-in for the Rokon engine's BufferObject: the texture coordinates of one quad. */
package com.telrora.rokon;

public class BufferObject {
	public final float[] coords;

	public BufferObject(int size) {
		coords = new float[size];
	}

	/** The quad's corners, from x, y, width and height as fractions of the texture. */
	public void update(float x, float y, float width, float height) {
		float[] c = { x, y, x + width, y, x, y + height, x + width, y + height };
		System.arraycopy(c, 0, coords, 0, Math.min(c.length, coords.length));
	}
}
