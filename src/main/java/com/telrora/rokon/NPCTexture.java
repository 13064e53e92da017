/*
 * Turns a flat array of pixel rectangles, one per tile, into two sets of normalized
 * texture-coordinate buffers, one flipped horizontally and one not. setMirror chooses which set
 * the inherited buffer field points to.
 */
package com.telrora.rokon;

public class NPCTexture extends Texture {
	public float[] data;

	public BufferObject buffer_right[];
	public BufferObject buffer_left[];

	public NPCTexture(String picName, float[] arrays) {
		super(picName);
		data = arrays;

		// Each tile uses four floats in the order x, y, width, height in pixels; any values left
		// over after dividing the length by four are ignored.
		tileCount = data.length / 4;
	}

	@Override
	public void prepareBuffers() {
		buffer_right = new BufferObject[tileCount];
		buffer_left = new BufferObject[tileCount];
		for (int i = 0; i < buffer_right.length; i++) {
			buffer_right[i] = new BufferObject(8);
			buffer_left[i] = new BufferObject(8);
			// flipped coordinates: start at the tile's right edge with a negative width
			buffer_right[i]
					.update((data[0 + i * 4] / textureWidth)
							+ (data[2 + i * 4] / textureWidth), 
							data[1 + i * 4] / textureHeight, 
							(-1 * data[2 + i * 4] / textureWidth),
							data[3 + i * 4] / textureHeight
							);
			buffer_left[i].update(data[0 + i * 4] / textureWidth,
					data[1 + i * 4] / textureHeight, data[2 + i * 4]
							/ textureWidth, data[3 + i * 4] / textureHeight);
		}
		// The flipped set is active until setMirror(false) is called.
		buffer = buffer_right;
	}

	public void setMirror(boolean ismirror) {
		if (ismirror)
			buffer = buffer_right;
		else
			buffer = buffer_left;
	}

	/**
	 * Returns the width in pixels from data, not the normalized value; for example, tile 2 reads
	 * data[10].
	 */
	public float getWidth(int tile) {
		return data[tile * 4 + 2];
	}

	public float getHeight(int tile) {
		return data[tile * 4 + 3];
	}

}
