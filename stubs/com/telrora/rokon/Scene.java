/* Stand-in for the Rokon engine's Scene: layers of drawable objects over a background, and the
   callbacks that the host calls. */
package com.telrora.rokon;

import com.telrora.rokon.background.FixedBackground;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class Scene {
	protected FixedBackground background;
	public final List<List<DrawableObject>> layers = new ArrayList<List<DrawableObject>>();

	public Scene() {
		this(1, new int[] { 0 });
	}

	public Scene(int layerCount, int[] capacities) {
		for (int i = 0; i < layerCount; i++) {
			layers.add(new ArrayList<DrawableObject>());
		}
	}

	public void setBackground(FixedBackground background) {
		this.background = background;
	}

	public void add(DrawableObject object) {
		add(0, object);
	}

	public void add(int layer, DrawableObject object) {
		layers.get(layer).add(object);
	}

	public void clearLayer(int layer) {
		layers.get(layer).clear();
	}

	/** Called when the host shows this scene. */
	protected void onSetScene() {
	}

	public void onPreDraw(GL10 gl) {
	}

	public void onPostDraw(GL10 gl) {
	}

	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public abstract void onGameLoop();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onReady();

	public abstract void onKeyDown(int keyCode);

	public abstract void onKeyUp(int keyCode);
}
