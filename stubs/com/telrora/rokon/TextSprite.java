/* Stand-in for the Rokon engine's TextSprite: it keeps its text, drawn in a font texture. */
package com.telrora.rokon;

public class TextSprite extends Sprite {
	public String text = "";

	public TextSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSize(float width, float height) {
		setWidth(width);
		setHeight(height);
	}
}
