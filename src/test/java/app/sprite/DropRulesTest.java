package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.gl.ResourceTexture;
import app.gl.Texture;
import app.sprite2.SingleFrameSequence;
import com.torlazo.R;
import levels.ShapeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: pieces taken from the strip, dropped on the 32-unit grid or given back. */
@RunWith(RobolectricTestRunner.class)
public class DropRulesTest {

	@Test
	public void dropSnapsToTheGridOrGivesThePieceBack() {
		// Level 1: a plank (slot 0) and two up ramps (slot 1); bricks under x 0-192 and 256-512
		// from y 256, the world is 512 x 320.
		SceneDriver driver = new SceneDriver(1, 0);
		SlotStrip strip = driver.scene.findStrip("piezas");
		int slotX = strip.getPosition().x + 9 + 31;
		driver.touch(MotionEvent.ACTION_DOWN, slotX, 40);
		Point at = driver.screen(203 + 32, 250 + 16);
		driver.touch(MotionEvent.ACTION_MOVE, at.x, at.y);
		driver.touch(MotionEvent.ACTION_MOVE, at.x + 5, at.y + 9);
		StaticObject plank = driver.scene.findItem("madero");
		assertEquals(new Point(197, 265), plank.getPosition());
		assertFalse(plank.isSolid());
		assertEquals(2, strip.totalCount());
		driver.touch(MotionEvent.ACTION_UP, at.x + 5, at.y + 9);
		assertEquals(new Point(192, 256), plank.getPosition());
		assertTrue(plank.isSolid());
		assertEquals("drag_ok", last(driver));

		// Overlapping a brick, or more than 64 units out of the world: back to the strip.
		driver.dragPiece(1, 0, 224, 64, 64);
		assertEquals("drag_bad", last(driver));
		driver.dragPiece(1, 544, 64, 64, 64);
		assertEquals("drag_bad", last(driver));
		assertEquals(0, driver.scene.findItems("rampaSub").size());
		assertEquals(2, strip.countOf("rampaSub"));
		assertEquals(new Rect(0, 0, 512, 320), driver.scene.getBounds());
		// 64 units of overhang are allowed.
		driver.dragPiece(1, 512, 64, 64, 64);
		assertEquals("drag_ok", last(driver));
		assertEquals(1, strip.countOf("rampaSub"));

		// A placed piece can be picked up again; dropped on a brick it returns where it was.
		Point from = driver.screen(192 + 32, 256 + 16);
		Point to = driver.screen(64, 272);
		driver.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
		driver.touch(MotionEvent.ACTION_MOVE, to.x, to.y);
		driver.touch(MotionEvent.ACTION_UP, to.x, to.y);
		assertTrue(driver.events.contains("start_dragging_existing_madero"));
		assertEquals("drag_bad", last(driver));
		assertEquals(new Point(192, 256), plank.getPosition());
		assertEquals(1, driver.scene.findItems("madero").size());
		assertEquals(0, strip.countOf("madero"));

		// A slot pressed and let go in the strip leaves later touches elsewhere to the world.
		driver.touch(MotionEvent.ACTION_DOWN, slotX + 72, 40);
		driver.touch(MotionEvent.ACTION_UP, slotX + 72, 40);
		driver.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
		driver.touch(MotionEvent.ACTION_UP, from.x, from.y);
		assertEquals("drag_ok", last(driver));

		// A gesture cancelled by the system takes a new piece back to the strip.
		driver.touch(MotionEvent.ACTION_DOWN, slotX + 72, 40);
		driver.touch(MotionEvent.ACTION_MOVE, to.x, to.y);
		driver.touch(MotionEvent.ACTION_CANCEL, to.x, to.y);
		assertEquals(1, driver.scene.findItems("rampaSub").size());
		assertEquals(1, strip.countOf("rampaSub"));
	}

	@Test
	public void aLongStripScrollsToItsLastSlot() {
		// The strip is 568 units wide from x 142; slot i starts 9 + 72 i in, 63 wide.
		SceneDriver driver = new SceneDriver(1, 0);
		SlotStrip strip = driver.scene.findStrip("piezas");
		addSlots(strip, 2, 8);
		// Eight slots with their spacing need 585 units: scrolled to the end, x 206 is slot 1.
		scrollLeft(driver);
		driver.touch(MotionEvent.ACTION_DOWN, 206, 40);
		driver.touch(MotionEvent.ACTION_MOVE, 300, 200);
		driver.touch(MotionEvent.ACTION_UP, 300, 200);
		assertEquals(1, strip.countOf("rampaSub"));

		// Ten need 729: the last slot comes fully into view.
		addSlots(strip, 8, 10);
		scrollLeft(driver);
		driver.touch(MotionEvent.ACTION_DOWN, 709, 40);
		driver.touch(MotionEvent.ACTION_MOVE, 300, 200);
		assertEquals(0, strip.countOf("extra9"));
	}

	/** Adds slots "extra" from to below to, one piece each. */
	static void addSlots(SlotStrip strip, int from, int to) {
		Texture icon = new ResourceTexture(R.drawable.madero1);
		for (int i = from; i < to; i++) {
			strip.addSlot("extra" + i, icon, SingleFrameSequence.create(icon),
					ShapeData.getFullTileRefCopy(), null, true, false, 2, 1, null, null);
		}
	}

	static void scrollLeft(SceneDriver driver) {
		driver.touch(MotionEvent.ACTION_DOWN, 700, 40);
		driver.touch(MotionEvent.ACTION_MOVE, 150, 40);
		driver.touch(MotionEvent.ACTION_UP, 150, 40);
	}

	@Test
	public void frozenTimeMayOverlapSolidItems() {
		// 5 unused medals put one frozen-time item first in the strip.
		SceneDriver driver = new SceneDriver(1, 5);
		driver.dragPiece(0, 0, 256, 64, 64);
		assertEquals("drag_ok", last(driver));
		assertEquals(new Point(0, 256), driver.scene.findItem("frozenTime").getPosition());
	}

	static String last(SceneDriver driver) {
		return driver.events.get(driver.events.size() - 1);
	}
}
