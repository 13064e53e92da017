/* Stand-in for the Rokon engine's DrawableObject: it keeps position, size and alpha, and draws nothing. */
package com.telrora.rokon;

public class DrawableObject {
	public float x, y, width, height;
	public float alpha = 1;

	public DrawableObject(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** Ends at once in the final alpha. */
	public void fade(float from, float to, int time, int type) {
		alpha = to;
	}
}
