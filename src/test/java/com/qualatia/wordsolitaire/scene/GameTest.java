/*
 * Robolectric tests for the play scenes, driven through Host taps. win() copies a PlayScene's
 * stock, table, panel, words and fire count into strings, uses solve() to search for a tap plan
 * that makes every word, then replays those taps on the scene's sprites. Tests use it to reach
 * CongratulationScene and then check scores, content provider rows, preferences and the flow
 * between scenes. Some tests reach a game through the menu taps. Others call moveToScene with a
 * level and a word list to deal a known game.
 */
package com.qualatia.wordsolitaire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ListView;

import com.doodlemobile.gamecenter.ScoreSubmit;
import com.qualatia.wordsolitaire.GamePreference;
import com.qualatia.wordsolitaire.Host;
import com.qualatia.wordsolitaire.activity.WordGameActivity;
import com.qualatia.wordsolitaire.contentprovider.WordGameContentProvider;
import com.telrora.rokon.TextSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class GameTest {

	/** Opens the level chooser from the main menu. */
	private static void quickPlay(Host host) {
		host.tap(host.find("play.png"));
		host.tap(host.find("quickPlay.png"));
	}

	/** Plays the current game to a win: finds the taps by a search over the rules, then taps them. */
	static void win(Host host) {
		// Reads the scene's fields directly, so it must be called while a PlayScene is current.
		PlayScene game = (PlayScene) host.scene();
		StringBuilder table = new StringBuilder();
		// Empty places are null and become '.', so the table is a six-character string.
		for (Character card : game.mTable) {
			table.append(card == null ? '.' : card);
		}
		List<Character> plan = new ArrayList<Character>();
		// One seen set serves the whole search, so each state is explored at most once.
		assertTrue("no way to win", solve(string(game.mStock), table.toString(), string(game.mPanel),
				String.join(" ", game.mWords), game.mFires, plan, new HashSet<String>()));
		for (char step : plan) {
			// P taps the panel's last sprite, its index computed from the panel size at tap time;
			// a digit indexes mPlaceSprites.
			host.tap(step == 'S' ? game.mStockSprite : step == 'F' ? game.mBurnSprite
					: step == 'P' ? game.mPanelSprites[game.mPanel.size() - 1] : game.mPlaceSprites[step - '0']);
		}
		assertTrue(host.scene() instanceof CongratulationScene);
	}

	private static String string(List<Character> cards) {
		StringBuilder text = new StringBuilder();
		for (char card : cards) {
			text.append(card);
		}
		return text.toString();
	}

	/** Steps: S turns the stock, F uses a fire, P puts the panel's last card back, 0..5 moves that place's card. */
	private static boolean solve(String stock, String table, String panel, String words, int fires, List<Character> plan, Set<String> seen) {
		// No words left means every word was made, so the plan built so far wins.
		if (words.isEmpty()) {
			return true;
		}
		// A state already visited is either a dead end or still being explored; refusing it stops
		// cycles such as turning a card out and putting it back.
		if (!seen.add(stock + "/" + table + "/" + panel + "/" + words + "/" + fires)) {
			return false;
		}
		// First empty place, or -1 when the table is full; S and P both need one.
		int free = table.indexOf('.');
		for (int place = 0; place < 6; place++) {
			char card = table.charAt(place);
			String next = panel + card;
			for (String word : words.split(" ")) {
				// A place's card is only moved if the panel plus that card is a prefix of some
				// word, with '*' matching any letter: a panel "C*" and a T give "C*T", which fits
				// CAT.
				if (card != '.' && word.length() >= next.length() && matches(next, word.substring(0, next.length()))) {
					String left = words;
					if (word.length() == next.length()) {
						for (String made : words.split(" ")) {
							if (made.length() == next.length() && matches(next, made)) {
								// Padding with spaces makes replaceFirst remove a whole word: in
								// "CAT CATS", removing CAT leaves "CATS", not " S".
								left = (" " + words + " ").replaceFirst(" " + made + " ", " ").trim();
								break;
							}
						}
					}
					// Completing a word empties the panel; otherwise the panel keeps the longer
					// prefix.
					String after = left.equals(words) ? next : "";
					String emptied = set(table, place, '.'), remaining = left;
					if (step(plan, (char) ('0' + place), () -> solve(stock, emptied, after, remaining, fires, plan, seen))) {
						return true;
					}
					// Any matching word leads to the same move, so each place is tried once and
					// the search then moves on to the next place.
					break;
				}
			}
		}
		// Falls back in order: turn the stock into the first free place, put the panel's last card
		// back into it, or use a fire that appends the open cards to the stock's end and clears
		// the table.
		return free >= 0 && !stock.isEmpty()
				&& step(plan, 'S', () -> solve(stock.substring(1), set(table, free, stock.charAt(0)), panel, words, fires, plan, seen))
				|| free >= 0 && !panel.isEmpty() && step(plan, 'P', () -> solve(stock, set(table, free, panel.charAt(panel.length() - 1)),
						panel.substring(0, panel.length() - 1), words, fires, plan, seen))
				|| fires > 0 && step(plan, 'F', () -> solve(stock + table.replace(".", ""), "......", panel, words, fires - 1, plan, seen));
	}

	/** Adds the step to the plan, and takes it back if the rest finds no win. */
	private static boolean step(List<Character> plan, char step, BooleanSupplier rest) {
		// The plan is shared by the whole search; a step stays only if the search from it reaches
		// a win.
		plan.add(step);
		if (rest.getAsBoolean()) {
			return true;
		}
		plan.remove(plan.size() - 1);
		return false;
	}

	/**
	 * Callers pass a word cut to the panel's length, so indexing word by i stays in range.
	 */
	private static boolean matches(String panel, String word) {
		for (int i = 0; i < panel.length(); i++) {
			if (panel.charAt(i) != '*' && panel.charAt(i) != word.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	private static String set(String table, int place, char card) {
		return table.substring(0, place) + card + table.substring(place + 1);
	}

	/**
	 * Counts every row at the URI, with no filter.
	 */
	private static int rows(android.net.Uri uri) {
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void quickPlayFromStartToWin() {
		Host host = Host.menu();
		// Presets the score so the total shown after the win can be checked.
		GamePreference.setScore(100);
		quickPlay(host);
		// One right tap moves the chooser from 1 to 2.
		host.tap(host.find("choiceRight.png"));
		host.tap(host.find("startGame.png"));
		PlayScene game = (PlayScene) host.scene();
		assertTrue(game instanceof GameScene);
		// Level 2 deals three four-letter words from the first half of level_2.
		assertEquals(3, game.mWords.size());
		for (String word : game.mWords) {
			assertTrue(word.matches("[A-Z]{4}"));
		}
		assertEquals(14, game.mStock.size());
		host.tap(game.mStockSprite);
		// Turning the stock counts one move, places the card at place 0 and adds its sprite to
		// layer 1.
		assertEquals("1", game.mMovesText.text);
		assertNotNull(game.mTable[0]);
		assertTrue(game.layers.get(1).contains(game.mPlaceSprites[0]));
		win(host);
		// Each made word writes one words row, and the win writes one score row.
		assertEquals(3, rows(WordGameContentProvider.CONTENT_WORDSRANK_URI));
		assertEquals(1, rows(WordGameContentProvider.CONTENT_SCORERANK_URI));
		// 220 is the preset 100 plus 120, which fits ten points a letter for three four-letter
		// words.
		assertEquals("220", ((TextSprite) host.find("number.png")).text);
		assertEquals(220, GamePreference.getScore());
	}

	@Test
	public void fireReturnsOpenCardsAndMagicStandsForAnyLetter() {
		Host host = Host.menu();
		host.activity.moveToScene(1, 6, "CAT");
		PlayScene game = (PlayScene) host.scene();
		host.tap(game.mStockSprite);
		// Two turns fill places 0 and 1.
		host.tap(game.mStockSprite);
		List<Character> open = Arrays.asList(game.mTable[0], game.mTable[1]);
		host.tap(game.mBurnSprite);
		assertEquals(Arrays.asList(null, null), Arrays.asList(game.mTable[0], game.mTable[1]));
		// The fire sends the open cards to the end of the stock, in table order.
		assertEquals(open, game.mStock.subList(3, 5));
		// After this game's one fire is used, the count reads 0.
		assertEquals("0", game.mFireText.text);
		host.tap(game.mStockSprite);
		// With no fire left the burn tap does nothing, and the turned card stays.
		host.tap(game.mBurnSprite);
		assertNotNull(game.mTable[0]);
		// Four moves are three turns and one fire; the refused burn counts nothing.
		assertEquals(4, game.mMoves);

		// Level 6 has two magic cards: one of them makes CAT with A and T.
		host.activity.moveToScene(1, 6, "CAT");
		game = (PlayScene) host.scene();
		for (int i = 0; i < 5; i++) {
			host.tap(game.mStockSprite);
		}
		// Only the first five places were filled, so the search for the magic card and the letters
		// stays within the turned cards.
		String table = string(Arrays.asList(game.mTable).subList(0, 5));
		host.tap(game.mPlaceSprites[table.indexOf('*')]);
		host.tap(game.mPlaceSprites[table.indexOf('A')]);
		host.tap(game.mPlaceSprites[table.indexOf('T')]);
		assertTrue(host.scene() instanceof CongratulationScene);
	}

	@Test
	public void panelTakesSixCardsAndGivesBackItsLastOne() {
		Host host = Host.menu();
		host.activity.moveToScene(1, 8, "ABCDEF GHIJKL");
		PlayScene game = (PlayScene) host.scene();
		// The table has six places, so the seventh turn is refused.
		for (int i = 0; i < 7; i++) {
			host.tap(game.mStockSprite);
		}
		// The stock starts with 12 cards here, so 12 minus what remains counts the cards turned.
		assertEquals(6, 12 - game.mStock.size());
		for (int round = 0; round < 2; round++) {
			for (int place = 0; place < 6; place++) {
				host.tap(game.mPlaceSprites[place]);
			}
			for (int i = 0; i < 6; i++) {
				host.tap(game.mStockSprite);
			}
		}
		assertEquals(6, game.mPanel.size());
		Character last = game.mPanel.get(5);
		// Tapping any panel card but the last does nothing.
		host.tap(game.mPanelSprites[0]);
		assertEquals(6, game.mPanel.size());
		// The panel is full, so a place tap adds no seventh card.
		host.tap(game.mPlaceSprites[2]);
		assertEquals(6, game.mPanel.size());
		// The fire clears the table, so the panel's last card returns to the first free place, 0.
		host.tap(game.mBurnSprite);
		host.tap(game.mPanelSprites[5]);
		assertEquals(last, game.mTable[0]);
		assertEquals(5, game.mPanel.size());
	}

	@Test
	public void timeCountsOnlyWhileTheGameIsShown() {
		Host host = Host.menu();
		host.activity.moveToScene(1, 1, "CAT");
		PlayScene game = (PlayScene) host.scene();
		// The time grows with the frames passed while the game is shown.
		host.frames(3000);
		assertEquals(3000, game.mTime, 100);
		host.controller.pause();
		host.frames(5000);
		host.controller.resume();
		host.frames(1000);
		// Frames while paused add nothing: 3000 + 1000 = 4000.
		assertEquals(4000, game.mTime, 100);
		// The suspend panel also stops the clock; the wider tolerance covers the taps.
		host.tap(game.mSuspend);
		host.frames(5000);
		host.tap(host.find("close.png"));
		assertSame(game, host.scene());
		assertEquals(4000, game.mTime, 300);
		// The timer text shows whole seconds.
		assertEquals(String.valueOf(game.mTime / 1000), game.mTimeText.text);
	}

	@Test
	public void pausePanelResumesLeavesAndSurrenders() {
		Host host = Host.menu();
		quickPlay(host);
		host.tap(host.find("startGame.png"));
		PlayScene game = (PlayScene) host.scene();
		host.tap(game.mStockSprite);
		// Back from a game opens SelectScene, and closing it returns to the same game with its
		// cards intact.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.scene() instanceof SelectScene);
		host.tap(host.find("close.png"));
		assertSame(game, host.scene());
		assertNotNull(game.mTable[0]);
		host.tap(game.mSuspend);
		host.tap(host.find("main-menu.png"));
		assertTrue(host.scene() instanceof OptionsScene);
		quickPlay(host);
		// A suspended game is resumed by quick play instead of the chooser opening.
		assertSame(game, host.scene());
		host.tap(game.mSuspend);
		// Surrendering drops the game, so quick play then opens the chooser again.
		host.tap(host.find("surrender.png"));
		quickPlay(host);
		assertTrue(host.scene() instanceof OptionsScene);
		assertNotNull(host.find("startGame.png"));
	}

	@Test
	public void congratulationsSubmitReturnAndNext() {
		Host host = Host.menu();
		host.activity.moveToScene(1, 7, "CAT");
		win(host);
		host.tap(host.find("summit_a.png"));
		// Submitting shows a progress dialog until the success callback arrives.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The success callback is posted to the main thread, so frames must pass before the dialog
		// closes and the toast appears.
		host.frames(100);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		// ScoreSubmit.submitted holds each score sent, here only the CAT win's 30.
		assertEquals(Arrays.asList(30), ScoreSubmit.submitted);
		assertEquals("Submit Score Success.", ShadowToast.getTextOfLatestToast());
		host.tap(host.find("con-return.png"));
		assertTrue(host.scene() instanceof OptionsScene);

		// A second win shows its own round, and Next deals for its level.
		host.activity.moveToScene(1, 2, "DOG");
		win(host);
		// The number shown is the total score: 30 from CAT and 30 from DOG.
		assertEquals("60", ((TextSprite) host.find("number.png")).text);
		host.tap(host.find("con-next.png"));
		PlayScene next = (PlayScene) host.scene();
		assertTrue(next instanceof GameScene);
		assertEquals(2, next.mLevel);
		assertTrue(next.mWords.get(0).matches("[A-Z]{4}"));
	}

	@Test
	public void campaignResumesAdvancesKeepsAndRestarts() {
		// The campaign level is saved before the menu starts, so resume deals that level.
		RuntimeEnvironment.getApplication().getSharedPreferences("wordsolitaire", 0).edit().putInt("campaign", 5).commit();
		Host host = Host.menu();
		host.tap(host.find("play.png"));
		host.tap(host.find("campaign.png"));
		host.tap(host.find("resume.png"));
		PlayScene game = (PlayScene) host.scene();
		assertTrue(game instanceof CampaignScene);
		assertEquals(3, game.mWords.size());
		win(host);
		// Winning a campaign game advances the level by one.
		assertEquals(6, WordGameActivity.mCampaignLevel);
		host.tap(host.find("con-next.png"));
		assertTrue(host.scene() instanceof CampaignScene);
		assertNotSame(game, host.scene());

		host = Host.menu();
		// A new host reads the advanced level back from preferences.
		assertEquals(6, WordGameActivity.mCampaignLevel);
		assertEquals(6, GamePreference.getMaxCampaignLevel());
		host.tap(host.find("play.png"));
		host.tap(host.find("campaign.png"));
		host.tap(host.find("resume.png"));
		game = (PlayScene) host.scene();
		host.tap(game.mSuspend);
		host.tap(host.find("main-menu.png"));
		host.tap(host.find("play.png"));
		host.tap(host.find("campaign.png"));
		host.tap(host.find("restart.png"));
		// Closing the restart prompt cancels it and leaves resume available.
		host.tap(host.find("closeRestart.png"));
		assertNotNull(host.find("resume.png"));
		host.tap(host.find("restart.png"));
		host.tap(host.find("confirmRestart.png"));
		assertTrue(host.scene() instanceof CampaignScene);
		assertNotSame(game, host.scene());
		// Confirming the restart deals a new campaign game at level 1.
		assertEquals(1, WordGameActivity.mCampaignLevel);
	}

	@Test
	public void achievementsShowTheRowsThatGamesWrote() {
		Host host = Host.menu();
		host.activity.moveToScene(1, 3, "BEE");
		win(host);
		host.tap(host.find("con-return.png"));
		host.tap(host.find("achievements.png"));
		// Rows end with their last columns, and the BEE win gives 30 points.
		assertTrue(host.row((ListView) host.view("listView"), 0).endsWith(" | 3 | 30"));
		host.tap(host.find("word.png"));
		assertTrue(host.row((ListView) host.view("listView"), 0).endsWith(" | BEE | 30"));
	}
}
