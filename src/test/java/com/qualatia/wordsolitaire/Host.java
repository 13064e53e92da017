package com.qualatia.wordsolitaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatia.wordsolitaire.activity.CubeWallpaper1;
import com.qualatia.wordsolitaire.activity.LuncherWidget;
import com.qualatia.wordsolitaire.activity.WordGameActivity;
import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the device's part for the game under Robolectric: starts WordGameActivity, runs its frames,
 * and gives it taps in screen points, keys and lifecycle steps. The start (GameConsole) and the
 * tests drive the game through it.
 */
public class Host {
	public final ActivityController<WordGameActivity> controller;
	public final WordGameActivity activity;

	/** Creates the game's activity, which shows the loading scene. */
	public Host() {
		// A device's media framework knows the music asset. At the end of a loop Robolectric's
		// MediaPlayer posts the next pass twice, so the post its restart made is taken back.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
			info.scheduleEventAtOffset(2000, (player, shadow) -> shadow.getHandler().removeMessages(1));
			return info;
		});
		// A new process: the game's static state as at a fresh start.
		WordGameActivity.newQuick = true;
		WordGameActivity.newCampaign = true;
		AudioController.muteSound(false);
		AudioController.muteMusic(false);
		AudioController.setMusicVolume(5);
		controller = Robolectric.buildActivity(WordGameActivity.class).create();
		activity = controller.get();
	}

	/** Starts the game and runs its frames until the main menu shows. */
	public static Host menu() {
		Host host = new Host();
		host.controller.start().postCreate(null).resume().visible();
		host.frames(300);
		return host;
	}

	public static void frames(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public Scene scene() {
		return activity.getScene();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frames(40);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a sprite, from game to screen coordinates. */
	public void tap(DrawableObject object) {
		float scale = (float) activity.getResources().getDisplayMetrics().widthPixels / WordGameActivity.mWindowWidth;
		tap((object.getX() + object.getWidth() / 2) * scale, (object.getY() + object.getHeight() / 2) * scale);
	}

	/** The current scene's sprites showing the named texture, layer by layer. */
	public List<Sprite> sprites(String texture) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		for (List<DrawableObject> layer : scene().layers) {
			for (DrawableObject object : layer) {
				Sprite sprite = (Sprite) object;
				if (sprite.texture != null && sprite.texture.name.equals(texture)) {
					sprites.add(sprite);
				}
			}
		}
		return sprites;
	}

	/** The first sprite showing the named texture, or null. */
	public Sprite find(String texture) {
		List<Sprite> sprites = sprites(texture);
		return sprites.isEmpty() ? null : sprites.get(0);
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(40);
	}

	/** Presses the showing dialog's positive or negative button. */
	public void dialog(boolean yes) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(yes ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
		frames(40);
	}

	public View view(String idName) {
		return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
	}

	/** Types into the visible text field. */
	public void type(String text) {
		for (View view : activity.getInterface().getTouchables()) {
			if (view instanceof EditText && view.isShown()) {
				((EditText) view).setText(text);
			}
		}
	}

	/** The screen as text: the scene's sprites by layer, the visible overlay views, a dialog, a toast and a started activity. */
	public String show() {
		StringBuilder out = new StringBuilder("scene " + scene().getClass().getSimpleName() + "\n");
		for (int i = 0; i < scene().layers.size(); i++) {
			for (DrawableObject object : scene().layers.get(i)) {
				Sprite sprite = (Sprite) object;
				out.append("  layer ").append(i).append(' ').append(sprite.texture == null ? "-" : sprite.texture.name);
				if (sprite.texture != null && sprite.texture.tileCount > 1) {
					out.append(" tile ").append(sprite.tile);
				}
				out.append(String.format(" at %.0f,%.0f size %.0fx%.0f", sprite.x, sprite.y, sprite.width, sprite.height));
				if (sprite instanceof TextSprite) {
					out.append(" text \"").append(((TextSprite) sprite).text).append('"');
				}
				out.append('\n');
			}
		}
		if (activity.getInterface().isShown()) {
			views(activity.getInterface(), out);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("dialog ").append(shadowOf(dialog).getTitle()).append('\n');
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null) {
			out.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			out.append("started ").append(started.getComponent().getClassName()).append(' ').append(started.getExtras()).append('\n');
		}
		return out.toString();
	}

	private void views(ViewGroup group, StringBuilder out) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			if (!view.isShown()) {
				continue;
			}
			String name = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
			if (view instanceof TextView) {
				out.append("  view ").append(name).append(": ").append(((TextView) view).getText()).append('\n');
			} else if (view instanceof ListView) {
				ListView list = (ListView) view;
				out.append("  view ").append(name).append('\n');
				for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getCount(); row++) {
					out.append("    ").append(row(list, row)).append('\n');
				}
			} else if (view instanceof ViewGroup) {
				views((ViewGroup) view, out);
			} else {
				out.append("  view ").append(name).append('\n');
			}
		}
	}

	/** Does the home screen's part: adds a widget, then says what the button of each widget so far opens. */
	public static String widget() {
		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int last = shadowOf(manager).createWidget(LuncherWidget.class, R.layout.widget);
		StringBuilder out = new StringBuilder();
		for (int id = 1; id <= last; id++) {
			shadowOf(manager).getViewFor(id).findViewById(R.id.btn).performClick();
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			out.append("widget ").append(id).append(" button opens ").append(opened == null ? "nothing"
					: opened.getComponent().getClassName() + " " + opened.getAction() + " " + opened.getCategories()).append('\n');
		}
		return out.toString();
	}

	/** Does the wallpaper picker's part: shows the wallpaper on a 480x800 surface. */
	public static WallpaperService.Engine wallpaper() {
		WallpaperService.Engine engine = Robolectric.setupService(CubeWallpaper1.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The system lets the engine draw once it has made the surface.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** The text that the engine has drawn on its surface so far, in order. */
	public static List<ShadowCanvas.TextHistoryEvent> drawn(WallpaperService.Engine engine) {
		Canvas canvas = engine.getSurfaceHolder().lockCanvas();
		engine.getSurfaceHolder().unlockCanvasAndPost(canvas);
		ShadowCanvas shadow = Shadow.extract(canvas);
		List<ShadowCanvas.TextHistoryEvent> texts = new ArrayList<ShadowCanvas.TextHistoryEvent>();
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			texts.add(shadow.getDrawnTextEvent(i));
		}
		return texts;
	}

	/** What the wallpaper drew while shown for ms milliseconds. */
	public String wallpaper(int ms) {
		WallpaperService.Engine engine = wallpaper();
		frames(ms);
		engine.onVisibilityChanged(false);
		List<ShadowCanvas.TextHistoryEvent> texts = drawn(engine);
		Bitmap background = ReflectionHelpers.getField(engine, "background");
		StringBuilder out = new StringBuilder("wallpaper drew " + texts.size() / 6 + " frames on 480x800, background "
				+ background.getWidth() + "x" + background.getHeight() + ", turned "
				+ ReflectionHelpers.getField(engine, "angle") + " degrees; letters by frame:");
		for (int i = 0; i < texts.size(); i++) {
			out.append(i % 6 == 0 ? "\n  " : " ").append(texts.get(i).text);
		}
		return out.append('\n').toString();
	}

	/** A list row's texts, separated by " | ". */
	public String row(ListView list, int row) {
		ViewGroup item = (ViewGroup) list.getAdapter().getView(row, null, list);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < item.getChildCount(); i++) {
			text.append(i > 0 ? " | " : "").append(((TextView) item.getChildAt(i)).getText());
		}
		return text.toString();
	}
}
