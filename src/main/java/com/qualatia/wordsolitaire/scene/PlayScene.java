/*
 * Runs one deal shared by the quick and campaign modes: the constructor turns the word list and
 * the level's magic count into a shuffled stock and lays out every sprite, recording its touch
 * rectangle. Each release in onTouch makes at most one move: draw the stock's top card to the
 * first free place, burn the table back under the stock for one fire, take the panel's last card
 * back, or append a table card to the panel. Each move then goes through checkWord, which scores a
 * spelled word, logs it and, after the last word, lets win record the game, call the subclass's
 * onWin and open the congratulation scene. onGameLoop adds elapsed uptime to the play time,
 * restarting from the moment the scene is set.
 */
package com.qualatia.wordsolitaire.scene;

import android.content.ContentValues;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telrora.rokon.DrawableObject;
import com.telrora.rokon.Scene;
import com.telrora.rokon.Sprite;
import com.telrora.rokon.TextSprite;
import com.telrora.rokon.Texture;
import com.telrora.rokon.background.FixedBackground;
import com.qualatia.wordsolitaire.AudioController;
import com.qualatia.wordsolitaire.GamePreference;
import com.qualatia.wordsolitaire.SoundsConstants;
import com.qualatia.wordsolitaire.Textures;
import com.qualatia.wordsolitaire.activity.WordGameActivity;
import com.qualatia.wordsolitaire.contentprovider.ScoreColumns;
import com.qualatia.wordsolitaire.contentprovider.WordGameContentProvider;
import com.qualatia.wordsolitaire.contentprovider.WordsColumns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The game that quick play (GameScene) and the campaign (CampaignScene) share: the stock, the fire
 * card, six table places and the word panel, under the note row of points, moves and time. The
 * deck holds every letter of the deal's words and the level's magic cards, which stand for any
 * letter in the panel.
 */
public abstract class PlayScene extends Scene {
	/**
	 * Sizes both the table and the panel, so no word longer than six letters can be spelled.
	 */
	private static final int PLACES = 6;
	private static final char MAGIC = '*';
	/**
	 * Layer 0 holds the fixed sprites, layer 1 the cards that refresh clears and refills, layer 2
	 * the numbers drawn over them.
	 */
	private static final int CARD_LAYER = 1;
	private static final int TEXT_LAYER = 2;

	protected WordGameActivity mActivity;
	protected int mLevel;
	/** The deal's words not yet made. */
	final List<String> mWords = new ArrayList<String>();
	/** Face-down cards, top first. */
	final LinkedList<Character> mStock = new LinkedList<Character>();
	/** Open cards by place; null where a place is free. */
	final Character[] mTable = new Character[PLACES];
	/**
	 * Cards laid towards a word, in order, never more than PLACES of them.
	 */
	final List<Character> mPanel = new ArrayList<Character>();
	/**
	 * mFires is the number of burns left.
	 */
	int mFires, mScore, mMoves;
	/** Play time in ms, counted only while this scene runs its frames. */
	long mTime;
	/**
	 * Uptime at the previous tick, from which onGameLoop measures the next gap.
	 */
	private long mLastTick;

