/*
 * Robolectric tests that drive the word solitaire menu through the Host helper: each test builds
 * the activity, advances frames or taps sprites and views found by texture or id name, then checks
 * the current scene, view visibility, audio state, saved preferences and started activities. Most
 * tests begin at Host.menu(). The loading and back-key tests build a bare Host and step its
 * controller lifecycle themselves. Static state in AudioController, GamePreference and
 * WordGameActivity is read after the taps to see what the menu changed.
 */
package com.qualatia.wordsolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.doodlemobile.gamecenter.GameCenterActivity;
import com.qualatia.wordsolitaire.activity.WordGameActivity;
import com.qualatia.wordsolitaire.contentprovider.WordGameContentProvider;
import com.qualatia.wordsolitaire.scene.LoadingScene;
import com.qualatia.wordsolitaire.scene.OptionsScene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs on an mdpi 320 by 480 dp screen; a test overrides the qualifiers only where the density of
 * the art matters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class MenuTest {

	@Test
	public void startShowsLoadingProgressThenMainMenu() {
		Host host = new Host();
		assertTrue(host.scene() instanceof LoadingScene);
		// The activity starts on LoadingScene, and frames only move it on once the controller has
		// started and resumed it.
		host.controller.start().resume();
		host.frames(300);
		assertTrue(host.scene() instanceof OptionsScene);
		// Every square of the progress showed before the overlay was hidden at 120.
		for (String square : new String[] { "blue", "red", "yellow", "black", "green", "pink" }) {
			assertEquals(View.VISIBLE, host.view(square).getVisibility());
		}
		assertEquals(View.GONE, host.activity.getInterface().getVisibility());
		// The play button's pixel width identifies the mdpi art; the hdpi test below expects a
		// different width for the same sprite.
		assertEquals(214, (int) host.find("play.png").getWidth());
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void startOnHdpiScreenUsesHdpiArt() {
		// Host.menu() returns a host already showing the main menu, which the scene assertion
		// below relies on.
		Host host = Host.menu();
		// Only the hdpi qualifier on this method differs, so the display mode and the larger art
		// widths both follow from it.
		assertEquals(WordGameActivity.DISPLAY_HDPI, WordGameActivity.mDisplayMode);
		assertTrue(host.scene() instanceof OptionsScene);
		assertEquals(323, (int) host.find("play.png").getWidth());
		assertEquals(450, Textures.shangbiao.getWidth());
		host.tap(host.find("play.png"));
		assertNotNull(host.find("quickPlay.png"));
	}

	@Test
	public void playNowPanelAndLevelChooserKeepLevelWithinOneToEight() {
		Host host = Host.menu();
		host.tap(host.find("play.png"));
		assertNotNull(host.find("campaign.png"));
		host.tap(host.find("close.png"));
		assertNull(host.find("campaign.png"));
		host.tap(host.find("play.png"));
		host.tap(host.find("quickPlay.png"));
		TextSprite level = (TextSprite) host.find("number.png");
		// Nine right taps from level 1 would reach 10 without a limit, so reading 8 shows the
		// upper bound.
		for (int i = 0; i < 9; i++) {
			host.tap(host.find("choiceRight.png"));
		}
		assertEquals("8", level.text);
		// Nine left taps from 8 would reach -1, so reading 1 shows the lower bound.
		for (int i = 0; i < 9; i++) {
			host.tap(host.find("choiceLeft.png"));
		}
		assertEquals("1", level.text);

		// A campaign started meanwhile leaves the chosen level as it is.
		host.tap(host.find("choiceRight.png"));
		// Two right taps from 1 set the chooser to 3, the value checked after the campaign detour.
		host.tap(host.find("choiceRight.png"));
		host.tap(host.find("close.png"));
		host.tap(host.find("campaign.png"));
		host.tap(host.find("resume.png"));
		// Back from the campaign game brings up the panel holding main-menu.png, the way back to
		// the menu.
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(host.find("main-menu.png"));
		host.tap(host.find("play.png"));
		host.tap(host.find("quickPlay.png"));
		assertEquals("3", level.text);
		host.tap(host.find("startGame.png"));
		// The level is read from the started scene itself, so the chooser's value reached the game
		// and not just the label.
		assertEquals(3, (int) ReflectionHelpers.getField(host.scene(), "mLevel"));
	}

	@Test
	public void settingsSwitchesSliderAndPlayerName() {
		Host host = Host.menu();
		host.tap(host.find("setting.png"));
		// The settings panel shows two on.png sprites; the asserts below show the first is music
		// and the second is sound.
		Sprite music = host.sprites("on.png").get(0);
		Sprite sound = host.sprites("on.png").get(1);
		host.tap(music);
		assertEquals("off.png", music.texture.name);
		assertTrue(AudioController.isMuteMusic());
		// Muting music releases the player entirely, and unmuting creates a new one that is
		// already playing.
		assertNull(AudioController.mMusic);
		host.tap(music);
		assertEquals("on.png", music.texture.name);
		assertFalse(AudioController.isMuteMusic());
		assertTrue(AudioController.mMusic.isPlaying());
		host.tap(sound);
		assertTrue(AudioController.isMuteSound());
		host.tap(sound);
		assertFalse(AudioController.isMuteSound());

		Sprite track = host.find("progress_bar1.png");
		// Both readings fit volume = offset from the track's left edge / 90: a tap at 45 gives 0.5
		// and a release at 72 gives 0.8.
		host.tap(track.getX() + 45, track.getY() + 5);
		assertEquals(0.5f, AudioController.getMusicVolume(), 0.01f);
		host.touch(MotionEvent.ACTION_DOWN, track.getX() + 9, track.getY() + 5);
		host.touch(MotionEvent.ACTION_MOVE, track.getX() + 72, track.getY() + 5);
		// The drag passes beyond the track's end before coming back, so the value must follow the
		// last position rather than the farthest one.
		host.touch(MotionEvent.ACTION_MOVE, track.getX() + 200, track.getY() + 5);
		host.touch(MotionEvent.ACTION_UP, track.getX() + 72, track.getY() + 5);
		assertEquals(0.8f, AudioController.getMusicVolume(), 0.01f);
		// The filled bar is as wide as the release offset, 72.
		assertEquals(72, (int) host.find("progress_bar2.png").getWidth());

		host.tap(host.find("name2.png"));
		// The name dialog opens prefilled with the default name.
		assertEquals("Player", ((TextView) host.view("nameInput")).getText().toString());
		host.type("Ann");
		host.view("confirm_name").performClick();
		assertEquals(View.GONE, host.view("name_input_view").getVisibility());
		host.tap(host.find("name2.png"));
		// Confirming an empty name keeps the previous name, as the next assertion shows.
		host.type("");
		host.view("confirm_name").performClick();
		assertEquals("Ann", GamePreference.getPlayerName());
		// A second menu host is built and tapped, and the saved name still reads Ann.
		Host.menu().tap(host.find("name2.png"));
		assertEquals("Ann", GamePreference.getPlayerName());
	}

	@Test
	public void achievementTabsListRowsInTheirOrder() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// Each row is score, moves and time for one game.
		int[][] games = { { 30, 50, 90 }, { 90, 20, 60 }, { 60, 40, 30 } };
		for (int[] game : games) {
			ContentValues values = new ContentValues();
			values.put("date", 20261217);
			values.put("level", 1);
			values.put("score", game[0]);
			values.put("moves", game[1]);
			values.put("time", game[2]);
			values.put("player", "Ann");
			context.getContentResolver().insert(WordGameContentProvider.CONTENT_SCORERANK_URI, values);
		}
		for (String word : new String[] { "CAT", "HORSE" }) {
			ContentValues values = new ContentValues();
			values.put("date", 20261217);
			values.put("word", word);
			// Ten points a letter gives CAT 30 and HORSE 50.
			values.put("points", 10 * word.length());
			values.put("player", "Ann");
			context.getContentResolver().insert(WordGameContentProvider.CONTENT_WORDSRANK_URI, values);
		}
		Host host = Host.menu();
		host.tap(host.find("achievements.png"));
		// The score tab sorts high first, while the moves and time tabs sort low first.
		assertRows(host, "90", "60", "30");
		host.tap(host.find("moves.png"));
		assertRows(host, "20", "40", "50");
		host.tap(host.find("time.png"));
		assertRows(host, "30", "60", "90");
		// The word tab sorts by points high first: HORSE 50, then CAT 30.
		host.tap(host.find("word.png"));
		assertRows(host, "50", "30");
		// A full row joins its fields with " | ".
		assertEquals("20261217 | HORSE | 50", host.row((ListView) host.view("listView"), 0));
	}

	/**
	 * Checks that the list is shown, has exactly as many rows as given, and that each row ends
	 * with the given last column, in order.
	 */
	private void assertRows(Host host, String... last) {
		ListView list = (ListView) host.view("listView");
		assertTrue(list.isShown());
		assertEquals(last.length, list.getAdapter().getCount());
		for (int i = 0; i < last.length; i++) {
			assertTrue(host.row(list, i).endsWith("| " + last[i]));
		}
	}

	@Test
	public void helpShowsTextAndGameCenterOpensItsScreen() {
		Host host = Host.menu();
		host.tap(host.find("help.png"));
		assertTrue(host.view("help_view").isShown());
		assertTrue(((TextView) host.view("TEXT_VIEW")).getText().toString().contains("magic card"));
		host.tap(host.find("close.png"));
		assertFalse(host.view("help_view").isShown());
		host.tap(host.find("game_center.png"));
		// The game center tap starts GameCenterActivity with a classname extra naming the profile
		// page.
		Intent started = Shadows.shadowOf(host.activity).getNextStartedActivity();
		assertEquals(GameCenterActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("com.doodlemobile.gamecenter.ProfileActivity", started.getStringExtra("classname"));
	}

	@Test
	public void backClosesPanelThenAsksToExit() {
		// A bare host is still loading, and back already asks to exit.
		Host host = new Host();
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		host.dialog(false);
		host.controller.start().resume().visible();
		host.frames(300);
		host.tap(host.find("play.png"));
		// With the play panel open, back only closes the panel and shows no dialog.
		host.key(KeyEvent.KEYCODE_BACK);
		assertNotNull(host.find("play.png"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Declining the exit dialog keeps the activity; the later acceptance finishes it.
		host.dialog(false);
		assertFalse(host.activity.isFinishing());
		host.key(KeyEvent.KEYCODE_BACK);
		host.dialog(true);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void volumeKeysStepByTwoAndPauseStopsMusic() {
		Host host = Host.menu();
		AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Each volume key moves the music stream by two: 5 becomes 7.
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		// Two more presses leave 9 instead of 11, so the volume stops there.
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int i = 0; i < 5; i++) {
			host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		}
		// Five presses down from 9 end at 0, not -1.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		assertTrue(AudioController.mMusic.isPlaying());
		// Pausing releases the music player, and resuming creates a playing one again.
		host.controller.pause();
		assertNull(AudioController.mMusic);
		host.controller.resume();
		assertTrue(AudioController.mMusic.isPlaying());
		host.tap(host.find("setting.png"));
		// Once music is muted, a pause and resume does not bring the player back.
		host.tap(host.sprites("on.png").get(0));
		host.controller.pause();
		host.controller.resume();
		assertNull(AudioController.mMusic);
	}
}
