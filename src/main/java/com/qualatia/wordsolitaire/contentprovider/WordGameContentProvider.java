/*
 * Stores game results in SQLite and serves them through content URIs: a score table (level, score,
 * moves, time, player) and a words table (word, points, player). A static block builds the URI
 * matcher and column maps before any call. DatabaseHelper creates the schema and rebuilds it on
 * version change. query, insert, delete and update accept only the two whole-table URIs. getType
 * also accepts single-row URIs. Each write sends a change notification that refreshes the cursors
 * query registered.
 */
package com.qualatia.wordsolitaire.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

/**
 * <p>
 * all methods actually works here
 * </p>
 * 
 */
public class WordGameContentProvider extends ContentProvider {
	
	private static final String TAG = "WordGameContentProvider"; 
	
	/**
	 * debug switch
	 */
	private static final boolean DEBUG = false;

	private static final String DATABASE_NAME = "wordgame.db";
	/**
	 * Changing this number makes onUpgrade drop and recreate both tables on the next open, losing
	 * every stored row.
	 */
	private static final int DATABASE_VERSION = 8;
	private static final String TABLE_SCORE_RANK = "scorerank";
	private static final String TABLE_WORDS_RANK = "wordsrank";
	
    public static final String AUTHORITY = "com.qualatia.wordsolitaire";
	
