package app.behavior;

import android.graphics.Point;

import app.gl.Segment;
import com.torlazo.util.Vector2D;
import app.sprite.InventoryScene;
import app.sprite.Motion;
import app.sprite.StateTracker;
import app.sprite.StaticObject;

/**
 * Track basic walking behavior.
 */
public class WalkBehavior extends Behavior
{
  private final Segment walkProbe = new Segment();
  private final Segment wallProbe = new Segment();
  private final Segment jumpProbe = new Segment();
  private final Motion groundHit = new Motion();
  private final Motion moveHit = new Motion();
  private final Motion jumpHit = new Motion();
  private final Vector2D velocity = new Vector2D();
  private final double jumpSpeed;
  private double fallSpeed = 0;

  /** Track sprite movement.
   * @param jumpSpeed Jump initial velocity.
   */
  public WalkBehavior(double jumpSpeed) { this.jumpSpeed = jumpSpeed; }

  /** Test if direction will climb or slide then calculate collision distance.
   * @param direction Intended movement direction
   * @return True if direction is for climbing
   */
  private boolean isClimbable(Vector2D direction)
  {
    // True when the upward part of the normal (negative y) is at least its horizontal part,
    // meaning the surface is no steeper than 45 degrees. The 0.01 tolerance lets an exact 45
    // degree edge count despite rounding. It also excludes |x| = 1, which the slope formula in
    // update divides by.
    return -direction.y >= Math.abs(direction.x) - 0.01;
  }

  /** Try to step up onto the obstacle we collided with.
   * Casts a probe upward from the intended position by the jump height; if it
   * hits the same obstacle and the point just above the step is outside that
   * obstacle's polygon, the move is raised by the step height.
   * @param scene Scene object to use for query
   * @param velocity Intended actor move velocity
   * @param stepTarget Obstacle we collided with
   * @return Returns true if we step up, with y adjusted for that.
   */
  private boolean tryStepUp(InventoryScene scene, Vector2D velocity, StaticObject stepTarget)
  {
    double stepY;
    jumpProbe.startX = actor.getPosition().x + velocity.x;
    jumpProbe.startY = actor.getPosition().y + velocity.y - 0.1; // add margin so we don't pop into items from the side
    jumpProbe.directionX = 0;
    // The probe runs upward for the jump height from just inside the obstacle, so its first hit is
    // the obstacle's top edge.
    jumpProbe.directionY = -jumpSpeed;
    if (scene.pickNearest(jumpProbe, jumpHit, true))
    {
      // For example, a jumpSpeed of 20 and a hit at fraction 0.25 give a step of 5.1.
      stepY = jumpHit.getFraction() * jumpSpeed + 0.1; // take margin only here, calculate elevation
      StaticObject target = jumpHit.getTarget();
      // The step counts only if it is the same obstacle and there is free space one pixel above
      // its top.
      if (target == stepTarget && !target.containsPoint(actor.getPosition().x + velocity.x, actor.getPosition().y + velocity.y - stepY - 1)) // going up
      {
        velocity.y -= stepY;
        return true;
      }
    }
    return false;
  } // tryStepUp

