/*
 * Sprite that carries a text string, is resized by setText, and accepts only RTextTexture
 * textures.
 */
package com.qualatia.wordsolitaire;

import com.telrora.rokon.Debug;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.Texture;

public class RTextSprite extends Sprite {

	public String text;
	protected int textLength = 0;
	protected float characterWidth;

	public RTextSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
		text = "";
		characterWidth = this.width;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text, int width, int height) {
		this.text = text;
		this.width = width;
		this.height = height;
	}

	@Override
	public void setTexture(Texture t) {
		// A null or non-RTextTexture argument is logged through Debug.error and dropped, so the
		// current texture stays in place.
		if (!(t instanceof RTextTexture)) {
			Debug.error("Tried setting TextSprite to non-TextTexture");
			return;
		} else {
			super.setTexture(t);
		}
	}

}
