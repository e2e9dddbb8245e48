/*
 * Checks two texture behaviours under Robolectric: TextureManager's non-public static fit step,
 * reached by reflection, and a single-frame sprite that reports its texture ready only while its
 * bitmap is not recycled.
 */
package app.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.sprite2.SingleFrameSequence;
import sprite.SpriteAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** Job 4 draws through these: bitmaps fitted to the driver's limits, sprites that know a freed texture. */
@RunWith(RobolectricTestRunner.class)
public class TexturesTest {

	/**
	 * Builds an ARGB_8888 bitmap and invokes fitToMaxSize on it, with null as the receiver because
	 * the method is static.
	 */
	static Bitmap fit(int width, int height, int maxSize) throws ReflectiveOperationException {
		Method fit = TextureManager.class.getDeclaredMethod("fitToMaxSize", Bitmap.class, int.class);
		fit.setAccessible(true);
		return (Bitmap) fit.invoke(null, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), maxSize);
	}

	@Test
	public void oversizedBitmapsScaleToPowersOfTwoWithinTheLimit() throws ReflectiveOperationException {
		// A height of 4096 over a 2048 limit comes out at 2048, and width 300 is expected at 512,
		// not the proportional 150.
		Bitmap tall = fit(300, 4096, 2048);
		assertEquals(512, tall.getWidth());
		assertEquals(2048, tall.getHeight());
		Bitmap wide = fit(4096, 8, 2048);
		assertEquals(2048, wide.getWidth());
		assertEquals(8, wide.getHeight());
		// A 300 x 129 bitmap already within the limit keeps its width.
		assertEquals(300, fit(300, 129, 2048).getWidth());
	}

	@Test
	public void aSpriteIsReadyUntilItsBitmapIsFreed() {
		Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
		SpriteAnimation sprite = SingleFrameSequence.create(new BitmapTexture(bitmap));
		assertTrue(sprite.isTextureReady());
		bitmap.recycle();
		assertFalse(sprite.isTextureReady());
	}
}
