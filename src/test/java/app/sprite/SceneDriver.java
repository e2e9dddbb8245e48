package app.sprite;

import android.content.Context;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.torlazo.BitmapCache;

import levels.LevelRegistry;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: builds a level's scene as GLGameView does (711 x 400 virtual units, no GL needed
 * before drawing), hands it touches in virtual screen units and updates it in steady 16 ms steps.
 */
class SceneDriver {
	final InventoryScene scene;
	/** Scene events, plus "finish" and "success" for the callbacks a lost hen and a hatch make. */
	final List<String> events = new ArrayList<>();

	SceneDriver(int level, int unusedMedals) {
		Context context = RuntimeEnvironment.getApplication();
		BitmapCache.getInstance().setContext(context);
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("unusedMedals", unusedMedals).commit();
		scene = LevelRegistry.getInstance().getLevel(level - 1).createLevel(BitmapCache.getInstance(),
				711, 400, PreferenceManager.getDefaultSharedPreferences(context));
		scene.setCallbacks(new SceneCallbacks() {
			@Override
			public void onEvent(String eventName) {
				events.add(eventName);
			}

			@Override
			public void onFinish() {
				events.add("finish");
			}

			@Override
			public void onDismiss() {
			}

			@Override
			public void onRespawn(int x, int y) {
			}

			@Override
			public void onGameOver(boolean hasFocus) {
				events.add(hasFocus ? "success" : "timeout");
			}
		});
		scene.load();
	}

	Chicken hen() {
		return scene.findChickens("gallina").get(0);
	}

	void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		scene.onTouch(event, false);
		event.recycle();
	}

	/** Screen point of a world point. */
	Point screen(int worldX, int worldY) {
		return new Point(worldX - scene.getCameraOffset().x, worldY - scene.getCameraOffset().y);
	}

	/** Presses strip slot i, leaves the strip to where the piece's top-left lies on world (x, y), lets go. */
	void dragPiece(int slot, int x, int y, int width, int height) {
		Point to = screen(x + width / 2, y + height / 2);
		// Slot i spans 63 units from the strip's left + 9 + 72 i, 9 to 72 units down.
		touch(MotionEvent.ACTION_DOWN, scene.findStrip("piezas").getPosition().x + 9 + 72 * slot + 31, 40);
		touch(MotionEvent.ACTION_MOVE, to.x, to.y);
		touch(MotionEvent.ACTION_UP, to.x, to.y);
	}

	void run(int millis) {
		for (int t = 0; t < millis; t += 16) {
			scene.update(16);
		}
	}

	/** Updates while the condition holds, for at most a minute of play. */
	void runWhile(BooleanSupplier condition) {
		for (int t = 0; condition.getAsBoolean(); t += 16) {
			if (t > 60000) {
				throw new AssertionError("still waiting after a minute of play");
			}
			scene.update(16);
		}
	}

	/** Updates until the event comes or the time runs out; true if it came. */
	boolean runUntil(String event, int millis) {
		for (int t = 0; t < millis; t += 16) {
			events.clear();
			scene.update(16);
			if (events.contains(event)) {
				return true;
			}
		}
		return false;
	}
}
