package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.sprite.InventoryScene;
import levels.LevelProgress;
import levels.LevelResultsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 4, 5 and 10: play a level by touch to a win, the success panel, Next level, UpcomingLevels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WinLevelAndNextTest {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void playUntilSuccess(GameDriver driver) {
		View panel = driver.game().findViewById(R.id.successLayout);
		for (int i = 0; i < 4000 && panel.getVisibility() != View.VISIBLE; i++) {
			driver.frames(1);
		}
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	static int fullStars(Activity game) {
		ViewGroup stars = game.findViewById(R.id.scoreStars);
		int full = 0;
		for (int i = 0; i < stars.getChildCount(); i++) {
			ImageView star = (ImageView) stars.getChildAt(i);
			if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_full) {
				full++;
			}
		}
		return full;
	}

	@Test
	public void winLevelOneByTouchThenNextLevel() {
		GameDriver driver = GameDriver.start(1, false);
		driver.click(R.id.gameViewPlay);
		InventoryScene scene = driver.view().getScene();
		// A plank over the gap in the floor and an up ramp to the ledge that holds the egg.
		driver.dragPiece(0, 192, 256, 64, 32);
		driver.dragPiece(1, 320, 192, 64, 64);
		assertEquals(new Point(192, 256), scene.findItem("madero").getPosition());
		assertEquals(new Point(320, 192), scene.findItem("rampaSub").getPosition());
		assertEquals(1, scene.findStrip("piezas").totalCount());
		driver.click(R.id.gameViewFastForward);
		playUntilSuccess(driver);

		Game game = driver.game();
		int seconds = scene.findCountdown("reloj").getSeconds();
		assertEquals(game.getString(R.string.remaining_time, seconds),
				((TextView) game.findViewById(R.id.remainingTime)).getText().toString());
		assertEquals(game.getString(R.string.remaining_pieces, 1, 0),
				((TextView) game.findViewById(R.id.remainingPieces)).getText().toString());
		boolean timeMedal = seconds > 29;
		assertEquals(timeMedal ? View.VISIBLE : View.GONE,
				game.findViewById(R.id.remainingTimeMedal).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.remainingPiecesMedal).getVisibility());
		LevelProgress row = new LevelResultsDatabase(game).loadResult(1);
		assertEquals(1, row.getAttempts());
		assertEquals(Integer.valueOf(seconds), row.getRemainingTime());
		assertEquals(Integer.valueOf(1), row.getRemainingPieces());
		assertEquals(row.getStars().intValue(), fullStars(game));
		assertEquals(timeMedal ? 2 : 1, prefs().getInt("unusedMedals", -1));

		driver.click(R.id.nextLevelButton);
		assertEquals(2, prefs().getInt("gameLevel", 0));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.successLayout).getVisibility());
		driver.frames(2);
		InventoryScene next = driver.view().getScene();
		assertNotSame(scene, next);
		// Level 2 keeps its egg at (768, 128).
		assertEquals(new Point(768, 128), next.findItem("egg").getPosition());
	}

	@Test
	public void nextAfterLastLevelOpensUpcomingLevels() {
		GameDriver driver = GameDriver.start(39, false);
		driver.click(R.id.gameViewPlay);
		// Set down just above the egg, the hen lands on it and hatches it.
		driver.view().getScene().findChickens("gallina").get(0).setPosition(720, 880);
		playUntilSuccess(driver);
		driver.click(R.id.nextLevelButton);
		Intent next = shadowOf(driver.game()).getNextStartedActivity();
		assertEquals(UpcomingLevels.class.getName(), next.getComponent().getClassName());
		assertEquals(39, prefs().getInt("gameLevel", 0));
		Activity upcoming = Robolectric.buildActivity(UpcomingLevels.class, next).setup().get();
		ViewGroup content = upcoming.findViewById(android.R.id.content);
		assertEquals(upcoming.getString(R.string.upcoming_levels),
				((TextView) content.getChildAt(0)).getText().toString());
		driver.click(R.id.menuButtonSuccess);
		assertTrue(driver.game().isFinishing());
	}

	@Test
	public void cameraPansZoomsAndScrollsAtTheEdges() {
		// Level 2 is 832 units wide, wider than the 711 the view shows. A pinch before the first
		// frame has built it is ignored.
		GameDriver.hostSound();
		prefs().edit().putInt("gameLevel", 2).putBoolean("enableLevelDescriptions", false).commit();
		ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
		pinch(game.get().findViewById(R.id.glGameView), () -> { }, 700, 250);
		GameDriver driver = new GameDriver(game);
		InventoryScene scene = driver.view().getScene();
		Point camera = scene.getCameraOffset();
		assertEquals(new Point(0, -40), camera);
		// A drag on empty ground pans: the world follows the finger.
		driver.touch(MotionEvent.ACTION_DOWN, 720, 360);
		driver.touch(MotionEvent.ACTION_MOVE, 684, 378);
		driver.touch(MotionEvent.ACTION_MOVE, 648, 396);
		driver.touch(MotionEvent.ACTION_UP, 648, 396);
		assertEquals(new Point(40, -60), camera);

		// Dragging a piece within 64 units of the right edge scrolls right, by half the depth
		// (medium intensity), and the piece keeps up with the camera.
		driver.click(R.id.gameViewPlay);
		float slotX = (scene.findStrip("piezas").getPosition().x + 40) * 1.8f;
		driver.touch(MotionEvent.ACTION_DOWN, slotX, 72);
		driver.touch(MotionEvent.ACTION_MOVE, 900, 360);
		driver.touch(MotionEvent.ACTION_MOVE, 700 * 1.8f, 360);
		assertEquals(40 + (700 - 647) / 2, camera.x);
		int pieceX = scene.findItem("madero").getPosition().x;
		driver.touch(MotionEvent.ACTION_MOVE, 700 * 1.8f, 360);
		assertEquals(40 + 2 * ((700 - 647) / 2), camera.x);
		assertEquals(pieceX + (700 - 647) / 2, scene.findItem("madero").getPosition().x);
		driver.touch(MotionEvent.ACTION_UP, 700 * 1.8f, 360);

		// Pinching in zooms out: at the smallest zoom the whole level fits, centred.
		pinch(driver.view(), () -> driver.frames(1), 700, 250);
		// 711 x 400 at zoom 711 / 960 shows 960 x 540: the camera is pinned with the level centred.
		assertEquals(new Point((832 - 960) / 2, (320 - 540) / 2), camera);
	}

	/** Two fingers around the view's centre, their span going from one width to another. */
	static void pinch(GLGameView view, Runnable frame, float fromSpan, float toSpan) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].y = 360;
		}
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		for (int step = 0; step <= 11; step++) {
			int action = step == 0 ? MotionEvent.ACTION_DOWN
					: step == 1 ? MotionEvent.ACTION_POINTER_DOWN | second
					: step == 10 ? MotionEvent.ACTION_POINTER_UP | second
					: step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float span = fromSpan + (toSpan - fromSpan) * Math.max(0, Math.min(step - 1, 8)) / 8;
			at[0].x = 640 - span / 2;
			at[1].x = 640 + span / 2;
			MotionEvent event = MotionEvent.obtain(0, step * 20, action, step == 0 || step == 11 ? 1 : 2,
					ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			frame.run();
		}
	}
}
