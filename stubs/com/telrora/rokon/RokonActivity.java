/* Stand-in for the Rokon engine's RokonActivity, the host of the game: it draws nothing. It calls
   onCreate() and then onLoadComplete(), runs the current scene's frames on the main thread while
   the activity is resumed, and hands touches to the scene in game coordinates. */
package com.telrora.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class RokonActivity extends Activity {
	private static final int FRAME_MS = 1000 / 30;

	private final Handler mFrames = new Handler();
	private RelativeLayout mInterface;
	private Scene mScene;
	private int mGameWidth, mGameHeight;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (mScene != null) {
				Scene scene = mScene;
				scene.onPreDraw(null);
				scene.onGameLoop();
				scene.onPostDraw(null);
			}
			mFrames.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Rokon.currentActivity = this;
		onCreate();
		onLoadComplete();
	}

	public abstract void onCreate();

	public abstract void onLoadComplete();

	public void debugMode() {
	}

	public void forceFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forcePortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void setDrawPriority(int priority) {
	}

	public void setGraphicsPath(String path) {
		Rokon.graphicsPath = path;
	}

	public void setGameSize(int width, int height) {
		mGameWidth = width;
		mGameHeight = height;
	}

	/** The game view with the interface layout over it. */
	public void createEngine(boolean fullscreen) {
		FrameLayout root = new FrameLayout(this);
		root.addView(new View(this));
		mInterface = new RelativeLayout(this);
		root.addView(mInterface);
		setContentView(root);
	}

	public void setScene(Scene scene) {
		mScene = scene;
		scene.onSetScene();
	}

	public Scene getScene() {
		return mScene;
	}

	public RelativeLayout getInterface() {
		return mInterface;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mScene == null) {
			return false;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		mScene.onTouch(event.getX() * mGameWidth / metrics.widthPixels,
				event.getY() * mGameHeight / metrics.heightPixels, event.getActionMasked(),
				event.getPointerCount(), event.getPointerId(event.getActionIndex()));
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFrames.removeCallbacks(mFrame);
		mFrames.post(mFrame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mFrames.removeCallbacks(mFrame);
	}
}
