package com.torlazo.scene;

/**
 * Interface for scene behavior callback.
 *
 */
public interface SceneEventListener {
	/**
	 * Called when the scene turns into game over mode.
	 * 
	 * @param success
	 *            true if the player won, false if it was "busted" or "game
	 *            over".
	 */
	public void gameOver(boolean success);
}
