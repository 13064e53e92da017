/* Stand-in for the Rokon engine's Texture: it reads the image's size from the graphics path's
   folder in the assets, and uploads nothing. */
package com.telrora.rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	public String name;
	public int columns = 1, rows = 1;
	public int tileCount = 1;
	public float textureWidth, textureHeight;
	public BufferObject[] buffer;

	public Texture(String file) {
		this(file, 1, 1);
	}

	public Texture(String file, int columns, int rows) {
		this(file, Rokon.graphicsPath + file);
		this.columns = columns;
		this.rows = rows;
		tileCount = columns * rows;
	}

	/** A texture read from the asset at path. */
	protected Texture(String name, String path) {
		this.name = name;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = Rokon.currentActivity.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("No texture " + path, e);
		}
		textureWidth = options.outWidth;
		textureHeight = options.outHeight;
	}

	/** A texture of the given size, read from no file of its own. */
	protected Texture(String name, float width, float height) {
		this.name = name;
		textureWidth = width;
		textureHeight = height;
	}

	public int getWidth() {
		return (int) textureWidth;
	}

	public int getHeight() {
		return (int) textureHeight;
	}

	/** One buffer a tile, row by row. */
	public void prepareBuffers() {
		buffer = new BufferObject[tileCount];
		for (int i = 0; i < tileCount; i++) {
			buffer[i] = new BufferObject(8);
			buffer[i].update((float) (i % columns) / columns, (float) (i / columns) / rows,
					1f / columns, 1f / rows);
		}
	}
}
