package com.qualatia.wordsolitaire.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * <p>
 * Table holds basic information of level finished.
 * </p>
 * 
 */
public class ScoreColumns implements BaseColumns {
	
	/**
	 * Holds only constants, and the private constructor prevents instances. The column names must
	 * match the scorerank table created in WordGameContentProvider and its projection map, because
	 * queries accept only mapped names. ID must equal "_id" so cursors work with list adapters.
	 */
	private ScoreColumns() {};
	
	/**
	 * The authority for the ScoreColumns provider.
	 */
	public static final String AUTHORITY = "com.qualatia.wordsolitaire";
	
    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/scorerank");           
	
	/**
	 * The MIME type of {@link #CONTENT_URI} providing a directory of ScoreColumns objects.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/scorerank";

	/**
	 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single ScoreColumns object.
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/scorerank";
	
	/**
	 * The default sort order for this table
	 */
	public static final String DEFAULT_SORT_ORDER = "date DESC";

	/**
	 * finish date<br>
	 * Type: LONG
	 */
	public static final String date = "date";
	
	/**
	 * level <br>
	 * Type: INTEGER
	 */
	public static final String LEVEL = "level";
	
	/**
	 * score <br>
	 * Type: INTEGER
	 */
	public static final String SCORE = "score";
    
	/**
	 * move times <br>
	 * Type: INTEGER
	 */
	public static final String MOVES = "moves";
	
	/**
	 * time spent <br>
	 * Type: INTEGER
	 */
	public static final String TIME = "time";
	
	/**
	 * player name <br>
	 * Type: TEXT
	 */
	public static final String PLAYER = "player";
	
	/**
	 * id entry. <br>
	 * Type: INTEGER, PRIMARY KEY AUTOINCREMENT
	 */
	public static final String ID = "_id";
}