  /** Select motion based on whether we are currently on the ground.
   * @param dt Elapsed time since last we updated the sprite's position
   * @param scene Scene the physics take place in
   * @param velocity Directed movement along the ground
   * @param tracker Provided to report which entity we are standing on
   */
  private void moveAlongGround(long dt, InventoryScene scene, Vector2D velocity, StateTracker tracker)
  {
    double time = (double) dt / 1000;

    if (fallSpeed == 0)
    {
      walkProbe.startX = actor.getPosition().x + velocity.x;
      walkProbe.startY = actor.getPosition().y + velocity.y - 0.1;
      walkProbe.directionX = 0;
      // The search depth grows with horizontal speed, so walking down a 45 degree slope still
      // finds ground within one step.
      walkProbe.directionY = Math.abs(velocity.x) + 0.2; // fudge up to avoid floating point errors
      if (scene.pickNearest(walkProbe, groundHit, false))
      {
        // Round away from ground
        double moveY = walkProbe.directionY * groundHit.getFraction() - 0.1 + 0.0001;
        // For example, directionY 3.2 and fraction 0.5 give 1.5001, floored to 1. Flooring in y-down
        // coordinates keeps the actor above the surface.
        velocity.y += Math.floor(moveY);
        tracker.setStandingOn(groundHit.getTarget().getName());
      }
      else
      {
        // Starts a fall from rest. At 645 and a 16 ms frame, fallSpeed begins at about 10.3.
        fallSpeed = gravity * time;
        velocity.y += Math.min(walkProbe.directionY, Math.round(fallSpeed * time)); // limit fall
      } // if (landed) else
    } else // currently falling
    {
      walkProbe.startX = actor.getPosition().x + velocity.x;
      walkProbe.startY = actor.getPosition().y + velocity.y - 0.1;
      walkProbe.directionX = 0;
      walkProbe.directionY = fallSpeed * time;
      if (scene.pickNearest(walkProbe, groundHit, false))
      {
        // Round away from ground
        double stepY = walkProbe.directionY * groundHit.getFraction() - 0.1 + 0.0001;
        velocity.y += Math.floor(stepY);
        fallSpeed = 0;
        tracker.setStandingOn(groundHit.getTarget().getName());
        if (actor.getFacing().equals("falling"))
          actor.setFacing("walking");
      }
      else
      {
        velocity.y += fallSpeed * time;
        fallSpeed += gravity * time;
        // At the default gravity this takes about 0.39 s of falling, so short drops keep the
        // walking pose.
        if (fallSpeed > 250.0)
          actor.setFacing("falling");
      } // if (landed) else
    } // if (on ground) else
  } // moveAlongGround

  /** Move along the ground or fall off an edge.
   * @param dt Elapsed time since last we updated the sprite's position
   * @param scene Scene the physics take place in
   * @param tracker Track collision events
   */
  @Override
  public void update(long dt, InventoryScene scene, StateTracker tracker)
  {
    // moveHit is reused between frames, so this reset keeps a stale normal from leaking into the
    // ground state.
    groundHit.getNormal().set(0, -1); // reset the ground normal to point up

    Point vector = actor.getSprite().getPositionDelta();
    velocity.set(vector.x, vector.y);
    if (vector.x != 0 || vector.y != 0)
    {
      wallProbe.startX = actor.getPosition().x;
      wallProbe.startY = actor.getPosition().y - 0.1;
      wallProbe.directionX = velocity.x;
      wallProbe.directionY = velocity.y;
      boolean hit = scene.pickNearest(wallProbe, moveHit, false);
      if (hit && isClimbable(moveHit.getNormal()))
      {
        Vector2D v = moveHit.getNormal();
        v.normalizeInPlace();
        // The horizontal movement left after reaching the contact point.
        double remainingX = velocity.x * (1 - moveHit.getFraction());
        // With a unit normal this is remainingX * vx / |vy|. For example, a 45 degree normal
        // (-0.707, -0.707) with 4 remaining gives -4, which is 4 pixels up.
        double speedY = remainingX * v.x / Math.sqrt(1 - v.x * v.x);
        velocity.y += Math.floor(speedY - 0.1 + 0.0001);
        wallProbe.directionY = velocity.y;
        // Probes again along the slope-adjusted move to see whether anything still blocks it.
        hit = scene.pickNearest(wallProbe, moveHit, false);
      }
      if (hit) // colliding along x axis
      {
        if (isClimbable(moveHit.getNormal()))
        {
          Vector2D v = moveHit.getNormal();
          v.normalizeInPlace();
          double remainingX = velocity.x * (1 - moveHit.getFraction());
          double speedY = remainingX * v.x / Math.sqrt(1 - v.x * v.x);
          speedY = Math.round(speedY);
          velocity.y += speedY - 0.1;
        }
        else
        {
          // A wall steeper than 45 degrees either is climbed as a step or stops the move.
          if (!tryStepUp(scene, velocity, moveHit.getTarget()))
          {
            velocity.set(0, 0);
            // Turns the actor around so it walks back the other way after hitting a wall.
            actor.setAngle(actor.getAngle() + 180); // flip player avatar
            tracker.addEvent(moveHit.getTarget().getName());
          }
        } // if (collision slope) else
      } // if (collision on x axis)
    } // if (not standing still)
    // Ground snapping and falling run after the wall handling so they use the adjusted velocity.
    moveAlongGround(dt, scene, velocity, tracker);
    actor.move(velocity);
  } // update
}