	/**
	 * Each rectangle is a sprite's bounds in game coordinates at the time it was registered.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	Sprite mStockSprite, mBurnSprite, mSuspend;
	Sprite[] mPlaceSprites = new Sprite[PLACES];
	Sprite[] mPanelSprites = new Sprite[PLACES];
	TextSprite mFireText, mPointsText, mMovesText, mTimeText;

	/**
	 * cardList is the deal, its words in capitals separated by spaces. Levels past the last entry of
	 * quickFire and quickMagic use that entry.
	 */
	public PlayScene(WordGameActivity activity, int level, String cardList, Texture modeLabel) {
		super(3, new int[] { 6, 13, 4 });
		setBackground(background = new FixedBackground(Textures.gameBackground));
		mActivity = activity;
		mLevel = level;
		// Clamps the level to the tables: with three entries, level 5 reads index 2 and level 1
		// index 0; level must be 1 or more, and quickMagic at least as long as quickFire.
		int index = Math.min(level, WordGameActivity.quickFire.length) - 1;
		mFires = WordGameActivity.quickFire[index];
		// Runs of spaces count as one separator, so "CAT  DOG" gives two words and six letter
		// cards.
		for (String word : cardList.trim().split(" +")) {
			mWords.add(word);
			for (char c : word.toCharArray()) {
				mStock.add(c);
			}
		}
		for (int i = 0; i < WordGameActivity.quickMagic[index]; i++) {
			mStock.add(MAGIC);
		}
		// Shuffled once; after this, burned cards only ever go to the bottom.
		Collections.shuffle(mStock);

		int width = WordGameActivity.mWindowWidth;
		// The letter strip holds its tiles 13 across and two down, one per letter A..Z, so a card
		// is a 13th of its width and half its height.
		float cardWidth = Textures.mcard.getWidth() / 13;
		float cardHeight = Textures.mcard.getHeight() / 2;
		// Six cards and seven equal gaps fill the width: at 320 wide with 40-wide cards, gap is
		// (320 - 240) / 7, about 11.4.
		float gap = (width - PLACES * cardWidth) / (PLACES + 1);

		Sprite label = new Sprite(gap, gap, modeLabel.getWidth(), modeLabel.getHeight());
		label.setTexture(modeLabel);
		add(0, label);
		mSuspend = new Sprite(width - Textures.suspend.getWidth() - gap, gap,
				Textures.suspend.getWidth(), Textures.suspend.getHeight());
		mSuspend.setTexture(Textures.suspend);
		add(0, mSuspend);
		addTouchRegion(mSuspend);

		// The note row: each label with its number in its lower half.
		float noteY = 2 * gap + Math.max(label.getHeight(), mSuspend.getHeight());
		Texture[] notes = { Textures.mPTS, Textures.mMOVE, Textures.mTIME };
		TextSprite[] numbers = new TextSprite[3];
		// Four equal gaps around and between the three labels.
		float noteGap = (width - notes[0].getWidth() - notes[1].getWidth() - notes[2].getWidth()) / 4f;
		float noteX = noteGap;
		for (int i = 0; i < 3; i++) {
			Sprite note = new Sprite(noteX, noteY, notes[i].getWidth(), notes[i].getHeight());
			note.setTexture(notes[i]);
			add(0, note);
			numbers[i] = new TextSprite(noteX + gap, noteY + notes[i].getHeight() / 2,
					WordGameActivity.fontSizeWidth1, WordGameActivity.fontSizeHeight1);
			numbers[i].setTexture(Textures.mNumber);
			add(TEXT_LAYER, numbers[i]);
			noteX += notes[i].getWidth() + noteGap;
		}
		mPointsText = numbers[0];
		mMovesText = numbers[1];
		mTimeText = numbers[2];

		float stockY = noteY + Textures.mPTS.getHeight() + gap;
		// Not added here: refresh chooses its texture and puts it on the card layer.
		mStockSprite = new Sprite(gap, stockY, cardWidth, cardHeight);
		addTouchRegion(mStockSprite);
		mBurnSprite = new Sprite(width - Textures.burncard.getWidth() - gap, stockY,
				Textures.burncard.getWidth(), Textures.burncard.getHeight());
		mBurnSprite.setTexture(Textures.burncard);
		add(0, mBurnSprite);
		addTouchRegion(mBurnSprite);
		// Centres the fire count on the burn card.
		mFireText = new TextSprite(mBurnSprite.getX() + (mBurnSprite.getWidth() - WordGameActivity.fontSizeWidth) / 2,
				stockY + (mBurnSprite.getHeight() - WordGameActivity.fontSizeHeight) / 2,
				WordGameActivity.fontSizeWidth, WordGameActivity.fontSizeHeight);
		mFireText.setTexture(Textures.mBurnFigure);
		add(TEXT_LAYER, mFireText);

		float tableY = stockY + cardHeight + 2 * gap;
		float panelY = tableY + cardHeight + 3 * gap;
		for (int i = 0; i < PLACES; i++) {
			mPlaceSprites[i] = new Sprite(gap + i * (cardWidth + gap), tableY, cardWidth, cardHeight);
			addTouchRegion(mPlaceSprites[i]);
			mPanelSprites[i] = new Sprite(gap + i * (cardWidth + gap), panelY, cardWidth, cardHeight);
			addTouchRegion(mPanelSprites[i]);
		}
	}

