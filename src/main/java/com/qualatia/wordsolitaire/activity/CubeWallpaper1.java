/*
 * Draws an animated live wallpaper: six random capital letters sit on a ring around the centre of
 * a background image, and the ring slowly turns. onSurfaceChanged works out the centre, the radius
 * and a scaled background, and drawFrame paints one frame. Each animation tick posts mDrawCube
 * through the shared handler, which first runs updateStatus to swap one letter and then drawFrame,
 * which queues the next tick. Visibility changes and surface teardown stop that loop by setting
 * mVisible and removing the pending tick.
 */
package com.qualatia.wordsolitaire.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.qualatia.wordsolitaire.R;

import java.util.Random;

public class CubeWallpaper1 extends WallpaperService {
	/**
	 * Belongs to the service and is shared by every engine it creates. It runs mDrawCube on the
	 * thread that built the service.
	 */
	private final Handler mHandler = new Handler();

	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new CubeEngine();
	}

	class CubeEngine extends Engine {
		private final Paint mPaint = new Paint();
		private final Random random = new Random();
		/**
		 * Minimum number of milliseconds between two single-letter swaps in updateStatus.
		 */
		private static final int CHANGE_LETTER_TIME = 200;
		private static final int GAME_WIDTH = 480;
		private static final int GAME_HEIGHT = 800;

		private long nextChangeTime;
		private boolean mVisible;
		private float angle;
		private Bitmap background;
		private float centerX;
		private float centerY;
		private int radius;

		/**
		 * Slot of posChars that updateStatus replaces next. It cycles 0..5, so each letter is
		 * renewed in turn.
		 */
		private int nextChangeIndex = 0;
		private char[] posChars = new char[6];

		/**
		 * One animation tick. drawFrame posts this runnable again, which keeps the loop going.
		 */
		private final Runnable mDrawCube = new Runnable() {
			@Override
			public void run() {
				updateStatus();
				drawFrame();
			}
		};

		CubeEngine() {
			angle = 0.0f;
			for (int i = 0; i < 6; i++) {
				int n = random.nextInt(26);
				// nextInt(26) gives 0..25, so adding 'A' yields 'A' to 'Z'.
				posChars[i] = (char) (n + 'A');
			}

			mPaint.setAntiAlias(true);
			mPaint.setTextSize(24.0f);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mDrawCube);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			// Becoming visible restarts the loop through drawFrame. Hiding cancels the queued
			// tick, and because mVisible is now false no new tick is posted.
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawCube);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Integer division happens before the float conversion, so a width of 481 gives 240.
			centerX = width / 2;
			centerY = height / 2;
			// The radius is a quarter of the shorter side: 480x800 gives 480/4 = 120.
			radius = (width > height ? height : width) / 4;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at the resource's own pixel size, with no density scaling, before the single
			// scale to the exact surface size.
			opts.inScaled = false;
			background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.background, opts), width, height, true);
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Cleared here so that a later drawFrame call does not post another tick after the
			// surface is gone.
			mVisible = false;
			mHandler.removeCallbacks(mDrawCube);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// Scrolling the home screen only triggers a redraw. The picture does not depend on the
			// offsets, but the angle still advances.
			drawFrame();
		}

		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				// lockCanvas can return null when the surface is not ready. The frame is then
				// skipped, but the loop below still re-posts if visible.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawBitmap(background, 0, 0, null);

					canvas.save();

					// Each letter is drawn radius pixels right of the centre in a canvas rotated
					// about the centre. Steps of 60 degrees place the six letters evenly on the
					// ring.
					canvas.rotate(angle, centerX, centerY);
					canvas.drawText(String.valueOf(posChars[0]), centerX + radius, centerY, mPaint);
					canvas.restore();

					canvas.save();
					canvas.rotate(angle + 60.0f, centerX, centerY);
					canvas.drawText(String.valueOf(posChars[1]), centerX + radius, centerY, mPaint);
					canvas.restore();

					canvas.save();
					canvas.rotate(angle + 120.0f, centerX, centerY);
					canvas.drawText(String.valueOf(posChars[2]), centerX + radius, centerY, mPaint);
					canvas.restore();

					canvas.save();
					canvas.rotate(angle + 180.0f, centerX, centerY);
					canvas.drawText(String.valueOf(posChars[3]), centerX + radius, centerY, mPaint);
					canvas.restore();

					canvas.save();
					canvas.rotate(angle + 240.0f, centerX, centerY);
					canvas.drawText(String.valueOf(posChars[4]), centerX + radius, centerY, mPaint);
					canvas.restore();

					canvas.save();
					canvas.rotate(angle + 300.0f, centerX, centerY);
					canvas.drawText(String.valueOf(posChars[5]), centerX + radius, centerY, mPaint);
					canvas.restore();

					// Each drawn frame adds 0.4 degrees, and the modulo keeps the angle in [0,
					// 360). At 25 frames per second one turn takes 900 frames, about 36 seconds.
					angle = (angle + 0.4f) % 360;

				}
			} finally {
				// Posts only a canvas that was actually locked. Being in finally, it also posts if
				// drawing throws.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}

			// drawFrame is reached from several callbacks, so any pending tick is removed first
			// and at most one stays queued.
			mHandler.removeCallbacks(mDrawCube);
			if (mVisible) {
				// 1000 / 25 = 40 ms, aiming at 25 frames per second.
				mHandler.postDelayed(mDrawCube, 1000 / 25);
			}
		}

		private void updateStatus() {
			long now = SystemClock.elapsedRealtime();
			// nextChangeTime starts at 0, so the first tick swaps at once. Later a swap needs at
			// least 200 ms, so each of the six slots changes about every 1.2 seconds.
			if (now >= nextChangeTime) {
				int n = random.nextInt(26);
				posChars[nextChangeIndex] = (char) (n + 'A');
				nextChangeTime = now + CHANGE_LETTER_TIME;
				nextChangeIndex = (nextChangeIndex + 1) % 6;
			}
		}
	}
}
