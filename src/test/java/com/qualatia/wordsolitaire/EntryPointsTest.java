/*
 * Robolectric tests, on a 320x480 mdpi screen, of the parts other apps reach and of sprite code:
 * the content provider's two tables, the home-screen widget, the live wallpaper, NPCSprite frames
 * and RTextSprite. Each test drives its part through Host, which creates the activity, widget or
 * wallpaper engine. The provider test checks rows, update and delete counts, MIME types and the
 * rejection of other URIs and of rows without a player.
 */
package com.qualatia.wordsolitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;

import com.qualatia.wordsolitaire.contentprovider.ScoreColumns;
import com.qualatia.wordsolitaire.contentprovider.WordGameContentProvider;
import com.qualatia.wordsolitaire.contentprovider.WordsColumns;
import com.telrora.rokon.NPCSprite;
import com.telrora.rokon.NPCTexture;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class EntryPointsTest {

	/**
	 * Builds one words-table row with a fixed player.
	 */
	private static ContentValues word(String word, int points) {
		ContentValues values = new ContentValues();
		values.put(WordsColumns.date, 20261217);
		values.put(WordsColumns.WORD, word);
		values.put(WordsColumns.POINTS, points);
		values.put(WordsColumns.PLAYER, "Ann");
		return values;
	}

	@Test
	public void providerKeepsBothTablesAndRefusesOtherUris() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri words = WordGameContentProvider.CONTENT_WORDSRANK_URI;
		// The returned row URI serves for the item type check and as a wrong target for insert and
		// update.
		Uri cat = resolver.insert(words, word("CAT", 30));
		resolver.insert(words, word("HORSE", 50));
		resolver.insert(words, word("DOG", 30));
		// The "30" argument matches CAT and DOG but not HORSE, and sorting by word puts CAT first.
		Cursor cursor = resolver.query(words, new String[] { WordsColumns.WORD }, WordsColumns.POINTS + " = ?",
				new String[] { "30" }, WordsColumns.WORD + " asc");
		assertEquals(1, cursor.getColumnCount());
		assertTrue(cursor.moveToFirst());
		assertEquals("CAT", cursor.getString(0));
		assertTrue(cursor.moveToNext());
		assertEquals("DOG", cursor.getString(0));
		assertFalse(cursor.moveToNext());
		// Update touches the two 30-point rows; a null selection then deletes all three.
		assertEquals(2, resolver.update(words, word("EMU", 30), WordsColumns.POINTS + " = 30", null));
		assertEquals(3, resolver.delete(words, null, null));

		ContentValues game = new ContentValues();
		game.put(ScoreColumns.date, 20261217);
		game.put(ScoreColumns.LEVEL, 2);
		game.put(ScoreColumns.SCORE, 120);
		game.put(ScoreColumns.MOVES, 40);
		game.put(ScoreColumns.TIME, 95);
		game.put(ScoreColumns.PLAYER, "Ann");
		Uri row = resolver.insert(WordGameContentProvider.CONTENT_SCORERANK_URI, game);
		assertEquals(1, resolver.update(WordGameContentProvider.CONTENT_SCORERANK_URI, game, "score = 120", null));
		// ScoreColumns.CONTENT_URI reads the row inserted through CONTENT_SCORERANK_URI, so both
		// reach one table.
		assertEquals(1, resolver.query(ScoreColumns.CONTENT_URI, null, null, null, null).getCount());
		assertEquals(1, resolver.delete(ScoreColumns.CONTENT_URI, "moves = 40", null));

		// Table URIs give the directory type and row URIs the item type.
		assertEquals(WordGameContentProvider.CONTENT_TYPE, resolver.getType(words));
		assertEquals(WordGameContentProvider.CONTENT_TYPE, resolver.getType(ScoreColumns.CONTENT_URI));
		assertEquals(WordGameContentProvider.CONTENT_ITEM_TYPE, resolver.getType(cat));
		assertEquals(WordGameContentProvider.CONTENT_ITEM_TYPE, resolver.getType(row));
		Uri other = Uri.parse("content://" + WordGameContentProvider.AUTHORITY + "/players");
		// Each call must throw IllegalArgumentException: an unknown path, a query on one score
		// row, insert and update on a word row, delete and getType on the unknown path.
		for (Runnable call : new Runnable[] { () -> resolver.query(other, null, null, null, null),
				() -> resolver.query(row, null, null, null, null), () -> resolver.insert(cat, word("CAT", 30)),
				() -> resolver.update(cat, word("CAT", 30), null, null), () -> resolver.delete(other, null, null),
				() -> resolver.getType(other) }) {
			try {
				call.run();
				fail("accepted another URI");
			} catch (IllegalArgumentException expected) {
			}
		}
		// A words row without its player must fail with SQLException.
		ContentValues noPlayer = word("CAT", 30);
		noPlayer.remove(WordsColumns.PLAYER);
		try {
			resolver.insert(words, noPlayer);
			fail("inserted a row without its player");
		} catch (SQLException expected) {
		}
	}

	@Test
	public void widgetButtonOpensTheGame() {
		String opens = " button opens com.qualatia.wordsolitaire.activity.WordGameActivity android.intent.action.MAIN"
				+ " {android.intent.category.LAUNCHER}\n";
		// Each call adds one widget and then clicks every widget's button so far.
		assertEquals("widget 1" + opens, Host.widget());
		// A second widget leaves the first one's button working.
		assertEquals("widget 1" + opens + "widget 2" + opens, Host.widget());
	}

	@Test
	public void wallpaperTurnsSixLettersWhileVisible() {
		WallpaperService.Engine engine = Host.wallpaper();
		Host.frames(1000);
		List<ShadowCanvas.TextHistoryEvent> texts = Host.drawn(engine);
		// Each frame draws six letters, so about 27 frames fit in one second.
		int frames = texts.size() / 6;
		assertEquals(27, frames, 1);
		// The angle grows 0.4 degrees per frame.
		assertEquals(0.4f * frames, (float) ReflectionHelpers.getField(engine, "angle"), 0.01f);
		// A quarter of 480 from the centre of 480x800; one letter changed about every 200 ms.
		assertEquals(360f, texts.get(0).x, 0);
		assertEquals(400f, texts.get(0).y, 0);
		assertTrue(texts.get(texts.size() - 1).text.matches("[A-Z]"));
		assertEquals(5, (int) ReflectionHelpers.getField(engine, "nextChangeIndex"), 1);
		// A hidden wallpaper draws nothing more.
		engine.onVisibilityChanged(false);
		Host.frames(500);
		assertEquals(texts.size(), Host.drawn(engine).size());
		engine.onVisibilityChanged(true);
		// Shown again, it draws one more frame, and destroying it stops all further drawing.
		engine.onDestroy();
		Host.frames(500);
		assertEquals(texts.size() + 6, Host.drawn(engine).size());
	}

	@Test
	public void npcSpriteShowsEachFrameOnItsFirstChild() {
		new Host();
		// Tile i starts at x 40·i with width 30 + i and height 50 + i; tile 1 spans 40 to 71.
		float[] tiles = new float[14 * 4];
		for (int i = 0; i < 14; i++) {
			tiles[i * 4] = i * 40;
			tiles[i * 4 + 2] = 30 + i;
			tiles[i * 4 + 3] = 50 + i;
		}
		NPCTexture texture = new NPCTexture("mcard.png", tiles);
		NPCSprite npc = new NPCSprite(200, 300, 100, 100, 1);
		npc.setTexture(texture);
		Sprite child = npc.getSprite(0);
		// Frames 0..17 show plain and 18..35 mirrored, each sizing the child to its tile.
		for (int frame = 0; frame < 36; frame++) {
			npc.setTexture(frame);
			assertEquals(frame >= 18, child.mirror);
			assertEquals(texture.getWidth(child.tile), child.width, 0);
			assertEquals(texture.getHeight(child.tile), child.height, 0);
		}
		// breathe_right gives tile 8 and places the child at 150,207 for the sprite at 200,300.
		npc.setTexture(NPCSprite.breathe_right);
		assertEquals(8, child.tile);
		assertEquals(150, child.x, 0);
		assertEquals(207, child.y, 0);
		npc.setTexture(NPCSprite.squat2_left);
		// Frame 99 changes nothing, so squat2_left's mirrored tile 11 stays.
		npc.setTexture(99);
		assertEquals(11, child.tile);
		assertTrue(child.mirror);
		// A plain Texture is ignored and the NPCTexture stays.
		npc.setTexture(new Texture("shade.png"));
		assertSame(texture, child.texture);

		texture.prepareBuffers();
		// Tile 1 of the 598-wide mcard: plain from 40/598, flipped from its right edge with a negative width.
		assertEquals(40f / 598, texture.buffer_left[1].coords[0], 1e-6);
		assertEquals(71f / 598, texture.buffer_right[1].coords[0], 1e-6);
		assertEquals(40f / 598, texture.buffer_right[1].coords[2], 1e-6);
		// setMirror picks which of the two buffer sets is current.
		texture.setMirror(false);
		assertSame(texture.buffer_left, texture.buffer);
		texture.setMirror(true);
		assertSame(texture.buffer_right, texture.buffer);
	}

	@Test
	public void rTextSpriteTakesOnlyAnRTextTexture() {
		new Host();
		RTextSprite sprite = new RTextSprite(0, 0, 10, 20);
		RTextTexture font = new RTextTexture("number.png");
		sprite.setTexture(font);
		// A texture that is not an RTextTexture is ignored.
		sprite.setTexture(new Texture("shade.png"));
		assertSame(font, sprite.texture);
		// setText also sets the size to the given width and height.
		sprite.setText("42", 16, 14);
		assertEquals("42", sprite.getText());
		assertArrayEquals(new float[] { 16, 14 }, new float[] { sprite.width, sprite.height }, 0);
	}
}
