/*
 * Draws an NPC from a group of child sprites, where the first child shows one animation frame at a
 * time. The frame constants 0 to 35 pick, through a switch in setTexture(int), a tile of an
 * NPCTexture, a position offset from the group's x and y, and a mirror flag. setTexture(Texture)
 * must be given an NPCTexture before any frame is chosen, because frame selection reads tile sizes
 * from the stored texture. Touch input is ignored, and no touch-down rectangle is reported.
 */
package com.telrora.rokon;

import android.graphics.Rect;

public class NPCSprite extends SpriteGroup {
	/**
	 * Right-facing frame indices run from 0 to 17 and are the values accepted by setTexture(int).
	 */
	public static final int stand_right = 0;
	public static final int walk2_right = 1;
	public static final int walk3_right = 2;
	public static final int walk4_right = 3;
	public static final int walk5_right = 4;
	public static final int walk6_right = 5;
	public static final int walk7_right = 6;
	public static final int breathe_right = 7;
	public static final int jump_right = 8;
	public static final int squat_right = 9;
	public static final int squat1_right = 10;
	public static final int squat2_right = 11;
	public static final int squat3_right = 12;
	public static final int squat4_right = 13;

	public static final int down_right = 14;
	public static final int jump_walk_right = 15;
	public static final int jump_walk2_right = 16;
	public static final int jump_walk3_right = 17;

	/**
	 * Left-facing frames run from 18 to 35 in the same order as the right-facing ones, so each
	 * left index is its right index plus 18, e.g. walk2_left 19 = walk2_right 1 + 18.
	 */
	public static final int stand_left = 18;
	public static final int walk2_left = 19;
	public static final int walk3_left = 20;
	public static final int walk4_left = 21;
	public static final int walk5_left = 22;
	public static final int walk6_left = 23;
	public static final int walk7_left = 24;
	public static final int breathe_left = 25;
	public static final int jump_left = 26;
	public static final int squat_left = 27;
	public static final int squat1_left = 28;
	public static final int squat2_left = 29;
	public static final int squat3_left = 30;
	public static final int squat4_left = 31;

	public static final int down_left = 32;
	public static final int jump_walk_left = 33;
	public static final int jump_walk2_left = 34;
	public static final int jump_walk3_left = 35;

	/**
	 * Number of child sprites created by the sized constructor; setTexture(Texture) loops over
	 * this many children.
	 */
	private int _size;
	/**
	 * Stored only when setTexture(Texture) receives an NPCTexture; setTexture(int) reads per-tile
	 * widths and heights from it.
	 */
	protected NPCTexture texture;

	/**
	 * This constructor adds no children and leaves _size at 0, so setTexture(Texture) then updates
	 * no child sprites and getSprite(0) has no child to return.
	 */
	public NPCSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/**
	 * Creates size empty child sprites so that later calls can reach getSprite(i) for i below
	 * size; setTexture(int) needs size to be at least 1.
	 */
	public NPCSprite(float x, float y, float width, float height, int size) {
		super(x, y, width, height, size);
		_size = size;
		// Each child starts at 0,0 with zero size until a frame is chosen and sets its position,
		// width and height.
		for (int i = 0; i < size; i++) {
			add(new Sprite(0, 0, 0, 0));
		}
	}

	/**
	 * Touch events are ignored for this sprite.
	 */
	@Override
	public void handleTouch(float x, float y, int eventAction, int id,
			int pointerId) {
	}

	/**
	 * Accepts only an NPCTexture, because frame selection needs its getWidth and getHeight
	 * lookups, and then gives the same texture to every child.
	 */
	@Override
	public void setTexture(Texture txt) {
		if (txt instanceof NPCTexture) {
			texture = (NPCTexture) txt;
		} else {
			// On a wrong type the error is logged and the method returns, so the previous texture
			// and the children stay unchanged.
			Debug.error("textture is not NPCTexture");
			return;
		}
		for (int i = 0; i < _size; i++) {
			getSprite(i).setTexture(txt);
		}
	}

	/**
	 * Returns null, so callers get no touch-down rectangle for this sprite.
	 */
	@Override
	public Rect getTouchDownRect() {
		return null;
	}

	// Shows the given animation frame on the first sprite; left frames reuse the right tiles mirrored.
	public void setTexture(int index) {
		// Each case moves sprite 0 to the group position minus a fixed offset, selects a tile,
		// sets mirroring and sizes the sprite to that tile's pixel width and height. For example,
		// walk2_right puts it at x - 52, y - 91, uses tile 1 and takes its width from data[6] and
		// its height from data[7] of the texture. A null texture field here fails at the first
		// getWidth call.
		switch (index) {
		case stand_right:
			getSprite(0).setXY(x - 51, y - 93);
			getSprite(0).setTextureTile(0);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(0));
			getSprite(0).setHeight(texture.getHeight(0));
			break;
		case walk2_right:
			getSprite(0).setXY(x - 52, y - 91);
			getSprite(0).setTextureTile(1);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(1));
			getSprite(0).setHeight(texture.getHeight(1));

