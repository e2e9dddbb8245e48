package app.sprite;

import android.graphics.Point;

import app.gl.QuadRenderer;
import app.gl.ResourceTexture;
import app.gl.Texture;
import com.torlazo.R;

public class Countdown extends Element
{
  private Texture digits;
  /**
   * -1 means no whole-second boundary was crossed during the last update.
   */
  private int tickSecond = -1;
  private long timeMillis;
  private boolean paused = false;
  private boolean visible = true;
  private final boolean countUp;

  /**
   * Create a clock element with a position and start time.
   * @param name Element name
   * @param position Canvas position
   * @param seconds Seconds on the clock at start
   * @param countUp True to count up, false to count down
   */
  public Countdown(String name, Point position, int seconds, boolean countUp)
  {
    super(name, position);
    this.countUp = countUp;
    // seconds * 1000 is computed in int before widening, so seconds must stay below 2147484.
    timeMillis = seconds * 1000;
  } // 4 argument constructor

  @Override
  public boolean hasBounds()
  {
    return false;
  }

  @Override
  public int getHeight()
  {
    return 32;
  }

  @Override
  public int getWidth()
  {
    return 32;
  }

  @Override
  void load()
  {
    // The texture is created only once; later loads reuse it.
    if (digits == null)
      digits = new ResourceTexture(R.drawable.numbers);
  }

  @Override
  void draw(QuadRenderer renderer, Point camera, float scaleX, float scaleY, boolean controlOverlay)
  {
    // Position is scaled but not shifted by the camera, so the clock stays fixed on screen.
    if (visible)
    {
      float w = 24 * scaleX;
      float h = 32 * scaleY;
      float left = position.x * scaleX;
      float top = position.y * scaleY;
      float[] rect = {left, top, w, h};
      // Each digit is drawn as a 24 by 32 cell at the current scale.
      renderer.renderNumber(digits, rect, null, ((int) timeMillis) / 1000);
    }
  }

  /**
   * Return the number of seconds left on the countdown
   * @return seconds on the clock
   */
  public int getSeconds() { return (int)(timeMillis / 1000); }

  /** Probe pause state
   * @return True if paused
   */
  public boolean isPaused() { return paused; }

  /**
   * Pause the countdown
   */
  public void pause() { paused = true; }

  /**
   * Resume the countdown
   */
  public void resume() { paused = false; }

  /** Probe for second tick
   * @param seconds Second to compare with the last tick
   * @return True if this is the seconds tick
   */
  public boolean isAtSecond(int seconds) { return tickSecond == seconds; }

  /** Set clock seconds
   * @param seconds Second to set in the clock
   */
  public void setSeconds(int seconds) { timeMillis = seconds * 1000; }

  /** Set visibility
   * @param visible True if visible, otherwise false
   */
  public void setVisible(boolean visible) { this.visible = visible; }

  /** Update the countdown
   * @param dt Elapsed time to track since last call
   * @param scene Context the countdown is a part of
   */
  public void update(long dt, InventoryScene scene)
  {
    // Cleared every call, including while paused, so a tick is seen for exactly one update.
    tickSecond = -1;
    if (paused)
      return;

    int seconds = (int) (timeMillis / 1000);
    // Going below zero is allowed; integer division truncates toward zero, so -500 ms still reads
    // as 0 seconds.
    timeMillis = countUp ? timeMillis + dt : timeMillis - dt;
    int newSeconds = (int) (timeMillis / 1000);
    // For example, counting down from 1500 ms by 700 ms gives 800 ms and moves from second 1 to
    // second 0, so tickSecond becomes 0.
    if (seconds != newSeconds)
      tickSecond = newSeconds;
  } // update
}
