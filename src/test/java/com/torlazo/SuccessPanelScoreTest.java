package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.sprite.InventoryScene;
import levels.LevelProgress;
import levels.LevelResultsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: the success panel's stars and medals, the saved results and the unused medals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SuccessPanelScoreTest {

	static GameDriver start(int level, int unusedMedals) {
		WinLevelAndNextTest.prefs().edit().putInt("unusedMedals", unusedMedals).commit();
		return GameDriver.start(level, false);
	}

	/** The clock shows the given seconds when the hatch ends, as EggController reports it. */
	static Game win(GameDriver driver, int seconds) {
		InventoryScene scene = driver.view().getScene();
		scene.findCountdown("reloj").setSeconds(seconds);
		scene.notifyGameOver(true);
		shadowOf(Looper.getMainLooper()).idle();
		Game game = driver.game();
		assertEquals(View.VISIBLE, game.findViewById(R.id.successLayout).getVisibility());
		return game;
	}

	static void assertPanel(Game game, int seconds, int pieces, int frozenItems, boolean timeMedal,
			boolean piecesMedal, boolean frozenNotice, int stars) {
		assertEquals(game.getString(R.string.remaining_time, seconds),
				((TextView) game.findViewById(R.id.remainingTime)).getText().toString());
		assertEquals(game.getString(R.string.remaining_pieces, pieces, frozenItems),
				((TextView) game.findViewById(R.id.remainingPieces)).getText().toString());
		assertEquals(timeMedal, game.findViewById(R.id.remainingTimeMedal).getVisibility() == View.VISIBLE);
		assertEquals(piecesMedal, game.findViewById(R.id.remainingPiecesMedal).getVisibility() == View.VISIBLE);
		assertEquals(frozenNotice, game.findViewById(R.id.frozenTimeAcquired).getVisibility() == View.VISIBLE);
		assertEquals(stars, WinLevelAndNextTest.fullStars(game));
	}

	static void assertRow(Game game, int level, int rating, int seconds, int pieces,
			boolean timeMedal, boolean piecesMedal, int attempts) {
		LevelProgress row = new LevelResultsDatabase(game).loadResult(level);
		assertEquals(Integer.valueOf(rating), row.getStars());
		assertEquals(Integer.valueOf(seconds), row.getRemainingTime());
		assertEquals(Integer.valueOf(pieces), row.getRemainingPieces());
		assertEquals(timeMedal, row.hasTimeMedal());
		assertEquals(piecesMedal, row.hasPiecesMedal());
		assertEquals(attempts, row.getAttempts());
	}

	static int unusedMedals() {
		return WinLevelAndNextTest.prefs().getInt("unusedMedals", -1);
	}

	@Test
	public void medalsStarsAndBestValuesOverFourWins() {
		// Level 27: 80 s, 5 pieces, limits 45 s and 4 pieces.
		// 5 s and 5 pieces left: time stars (25 + 22) / 45 = 1, piece stars 25 / 4 = 6, mean 3.
		// Only the pieces medal (5 > 4); 4 unused medals become 5, so a frozen-time item is won.
		Game game = win(start(27, 4), 5);
		assertPanel(game, 5, 5, 0, false, true, true, 3);
		assertRow(game, 27, 3, 5, 5, false, true, 1);
		assertEquals(5, unusedMedals());

		// With 5 unused medals the strip holds a frozen-time item: 6 pieces against 4 + 1.
		// 50 s: time stars 272 / 45 = 6, piece stars 30 / 5 = 6; the time medal is new, the pieces
		// medal was already won, so 6 unused medals and no notice.
		GameDriver second = start(27, unusedMedals());
		assertEquals(1, second.view().getScene().findStrip("piezas").countOf("frozenTime"));
		game = win(second, 50);
		assertPanel(game, 50, 5, 1, true, true, false, 5);
		assertRow(game, 27, 5, 50, 6, true, true, 2);
		assertEquals(6, unusedMedals());

		// The frozen-time item is used: 5 pieces against 4 + 1 earn no medal, and using it costs
		// 5 medals. The row keeps its best values and counts a third attempt.
		GameDriver third = start(27, unusedMedals());
		third.click(R.id.gameViewPlay);
		Point camera = third.view().getScene().getCameraOffset();
		third.dragPiece(0, camera.x + 320, camera.y + 192, 64, 64);
		assertEquals(0, third.view().getScene().findStrip("piezas").countOf("frozenTime"));
		game = win(third, 10);
		assertPanel(game, 10, 5, 0, false, false, false, 3);
		assertRow(game, 27, 5, 50, 6, true, true, 3);
		assertEquals(1, unusedMedals());

		// 10 unused medals give two frozen-time items: both used cost 10.
		GameDriver fourth = start(27, 10);
		fourth.click(R.id.gameViewPlay);
		fourth.dragPiece(0, camera.x + 320, camera.y + 192, 64, 64);
		fourth.dragPiece(0, camera.x + 320, camera.y + 192, 64, 64);
		assertEquals(0, fourth.view().getScene().findStrip("piezas").countOf("frozenTime"));
		win(fourth, 10);
		assertEquals(0, unusedMedals());
	}

	@Test
	public void withoutPiecesLimitEachPieceLeftAddsAStar() {
		// Level 12: 60 s, 2 pieces, limits 23 s and 0 pieces. 3 s left: time stars (15 + 11) / 23
		// = 1, piece stars 5 + 2 = 7, mean 4.
		Game game = win(start(12, 0), 3);
		assertPanel(game, 3, 2, 0, false, true, false, 4);
		assertRow(game, 12, 4, 3, 2, false, true, 1);
		assertEquals(1, unusedMedals());
	}
}
