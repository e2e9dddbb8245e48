/*
 * Robolectric tests drive Game through GameDriver. One test starts each registered level, checks
 * that its scene has hens and a countdown, then plays it fast for ten frames and checks that the
 * same scene ran its clock down. The other swaps the view's shader program for a renderer that
 * counts quads, and checks that a draw coming straight after a frame still renders.
 */
package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.gl.QuadRenderer;
import app.gl.Texture;
import app.sprite.InventoryScene;
import levels.LevelRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job 4, the scene part: every level builds its scene on the first frame, advances and draws. */
@RunWith(RobolectricTestRunner.class)
public class LevelScenesTest {

	@Test
	public void everyLevelBuildsAdvancesAndDraws() {
		// The loop bound below repeats this count, so adding a level means changing both numbers.
		assertEquals(39, LevelRegistry.getInstance().getLevelCount());
		for (int level = 1; level <= 39; level++) {
			GameDriver d = GameDriver.start(level, false);
			InventoryScene scene = d.view().getScene();
			assertNotNull("level " + level, scene);
			assertFalse("level " + level, scene.findChickens("gallina").isEmpty());
			int seconds = scene.findCountdown("reloj").getSeconds();
			d.click(R.id.gameViewPlay);
			d.click(R.id.gameViewFastForward);
			d.frames(10);
			// The same scene object shows that frames advanced it rather than rebuilding it.
			assertSame(scene, d.view().getScene());
			assertTrue("level " + level, scene.findCountdown("reloj").getSeconds() < seconds);
			// Each level's activity is torn down before the next one starts.
			d.controller.pause().stop().destroy();
		}
	}

	/** Every frame's buffer is shown: a frame that comes too soon to update draws all the same. */
	@Test
	public void aFrameTooSoonToUpdateStillDraws() throws ReflectiveOperationException {
		GameDriver d = GameDriver.start(1, false);
		int[] drawn = {0};
		Game game = d.game();
		QuadRenderer counting = new QuadRenderer(game.getString(R.string.vertex_glsl),
				game.getString(R.string.fragment_glsl)) {
			@Override
			public void render(Texture texture, float[] textureArea, float[] screenArea, float[] colorMask) {
				drawn[0]++;
			}
		};
		// This replaces a private field by reflection, so renaming shaderProgram breaks the test.
		Field field = GLGameView.class.getDeclaredField("shaderProgram");
		field.setAccessible(true);
		field.set(d.view(), counting);
		// The first frame builds the scene; the counter is then reset so that only the immediate
		// second draw is measured.
		d.frames(1);
		drawn[0] = 0;
		d.renderer.onDrawFrame(null);
		assertTrue(drawn[0] > 0);
	}
}
