package com.qualatia.wordsolitaire;

import com.telrora.rokon.Sprite;
import com.telrora.rokon.Texture;

/**
 * A sprite with two images: textures[0] the plain one (back), textures[1] the pressed or "x-" one
 * (front). It starts on the back.
 */
public class ButtonSprite extends Sprite {
	private final Texture[] textures;
	private boolean front;

	public ButtonSprite(float x, float y, float width, float height, Texture[] textures) {
		super(x, y, width, height);
		this.textures = textures;
		setBack();
	}

	public void setFront() {
		front = true;
		setTexture(textures[1]);
	}

	public void setBack() {
		front = false;
		setTexture(textures[0]);
	}

	/** True while the front image shows. */
	public boolean getFront() {
		return front;
	}
}
