package com.qualatia.wordsolitaire.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * <p>
 * Table holds information of one word used.
 * </p>
 * 
 */
public class WordsColumns implements BaseColumns {
    
    /**
     * Holds only constants, and the private constructor prevents instances. The column names must
     * match the wordsrank table created in WordGameContentProvider and its projection map, because
     * queries accept only mapped names. ID must equal "_id" so cursors work with list adapters.
     */
    private WordsColumns() {};
    
    /**
     * The authority for the WordsColumns provider.
     */
    public static final String AUTHORITY = "com.qualatia.wordsolitaire";
    
    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/wordsrank");           
    
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of WordsColumns objects.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/wordsrank";

    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single WordsColumns object.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/wordsrank";
    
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
     * word <br>
     * Type: TEXT
     */
    public static final String WORD = "word";
    
    /**
     * word point <br>
     * Type: INTEGER
     */
    public static final String POINTS = "points";
    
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
