/*
 * Checks that the results database stores every field of a level's progress, keeps one row per
 * level when the level is saved again, and caps stars at five.
 */
package levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2 rest on these: the results kept per level, one row each. */
@RunWith(RobolectricTestRunner.class)
public class LevelResultsDatabaseTest {

	/**
	 * Joins all fields into one string so a whole row is checked in one assertion; null fields
	 * print as "null".
	 */
	static String columns(LevelProgress p) {
		return p.getLevelIndex() + " " + p.getRemainingTime() + " " + p.getRemainingPieces() + " "
				+ p.hasTimeMedal() + " " + p.hasPiecesMedal() + " " + p.getStars() + " " + p.getAttempts();
	}

	static LevelProgress progress(int level, int secs, int pieces, boolean timeMedal,
			boolean piecesMedal, int stars, int attempts) {
		LevelProgress p = new LevelProgress(level);
		p.setRemainingTime(secs);
		p.setRemainingPieces(pieces);
		p.setTimeMedal(timeMedal);
		p.setPiecesMedal(piecesMedal);
		p.setStars(stars);
		p.setAttempts(attempts);
		return p;
	}

	@Test
	public void everyColumnRoundTripsOneRowPerLevelAndStarsCapAtFive() {
		LevelResultsDatabase db = new LevelResultsDatabase(RuntimeEnvironment.getApplication());
		// A level with no row still loads as a progress with its index, null time, pieces and
		// stars, false medals and zero attempts.
		assertEquals("7 null null false false null 0", columns(db.loadResult(7)));

		db.saveResult(progress(7, 41, 6, true, false, 3, 2));
		db.saveResult(progress(8, 9, 1, false, true, 1, 4));
		assertEquals("7 41 6 true false 3 2", columns(db.loadResult(7)));
		assertEquals("8 9 1 false true 1 4", columns(db.loadResult(8)));

		// Saving level 7 again replaces its values: stars given as 9 come back as 5, and the count
		// query below confirms a single row.
		db.saveResult(progress(7, 12, 0, false, true, 9, 3));
		assertEquals("7 12 0 false true 5 3", columns(db.loadResult(7)));
		try (Cursor rows = db.getReadableDatabase()
				.rawQuery("SELECT COUNT(*) FROM level_result WHERE level_idx = ?", new String[] {"7"})) {
			rows.moveToFirst();
			assertEquals(1, rows.getInt(0));
		}
		// Level 6 was never saved, so it has no stars, even though its neighbours have rows.
		assertNull(db.loadResult(6).getStars());
	}
}
