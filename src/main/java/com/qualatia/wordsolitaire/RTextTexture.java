package com.qualatia.wordsolitaire;

import com.telrora.rokon.Texture;

/**
 * The font texture that an RTextSprite draws its text with.
 */
public class RTextTexture extends Texture {
	public RTextTexture(String file) {
		super(file);
	}
}
