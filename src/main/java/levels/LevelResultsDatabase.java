/*
 * Stores one row of results per level in the level_result table of a SQLite database and reads it
 * back as LevelProgress objects. The schema comes from a string resource, which onCreate runs when
 * the database file is first made. ChapterChooser reads results through loadResult to sum chapter
 * totals, and saveResult writes a row from the same LevelProgress fields. Each read or write opens
 * the database and, except in getTotalMedals, closes it again.
 */
package levels;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlazo.R;

public class LevelResultsDatabase extends SQLiteOpenHelper {
    /**
     * SQL text from the database_sql resource, read in the constructor and executed only by
     * onCreate.
     */
    private final String createSql;

    public LevelResultsDatabase(Context context) {
        // Version 1 of the database file named LevelResultsDB; the file is opened lazily by the
        // first get*Database call.
        super(context, "LevelResultsDB", null, 1);
        createSql = context.getString(R.string.database_sql);
    }

    /**
     * Returns the stored row, or a fresh LevelProgress holding only the index when no row exists.
     * Columns are read by position, so the projection order must match the getInt indices below.
     */
    public LevelProgress loadResult(int levelIndex) {
        String[] projection = {
                "rem_secs",
                "rem_pieces",
                "secs_medal",
                "pieces_medal",
                "stars",
                "num_attempts"
        };
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(
                "level_result",
                projection,
                "level_idx=" + levelIndex,
                null, null, null, null);
        LevelProgress result;
        // Only the first matching row is read, even if the query matches more than one.
        if (cursor.moveToFirst()) {
            result = new LevelProgress(levelIndex);
            result.setRemainingTime(cursor.getInt(0));
            result.setRemainingPieces(cursor.getInt(1));
            result.setTimeMedal(cursor.getInt(2) != 0);
            result.setPiecesMedal(cursor.getInt(3) != 0);
            // Stars are set only from a stored row, so a level with no row keeps whatever stars
            // value a new LevelProgress has.
            result.setStars(cursor.getInt(4));
            result.setAttempts(cursor.getInt(5));
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            result = new LevelProgress(levelIndex);
        }
        return result;
    }

    public int getTotalMedals() {
        // Adds the two medal columns over every row: with three rows holding medal flags (1,0),
        // (1,1) and (0,0), the sum is 3.
        String rawQuery = String.format("SELECT SUM(%s) + SUM(%s) FROM %s",
                "secs_medal",
                "pieces_medal",
                "level_result");
        Cursor cursor = getReadableDatabase().rawQuery(rawQuery, null);
        if (cursor.moveToFirst()) {
            int result = cursor.getInt(0);
            cursor.close();
            return result;
        } else {
            cursor.close();
            return 0;
        }
    }

    public void saveResult(LevelProgress progress) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("level_idx", progress.getLevelIndex());
        values.put("rem_secs", progress.getRemainingTime());
        values.put("rem_pieces", progress.getRemainingPieces());
        values.put("secs_medal", progress.getTimeMedalCode());
        values.put("pieces_medal", progress.getPiecesMedalCode());
        values.put("stars", progress.getStars());
        values.put("num_attempts", progress.getAttempts());
        // replace inserts the row or, on a conflict with a unique constraint declared in the
        // schema SQL, deletes the old row and inserts this one. The "stars" argument only matters
        // when values is empty, which never happens here.
        db.replace("level_result", "stars", values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null)
            db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
