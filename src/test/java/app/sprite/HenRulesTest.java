package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the hen's walk and EggController's rules, as the scene updates them. */
@RunWith(RobolectricTestRunner.class)
public class HenRulesTest {

	@Test
	public void walksByItsStepsFallsAndComesBackToItsStart() {
		// Level 1: the hen starts at (32, 256) on the floor, which has a gap at x 192-256.
		SceneDriver driver = new SceneDriver(1, 0);
		Chicken hen = driver.hen();
		for (int i = 0; i < 100; i++) {
			int x = hen.getPosition().x;
			driver.scene.update(16);
			assertEquals(x + hen.getSprite().getPositionDelta().x, hen.getPosition().x);
			assertEquals(256, hen.getPosition().y);
		}
		assertTrue(hen.getPosition().x > 50);
		driver.runWhile(() -> hen.getPosition().y == 256);
		assertTrue(hen.getPosition().x > 192 && hen.getPosition().x < 256);
		assertTrue(driver.runUntil("finish", 10000));
		assertEquals(new Point(32, 256), hen.getPosition());
	}

	@Test
	public void climbsRampsAndLowStepsAndTurnsAtWalls() {
		// On level 1's floor: a 10-unit step is climbed, a 30-unit block turns the hen round.
		SceneDriver steps = new SceneDriver(1, 0);
		steps.scene.addItem(new HighlightArea("brick", new Point(96, 246), new Point(64, 10)));
		steps.scene.addItem(new HighlightArea("brick", new Point(160, 226), new Point(32, 30)));
		Chicken stepper = steps.hen();
		steps.runWhile(() -> stepper.getAngle() == 0);
		assertEquals(246, stepper.getPosition().y);
		assertTrue(stepper.getPosition().x < 160);

		// A plank over the gap and an up ramp from (320, 256) to the ledge at (384, 192).
		SceneDriver level = new SceneDriver(1, 0);
		level.dragPiece(0, 192, 256, 64, 32);
		level.dragPiece(1, 320, 192, 64, 64);
		Chicken hen = level.hen();
		level.runWhile(() -> hen.getPosition().x < 352);
		assertEquals(256 - (hen.getPosition().x - 320), hen.getPosition().y, 2);
		level.runWhile(() -> hen.getPosition().x < 400);
		assertEquals(192, hen.getPosition().y);
		// On the egg the hen hatches it; the clock stops and the end of the hatch is the win.
		assertTrue(level.runUntil("success", 20000));
		assertEquals("hatch", hen.getFacing());
		assertTrue(level.scene.findCountdown("reloj").isPaused());
	}

	@Test
	public void buttonOpensTheLockAndAFallRespawnsAtTheCheckpoint() {
		// Level 5: the hen drops from (32, 128) to the floor at y 256, walks through checkpoint
		// cp1 (224-288, 192-256) into the button at x 256, and later walks off the floor.
		SceneDriver driver = new SceneDriver(5, 0);
		StaticObject lock = driver.scene.findItem("lock");
		StaticObject button = driver.scene.findItem("button");
		StaticObject pressed = driver.scene.findItem("buttonPressed");
		driver.run(16);
		assertTrue(lock.isSolid() && button.isSolid() && !pressed.isSolid());
		Chicken hen = driver.hen();
		driver.runWhile(() -> hen.getAngle() == 0);
		assertTrue(!lock.isSolid() && !button.isSolid() && pressed.isSolid());
		assertTrue(driver.runUntil("finish", 20000));
		Point at = hen.getPosition();
		assertTrue(at.x >= 224 && at.x <= 288);
		assertEquals(256, at.y);
		assertEquals(0, hen.getAngle());
	}

	@Test
	public void teleportDeviceMovesTheHenOn() {
		// Level 10: a device in the gap at x 128-192; the hen on its middle is sent to x 160 +
		// 192, then to one past the start of that tile: 321, one unit up.
		SceneDriver driver = new SceneDriver(10, 0);
		driver.dragPiece(1, 128, 256, 64, 64);
		Chicken hen = driver.hen();
		driver.runWhile(() -> !hen.getFacing().equals("teleportBack"));
		assertEquals(new Point(321, 255), hen.getPosition());
		driver.runWhile(() -> !hen.getFacing().equals("default"));
		driver.run(1000);
		assertTrue(hen.getPosition().x > 321);
		assertEquals(256, hen.getPosition().y);
	}

	@Test
	public void steamrollerCrushesOnlyOnItsFrames64To73() {
		// Level 33: a roller on (384, 192)-(448, 256); the hen starts at (96, 320).
		SceneDriver driver = new SceneDriver(33, 0);
		StaticObject roller = driver.scene.findItem("steamRoller");
		Chicken hen = driver.hen();
		driver.run(16);
		hen.setPosition(416, 230);
		driver.run(100);
		assertFalse(driver.events.contains("finish"));
		driver.runWhile(() -> roller.getFrame() != 63);
		hen.setPosition(416, 230);
		assertTrue(driver.runUntil("finish", 200));
		assertEquals(new Point(96, 320), hen.getPosition());
	}

	@Test
	public void frozenTimeStopsTheClockAndTheHen() {
		// 5 unused medals give one frozen-time item, first in the strip.
		SceneDriver driver = new SceneDriver(1, 5);
		Chicken hen = driver.hen();
		Countdown clock = driver.scene.findCountdown("reloj");
		driver.run(1000);
		driver.dragPiece(0, 256, 64, 64, 64);
		driver.run(16);
		int x = hen.getPosition().x;
		int seconds = clock.getSeconds();
		assertEquals("freeze", hen.getFacing());
		driver.run(3900);
		assertTrue(clock.isPaused());
		assertEquals(seconds, clock.getSeconds());
		assertEquals(x, hen.getPosition().x);
		driver.run(1200);
		assertFalse(clock.isPaused());
		assertEquals("default", hen.getFacing());
		assertTrue(hen.getPosition().x > x);
		assertNull(driver.scene.findItem("frozenTime"));
	}
}