    /**
     * The path segment equals the table name, so these URIs match the patterns registered in the
     * static block.
     */
    public static final Uri CONTENT_SCORERANK_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_SCORE_RANK);           
    public static final Uri CONTENT_WORDSRANK_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_WORDS_RANK);
    
    /**
     * getType returns these same generic types for both tables.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/wordgame";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/wordgame";
	
	/*
     * Constants used by the Uri matcher to choose an action based on the pattern
     * of the incoming URI
     */
    private static final int SCOREALL = 1;
    /**
     * The item codes are recognised only by getType. query, insert, delete and update reject such
     * URIs.
     */
    private static final int SCOREITEM = 2;
    private static final int WORDSALL = 3;
    private static final int WORDSITEM = 4;
	
    /**
     * A UriMatcher instance
     */
    private static final UriMatcher sUriMatcher;

    /**
     * A projection map used to select columns from the database
     */
    private static HashMap<String, String> sScoreProjectionMap;
    /**
     * Maps each column name a caller may request to the real column. With a null projection the
     * query builder selects the mapped columns.
     */
    private static HashMap<String, String> sWordsProjectionMap;
	
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every column except the id is NOT NULL, so an insert missing, for example, the
			// player value fails. AUTOINCREMENT ids are never reused after a delete.
			db.execSQL("CREATE TABLE " + TABLE_SCORE_RANK + " ("
					+ ScoreColumns.ID 					+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ ScoreColumns.date					+ " LONG NOT NULL,"
					+ ScoreColumns.LEVEL				+ " INTEGER NOT NULL,"
					+ ScoreColumns.SCORE				+ " INTEGER NOT NULL,"
					+ ScoreColumns.MOVES				+ " INTEGER NOT NULL,"
					+ ScoreColumns.TIME					+ " INTEGER NOT NULL,"
					+ ScoreColumns.PLAYER				+ " TEXT NOT NULL);");
			
            db.execSQL("CREATE TABLE " + TABLE_WORDS_RANK + " ("
                    + WordsColumns.ID 				+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + WordsColumns.date             + " LONG NOT NULL,"
                    + WordsColumns.WORD             + " TEXT NOT NULL,"
                    + WordsColumns.POINTS           + " INTEGER NOT NULL,"
                    + WordsColumns.PLAYER           + " TEXT NOT NULL);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The upgrade ignores oldVersion and newVersion and always rebuilds from empty tables.
			db.execSQL("drop table if exists " + TABLE_SCORE_RANK);
            db.execSQL("drop table if exists " + TABLE_WORDS_RANK);
			onCreate(db);
		}
	}
	
	/**
	 * implement methods in ContentProvider 
	 */
	
	private DatabaseHelper mOpenHelper;
	
	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		// Opens the database right away, so creation or upgrade runs when the provider starts
		// rather than on the first query.
		mOpenHelper.getWritableDatabase();
        if ( mOpenHelper == null ) {
            Log.e(TAG, "datebasehelper create failed");
        }
        return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (mOpenHelper == null) {
            mOpenHelper = new DatabaseHelper(getContext());
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // Only whole-table URIs are served. A row URI such as .../scorerank/5 reaches the default
        // case and throws.
        switch (sUriMatcher.match(uri)) {
            case SCOREALL:
                qb.setTables(TABLE_SCORE_RANK);
                qb.setProjectionMap(sScoreProjectionMap);
                break;

            case WORDSALL:
                qb.setTables(TABLE_WORDS_RANK);
                qb.setProjectionMap(sWordsProjectionMap);
                break;
                
            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // No grouping or having clause. A null selection returns every row, and sortOrder is
        // passed through as given.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Tells the Cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
	}

	@Override
	public String getType(Uri uri) {
		String result = null;
        switch (sUriMatcher.match(uri)) {
            case WORDSALL:
                result = CONTENT_TYPE;
                break;
            case WORDSITEM:
                result = CONTENT_ITEM_TYPE;
                break;
            case SCOREALL:
                result = CONTENT_TYPE;
                break;
            case SCOREITEM:
            	result = CONTENT_ITEM_TYPE;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (mOpenHelper == null) {
            mOpenHelper = new DatabaseHelper(getContext());
        }
        int match = sUriMatcher.match(uri);
        // Row URIs and unknown URIs are refused before the database is opened.
        if ( match != SCOREALL && match != WORDSALL) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        if (match == SCOREALL) {
            // db.insert returns -1 on failure, for example a NOT NULL violation. The check below
            // then falls through to the SQLException.
            long rowId = db.insert(TABLE_SCORE_RANK, null, values);
            // The row URI is built before the check but returned only for a positive id.
            Uri noteUri = ContentUris.withAppendedId(CONTENT_SCORERANK_URI, rowId);
            if (rowId > 0) {
                getContext().getContentResolver().notifyChange(noteUri, null);
                return noteUri;
            }
        } else if (match == WORDSALL) {
            long rowId = db.insert(TABLE_WORDS_RANK, null, values);
            Uri noteUri = ContentUris.withAppendedId(CONTENT_WORDSRANK_URI, rowId);
            if (rowId > 0) {
                getContext().getContentResolver().notifyChange(noteUri, null);
                return noteUri;
            }
        }
        // Reached only when neither insert produced a positive row id.
        throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		if (mOpenHelper == null) {
            mOpenHelper = new DatabaseHelper(getContext());
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case SCOREALL:
                // A null where clause deletes every row, and count reports how many were removed.
                count = db.delete(TABLE_SCORE_RANK, where, whereArgs);
                break;
            
            case WORDSALL:
                count = db.delete(TABLE_WORDS_RANK, where, whereArgs);
                break;
                
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies on the table URI even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		if (mOpenHelper == null) {
            mOpenHelper = new DatabaseHelper(getContext());
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case SCOREALL:
                // A null where clause updates every row. Observers are notified after the write.
                count = db.update(TABLE_SCORE_RANK, values, where, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return count;

            case WORDSALL:
                count = db.update(TABLE_WORDS_RANK, values, where, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
        }
        // Any code the switch does not return on, including the item codes and NO_MATCH, ends
        // here.
        throw new IllegalArgumentException("Unknown URI " + uri);
	}

    /**
     * static initialization
     */
    static {

        // Runs once when the class loads, before any instance method reads these statics. The "#"
        // pattern matches one numeric path segment.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, TABLE_SCORE_RANK, SCOREALL);
        sUriMatcher.addURI(AUTHORITY, TABLE_SCORE_RANK + "/#", SCOREITEM);
        sUriMatcher.addURI(AUTHORITY, TABLE_WORDS_RANK, WORDSALL);
        sUriMatcher.addURI(AUTHORITY, TABLE_WORDS_RANK + "/#", WORDSITEM);

        sScoreProjectionMap = new HashMap<String, String>();
        sScoreProjectionMap.put(ScoreColumns.ID,               ScoreColumns.ID);
        sScoreProjectionMap.put(ScoreColumns.date,             ScoreColumns.date);
        sScoreProjectionMap.put(ScoreColumns.LEVEL,            ScoreColumns.LEVEL);
        sScoreProjectionMap.put(ScoreColumns.SCORE,            ScoreColumns.SCORE);
        sScoreProjectionMap.put(ScoreColumns.MOVES,            ScoreColumns.MOVES);
        sScoreProjectionMap.put(ScoreColumns.TIME,             ScoreColumns.TIME);
        sScoreProjectionMap.put(ScoreColumns.PLAYER,           ScoreColumns.PLAYER);
        
        sWordsProjectionMap = new HashMap<String, String>();
        sWordsProjectionMap.put(WordsColumns.ID,                WordsColumns.ID);
        sWordsProjectionMap.put(WordsColumns.date,             WordsColumns.date);
        sWordsProjectionMap.put(WordsColumns.WORD,             WordsColumns.WORD);
        sWordsProjectionMap.put(WordsColumns.POINTS,           WordsColumns.POINTS);
        sWordsProjectionMap.put(WordsColumns.PLAYER,           WordsColumns.PLAYER);
    }
}
