/* Stand-in for the Rokon engine's SpriteGroup: a sprite holding child sprites. */
package com.telrora.rokon;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class SpriteGroup extends Sprite {
	private final List<Sprite> sprites = new ArrayList<Sprite>();

	public SpriteGroup(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public SpriteGroup(float x, float y, float width, float height, int size) {
		super(x, y, width, height);
	}

	public void add(Sprite sprite) {
		sprites.add(sprite);
	}

	public Sprite getSprite(int index) {
		return sprites.get(index);
	}

	public void handleTouch(float x, float y, int eventAction, int id, int pointerId) {
	}

	public Rect getTouchDownRect() {
		return new Rect((int) x, (int) y, (int) (x + width), (int) (y + height));
	}
}
