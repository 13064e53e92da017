/* Stand-in for the Rokon engine's Sprite: it keeps its texture, tile and mirror flag, and draws nothing. */
package com.telrora.rokon;

public class Sprite extends DrawableObject {
	public Texture texture;
	public int tile;
	public boolean mirror;

	public Sprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
		tile = 0;
	}

	public void setTextureTile(int tile) {
		this.tile = tile;
	}

	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	/** Ends at once in the final position. */
	public void moveTo(float x, float y, int time) {
		setXY(x, y);
	}
}