	/** Quick play and the campaign each keep their own state for the next start. */
	protected abstract void onWin();

	/** Shows the cards, counters and fires as they stand. */
	private void refresh() {
		// Clearing first makes cards that left a place or the panel disappear.
		clearLayer(CARD_LAYER);
		// An empty stock shows extra[1] instead of the card back.
		mStockSprite.setTexture(mStock.isEmpty() ? Textures.extra[1] : Textures.cardBackground);
		add(CARD_LAYER, mStockSprite);
		for (int i = 0; i < PLACES; i++) {
			if (mTable[i] != null) {
				showCard(mPlaceSprites[i], mTable[i], Textures.specialCard, Textures.mcard);
			}
			if (i < mPanel.size()) {
				showCard(mPanelSprites[i], mPanel.get(i), Textures.WildFrame, Textures.cardInPanel);
			}
		}
		mFireText.setText(String.valueOf(mFires));
		setNumber(mPointsText, mScore);
		setNumber(mMovesText, mMoves);
		setNumber(mTimeText, (int) (mTime / 1000));
	}

	private void showCard(Sprite sprite, char card, Texture magic, Texture letters) {
		if (card == MAGIC) {
			sprite.setTexture(magic);
		} else {
			sprite.setTexture(letters);
			// The tile is the letter's offset from 'A', so 'C' shows tile 2.
			sprite.setTextureTile(card - 'A');
		}
		add(CARD_LAYER, sprite);
	}

	private void setNumber(TextSprite sprite, int number) {
		String text = String.valueOf(number);
		sprite.setText(text);
		// Width follows the digit count: 120 is three digits wide.
		sprite.setSize(text.length() * WordGameActivity.fontSizeWidth1, WordGameActivity.fontSizeHeight1);
	}

