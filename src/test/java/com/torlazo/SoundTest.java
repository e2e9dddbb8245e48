package com.torlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import audio.SoundManager;

import java.lang.reflect.Field;

/** Job 11: ambient music and effects through SoundManager, kept across pause and resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SoundTest {

	/** SoundManager is one object for the whole run: leave it unmuted for the next test. */
	@After
	public void unmute() {
		SoundManager.getInstance().setMuted(false);
	}

	static Object field(String name) {
		try {
			Field field = SoundManager.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(SoundManager.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The music player stored under an id (Game keeps the ambient music under 1). */
	@SuppressWarnings("unchecked")
	static MediaPlayer music(int id) {
		return ((SparseArray<MediaPlayer>) field("players")).get(id);
	}

	static boolean played(int resId) {
		return shadowOf((SoundPool) field("soundPool")).wasResourcePlayed(resId);
	}

	static void framesUntilPlayed(GameDriver driver, int resId, int maxFrames) {
		for (int i = 0; i < maxFrames && !played(resId); i++) {
			driver.frames(1);
		}
		assertTrue(played(resId));
	}

	/**
	 * Level 1: the music starts looping on the first frame and comes back after a pause; the hen
	 * falls into the gap, the clock runs out, and after Try again a plank and a ramp bring her to
	 * the egg: each of these plays its effect. Destroying Game releases the player.
	 */
	@Test
	public void levelPlaysMusicAndEffects() {
		GameDriver driver = GameDriver.start(1, false);
		shadowOf((SoundPool) field("soundPool")).clearPlayed();
		assertFalse(music(1).isPlaying());
		driver.click(R.id.gameViewPlay);
		driver.frames(2);
		assertTrue(music(1).isPlaying());
		assertTrue(music(1).isLooping());

		driver.controller.pause();
		assertFalse(music(1).isPlaying());
		driver.controller.resume();
		assertTrue(music(1).isPlaying());

		driver.click(R.id.gameViewPlay);
		driver.click(R.id.gameViewFastForward);
		framesUntilPlayed(driver, R.raw.gallina_cayendo, 800);
		assertFalse(played(R.raw.game_over));

		driver.view().getScene().findCountdown("reloj").setSeconds(1);
		framesUntilPlayed(driver, R.raw.game_over, 200);
		assertFalse(music(1).isPlaying());
		assertEquals(View.VISIBLE, driver.game().findViewById(R.id.failLayout).getVisibility());

		driver.click(R.id.tryAgainButton);
		driver.click(R.id.gameViewPlay);
		driver.frames(2);
		assertTrue(music(1).isPlaying());
		driver.dragPiece(0, 192, 256, 64, 32);
		driver.dragPiece(1, 320, 192, 64, 64);
		driver.click(R.id.gameViewFastForward);
		framesUntilPlayed(driver, R.raw.game_win, 2000);
		assertFalse(music(1).isPlaying());

		MediaPlayer last = music(1);
		driver.controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
		assertNull(music(1));
	}

	/**
	 * Muting stops the music; nothing plays while muted; after unmuting both play again, and so
	 * does music that was never started before muting.
	 */
	@Test
	public void mutingStopsAndBlocksSound() {
		GameDriver.hostSound();
		Context context = RuntimeEnvironment.getApplication();
		SoundManager sound = SoundManager.getInstance();
		sound.loadMusic(context, R.raw.musica_ambiente, 1);
		sound.loadMusic(context, R.raw.game_win, 2);
		// As on a device: a call made in the wrong state puts the player in its error state.
		shadowOf(music(2)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		sound.loadSound(context, R.raw.gallina_cayendo, 1);
		shadowOf((SoundPool) field("soundPool")).clearPlayed();
		sound.playLooping(1, true, 0.3f);
		assertTrue(music(1).isPlaying());

		sound.setMuted(true);
		assertFalse(music(1).isPlaying());
		sound.playLooping(1, true, 0.3f);
		sound.playSound(1);
		assertFalse(music(1).isPlaying());
		assertFalse(played(R.raw.gallina_cayendo));

		sound.setMuted(false);
		sound.playLooping(1, true, 0.3f);
		sound.playLooping(2, false, 1);
		sound.playSound(1);
		assertTrue(music(1).isPlaying());
		assertTrue(music(2).isPlaying());
		assertTrue(played(R.raw.gallina_cayendo));
	}

	/**
	 * A saved state brings back, on fresh players, the music that was playing (position, looping,
	 * volume) and leaves stopped music stopped; restored while muted, nothing starts.
	 */
	@Test
	public void savedMusicStateComesBack() {
		GameDriver.hostSound();
		Context context = RuntimeEnvironment.getApplication();
		SoundManager sound = SoundManager.getInstance();
		sound.releaseAll();
		sound.loadMusic(context, R.raw.musica_ambiente, 1);
		sound.loadMusic(context, R.raw.game_win, 2);
		// As on a device: a call made in the wrong state puts the player in its error state.
		shadowOf(music(2)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		sound.playLooping(1, true, 0.3f);
		shadowOf(music(1)).setCurrentPosition(1500);
		Object saved = sound.saveState();
		sound.pauseAll();
		sound.releaseAll();

		sound.restoreState(saved, context);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(music(1).isPlaying());
		assertTrue(music(1).isLooping());
		assertEquals(1500, music(1).getCurrentPosition());
		assertEquals(0.3f, shadowOf(music(1)).getLeftVolume(), 0);
		assertEquals(R.raw.musica_ambiente, shadowOf(music(1)).getSourceResId());
		assertFalse(music(2).isPlaying());
		assertEquals(R.raw.game_win, shadowOf(music(2)).getSourceResId());

		sound.releaseAll();
		sound.setMuted(true);
		sound.restoreState(saved, context);
		assertFalse(music(1).isPlaying());
	}
}
