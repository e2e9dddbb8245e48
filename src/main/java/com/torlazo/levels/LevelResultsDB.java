/*
 * Stores one row of results per level in a SQLite table whose schema comes from a string resource,
 * run once when the database is first created. updateLevelResult writes every field of a
 * LevelResult with an insert-or-replace. getLevelResult reads the row for a level index back into
 * a LevelResult, or returns a fresh one for that index when no row exists.
 */
package com.torlazo.levels;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlazo.R;

public class LevelResultsDB extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "LevelResultsDB";
	/**
	 * Raising this makes the helper call onUpgrade, which does nothing here, so the table would
	 * stay as first created.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String LEVEL_RESULT_TABLE_NAME = "level_result";
	
	private static final String LEVEL_IDX_COL = "level_idx";
	private static final String REMAINING_SECS_COL = "rem_secs";
	private static final String REMAINING_PIECES_COL = "rem_pieces";
	private static final String SECS_MEDAL_COL = "secs_medal";
	private static final String PIECES_MEDAL_COL = "pieces_medal";
	private static final String STARS_COL = "stars";
	private static final String NUM_ATTEMPTS_COL = "num_attempts";
	
	private String _createSQL = null;
	
	public LevelResultsDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// The create statement is read here because onCreate receives only the database and not
		// the context; it runs on the first getWritableDatabase or getReadableDatabase call when
		// no database exists yet.
		_createSQL = context.getString(R.string.database_sql);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {		
		db.execSQL(_createSQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
	}
	
	public void updateLevelResult(LevelResult r) {
		
		SQLiteDatabase db = getWritableDatabase();
		
		ContentValues val = new ContentValues();
		val.put(LEVEL_IDX_COL, r.getLevelIndex());
		val.put(REMAINING_SECS_COL, r.getRemSecs());
		val.put(REMAINING_PIECES_COL, r.getRemPieces());
		val.put(SECS_MEDAL_COL, r.getSecsMedalInt());
		val.put(PIECES_MEDAL_COL, r.getPiecesMedalInt());
		val.put(STARS_COL, r.getStars());
		val.put(NUM_ATTEMPTS_COL, r.getNumAttempts());
		
		// replace inserts the row, and when it clashes with an existing row under the table's
		// constraints that row is dropped first; the stars column is only the null-column hack,
		// used if val were empty.
		db.replace(LEVEL_RESULT_TABLE_NAME, STARS_COL, val);		
	}

	public LevelResult getLevelResult(int levelIdx) {
		
		String[] columns = { REMAINING_SECS_COL, REMAINING_PIECES_COL, SECS_MEDAL_COL, PIECES_MEDAL_COL, STARS_COL, NUM_ATTEMPTS_COL };
		
		SQLiteDatabase db = getReadableDatabase();
		// The level index is an int, so appending it yields a selection such as level_idx=3.
		Cursor c = db.query(LEVEL_RESULT_TABLE_NAME, columns, LEVEL_IDX_COL + "=" + levelIdx, null, null, null, null);
		
		LevelResult r;

		if (c.moveToFirst()) {
			
			r = new LevelResult(levelIdx);
			
			// Cursor indices follow the order of the columns array. Medals are stored as ints, and
			// any nonzero value counts as earned. Null remaining seconds and pieces stay null; null
			// stars read as 0, since setStars would turn null into 5.
			r.setRemSecs(c.isNull(0) ? null : c.getInt(0));
			r.setRemPieces(c.isNull(1) ? null : c.getInt(1));
			r.setSecsMedal(c.getInt(2) != 0);
			r.setPiecesMedal(c.getInt(3) != 0);
			r.setStars(c.getInt(4));
			r.setNumAttempts(c.getInt(5));
			
		} else {
			// With no stored row, the result carries whatever defaults the LevelResult constructor
			// sets.
			r = new LevelResult(levelIdx);
		}
		c.close();
			
		return r;
	}

}