	/**
	 * Scans from the left and gives -1 when all six places hold a card.
	 */
	private int freePlace() {
		for (int i = 0; i < PLACES; i++) {
			if (mTable[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Eats the panel's cards as soon as they spell a deal word not yet made. */
	private void checkWord() {
		// The first matching word in deal order is taken.
		for (String word : mWords) {
			if (spells(word)) {
				// The method returns right after this removal, so the list is not iterated again
				// once changed.
				mWords.remove(word);
				mPanel.clear();
				// HORSE scores 50.
				int points = 10 * word.length();
				mScore += points;
				ContentValues values = new ContentValues();
				values.put(WordsColumns.date, today());
				values.put(WordsColumns.WORD, word);
				values.put(WordsColumns.POINTS, points);
				values.put(WordsColumns.PLAYER, GamePreference.getPlayerName());
				mActivity.getContentResolver().insert(WordGameContentProvider.CONTENT_WORDSRANK_URI, values);
				AudioController.playSound(SoundsConstants.SOUND_EATING_CARD, false);
				if (mWords.isEmpty()) {
					win();
				}
				return;
			}
		}
	}

	private boolean spells(String word) {
		// Lengths must match, so each magic card stands for exactly one letter.
		if (word.length() != mPanel.size()) {
			return false;
		}
		for (int i = 0; i < word.length(); i++) {
			// get unboxes to char, so these compare values; a magic card matches any letter at its
			// position.
			if (mPanel.get(i) != MAGIC && mPanel.get(i) != word.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	private void win() {
		ContentValues values = new ContentValues();
		values.put(ScoreColumns.date, today());
		values.put(ScoreColumns.LEVEL, mLevel);
		values.put(ScoreColumns.SCORE, mScore);
		values.put(ScoreColumns.MOVES, mMoves);
		values.put(ScoreColumns.TIME, (int) (mTime / 1000));
		values.put(ScoreColumns.PLAYER, GamePreference.getPlayerName());
		mActivity.getContentResolver().insert(WordGameContentProvider.CONTENT_SCORERANK_URI, values);
		onWin();
		// Packs score and level in one int: score 120 at level 2 gives 120002, with the level in
		// the last three digits while below 1000.
		mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_CONGRATULATION_SCENE, mScore * 1000 + mLevel, null);
	}

	/** The date as a number, 20261217 for 17 December 2026. */
	private static long today() {
		return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	@Override
	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
		// Only the release acts, so a tap makes one move, not two.
		if (action != MotionEvent.ACTION_UP) {
			return;
		}
		DrawableObject object = getTouchObject((int) x, (int) y);
		// Found before the branches, since both drawing and taking back need a free place.
		int free = freePlace();
		if (object == mSuspend) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_CLICK, false);
			// Leaving neither counts a move nor redraws.
			mActivity.moveToScene(WordGameActivity.MAIN_ACTIVITY_SELECT_SCENE, 0, null);
			return;
		} else if (object == mStockSprite) {
			if (mStock.isEmpty() || free < 0) {
				return;
			}
			mTable[free] = mStock.removeFirst();
			AudioController.playSound(SoundsConstants.SOUND_TURN_PAGE, false);
		} else if (object == mBurnSprite) {
			// Without fires nothing happens and no move is counted.
			if (mFires == 0) {
				return;
			}
			for (int i = 0; i < PLACES; i++) {
				if (mTable[i] != null) {
					// Table cards go under the stock in place order; the panel is untouched.
					mStock.addLast(mTable[i]);
					mTable[i] = null;
				}
			}
			mFires--;
		} else if (!mPanel.isEmpty() && object == mPanelSprites[mPanel.size() - 1]) {
			if (free < 0) {
				return;
			}
			mTable[free] = mPanel.remove(mPanel.size() - 1);
		} else {
			int place = Arrays.asList(mPlaceSprites).indexOf(object);
			if (place < 0 || mTable[place] == null || mPanel.size() == PLACES) {
				return;
			}
			mPanel.add(mTable[place]);
			mTable[place] = null;
			AudioController.playSound(SoundsConstants.SOUND_RIGHT_PLACED, false);
		}
		// A burn counts as a move too.
		mMoves++;
		checkWord();
		refresh();
	}

	private void addTouchRegion(DrawableObject object) {
		Rect rect = new Rect((int) object.getX(), (int) object.getY(),
				(int) (object.getX() + object.getWidth()), (int) (object.getY() + object.getHeight()));
		mTouchRegion.put(rect, object);
	}

	private DrawableObject getTouchObject(int x, int y) {
		for (Rect rect : mTouchRegion.keySet()) {
			if (rect.contains(x, y)) {
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}

	/** Time counts from now, so time spent elsewhere is not counted. */
	public void myResume() {
		// Restarts timing so time spent outside this scene is not added.
		mLastTick = SystemClock.uptimeMillis();
	}

	@Override
	protected void onSetScene() {
		myResume();
		refresh();
	}

	@Override
	public void onGameLoop() {
		long now = SystemClock.uptimeMillis();
		// Adds only the time since the previous tick or since myResume.
		mTime += now - mLastTick;
		mLastTick = now;
		setNumber(mTimeText, (int) (mTime / 1000));
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onKeyDown(int keyCode) {
	}

	@Override
	public void onKeyUp(int keyCode) {
	}
}