			break;
		case walk3_right:
			getSprite(0).setXY(x - 51, y - 93);
			getSprite(0).setTextureTile(2);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(2));
			getSprite(0).setHeight(texture.getHeight(2));

			break;
		case walk4_right:
			getSprite(0).setXY(x - 51, y - 90);
			getSprite(0).setTextureTile(3);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(3));
			getSprite(0).setHeight(texture.getHeight(3));

			break;
		case walk5_right:
			getSprite(0).setXY(x - 51, y - 93);
			getSprite(0).setTextureTile(4);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(4));
			getSprite(0).setHeight(texture.getHeight(4));

			break;
		case walk6_right:
			getSprite(0).setXY(x - 51, y - 90);
			getSprite(0).setTextureTile(5);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(5));
			getSprite(0).setHeight(texture.getHeight(5));

			break;
		case walk7_right:
			getSprite(0).setXY(x - 51, y - 89);
			getSprite(0).setTextureTile(6);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(6));
			getSprite(0).setHeight(texture.getHeight(6));

			break;
		// Breathing uses tile 8; no case selects tile 7.
		case breathe_right:
			getSprite(0).setXY(x - 50, y - 93);
			getSprite(0).setTextureTile(8);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(8));
			getSprite(0).setHeight(texture.getHeight(8));

			break;
		case jump_right:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		// squat_right and squat1_right produce identical output, both using tile 10 at offset 56,
		// 56.
		case squat_right:
			getSprite(0).setXY(x - 56, y - 56);
			getSprite(0).setTextureTile(10);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(10));
			getSprite(0).setHeight(texture.getHeight(10));

			break;
		case squat1_right:
			getSprite(0).setXY(x - 56, y - 56);
			getSprite(0).setTextureTile(10);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(10));
			getSprite(0).setHeight(texture.getHeight(10));

			break;
		case squat2_right:
			getSprite(0).setXY(x - 56, y - 55);
			getSprite(0).setTextureTile(11);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(11));
			getSprite(0).setHeight(texture.getHeight(11));

			break;
		case squat3_right:
			getSprite(0).setXY(x - 56, y - 58);
			getSprite(0).setTextureTile(12);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(12));
			getSprite(0).setHeight(texture.getHeight(12));

			break;
		case squat4_right:
			getSprite(0).setXY(x - 56, y - 58);
			getSprite(0).setTextureTile(13);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(13));
			getSprite(0).setHeight(texture.getHeight(13));

			break;
		// jump_walk, jump_walk2, jump_walk3 and down all show the jump tile 9 at the same offset
		// 50, 113 as jump_right, so they show the same still picture.
		case jump_walk_right:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case jump_walk2_right:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case jump_walk3_right:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case down_right:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(false);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		// Left cases repeat the right cases' offsets and tiles exactly and differ only in passing
		// true to setMirror.
		case stand_left:
			getSprite(0).setXY(x - 51, y - 93);
			getSprite(0).setTextureTile(0);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(0));
			getSprite(0).setHeight(texture.getHeight(0));

			break;
		case walk2_left:
			getSprite(0).setXY(x - 52, y - 91);
			getSprite(0).setTextureTile(1);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(1));
			getSprite(0).setHeight(texture.getHeight(1));

			break;
		case walk3_left:
			getSprite(0).setXY(x - 51, y - 93);
			getSprite(0).setTextureTile(2);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(2));
			getSprite(0).setHeight(texture.getHeight(2));

			break;
		case walk4_left:
			getSprite(0).setXY(x - 51, y - 90);
			getSprite(0).setTextureTile(3);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(3));
			getSprite(0).setHeight(texture.getHeight(3));

			break;
		case walk5_left:
			getSprite(0).setXY(x - 51, y - 93);
			getSprite(0).setTextureTile(4);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(4));
			getSprite(0).setHeight(texture.getHeight(4));

			break;
		case walk6_left:
			getSprite(0).setXY(x - 51, y - 90);
			getSprite(0).setTextureTile(5);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(5));
			getSprite(0).setHeight(texture.getHeight(5));

			break;
		case walk7_left:
			getSprite(0).setXY(x - 51, y - 89);
			getSprite(0).setTextureTile(6);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(6));
			getSprite(0).setHeight(texture.getHeight(6));

			break;
		case breathe_left:
			getSprite(0).setXY(x - 50, y - 93);
			getSprite(0).setTextureTile(8);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(8));
			getSprite(0).setHeight(texture.getHeight(8));

			break;
		case jump_left:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case squat_left:
			getSprite(0).setXY(x - 56, y - 56);
			getSprite(0).setTextureTile(10);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(10));
			getSprite(0).setHeight(texture.getHeight(10));

			break;
		case squat1_left:
			getSprite(0).setXY(x - 56, y - 56);
			getSprite(0).setTextureTile(10);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(10));
			getSprite(0).setHeight(texture.getHeight(10));

			break;
		case squat2_left:
			getSprite(0).setXY(x - 56, y - 55);
			getSprite(0).setTextureTile(11);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(11));
			getSprite(0).setHeight(texture.getHeight(11));

			break;
		case squat3_left:
			getSprite(0).setXY(x - 56, y - 58);
			getSprite(0).setTextureTile(12);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(12));
			getSprite(0).setHeight(texture.getHeight(12));

			break;
		case squat4_left:
			getSprite(0).setXY(x - 56, y - 58);
			getSprite(0).setTextureTile(13);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(13));
			getSprite(0).setHeight(texture.getHeight(13));

			break;
		case jump_walk_left:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case jump_walk2_left:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case jump_walk3_left:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;
		case down_left:
			getSprite(0).setXY(x - 50, y - 113);
			getSprite(0).setTextureTile(9);
			getSprite(0).setMirror(true);
			getSprite(0).setWidth(texture.getWidth(9));
			getSprite(0).setHeight(texture.getHeight(9));

			break;

		// Indices outside 0 to 35 only log an error and leave sprite 0 showing its previous frame.
		default:
			Debug.error("error frame number: " + index);
			break;
		}
	}

}
