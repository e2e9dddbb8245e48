package app.behavior;

import app.sprite.Chicken;
import app.sprite.InventoryScene;
import app.sprite.StateTracker;

/**
 * Manage actor behaviors.
 */
public abstract class Behavior
{
  /**
   * Default downward acceleration, in pixels per second squared since dt is divided by 1000 before
   * use.
   */
  double gravity = 645.0;
  /**
   * Must be set before update is called; subclasses dereference it.
   */
  Chicken actor;

  Behavior() {}

  /** Set object gravity.
   * @param gravity Force of gravity.
   */
  public void setGravity(double gravity) { this.gravity = gravity; }

  /** Set actor driving this behavior.
   * @param actor The sprite whose behavior is being changed.
   */
  public void setActor(Chicken actor) { this.actor = actor; }

  /** Apply behavior to the actor.
   * @param dt Elapsed time since last behavior update
   * @param scene Scene in which this behavior exists
   * @param tracker Behavior agent container
   */
  public abstract void update(long dt, InventoryScene scene, StateTracker tracker);
}
