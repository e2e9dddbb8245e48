/*
 * Receives the scene's outward notifications: named events, finish, dismiss, respawn position and
 * game-over result.
 */
package app.sprite;

public interface SceneCallbacks {
    void onEvent(String eventName);

    void onFinish();

    void onDismiss();

    void onRespawn(int x, int y);

    void onGameOver(boolean success);
}
