package app.sprite;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import app.behavior.Behavior;
import app.gl.QuadRenderer;
import com.torlazo.util.Vector2D;
import sprite.SpriteAnimation;

import java.util.HashMap;
import java.util.Map;

/**
 * A chicken whose sprite is selected by its facing and angle.
 */
public class Chicken extends Element {

    /** The behavior of this beast */
    private final Behavior behavior;

    /** The direction this beast is going */
    private String facing = "default";

    /** The extra cardinal direction this beast is aiming */
    private int angle = 0;

    /** The state changes of the current update */
    private final StateTracker state = new StateTracker();

    /** The animation speed factor */
    private double speedScale = 1.0;

    /** The current sprite */
    private SpriteAnimation sprite;

    /** The sprites by facing */
    private final Map<String, FacingSprites> sprites = new HashMap<>();

    /**
     * Instantiates a new chicken.
     *
     * @param name the name
     * @param sprite the sprite
     * @param position the position in world units
     * @param behavior the behavior
     */
    public Chicken(
            String name,
            SpriteAnimation sprite,
            Point position,
            Behavior behavior) {
        super(name, position);

        // remember the key sprite
        this.sprite = sprite;
        // The sprite given to the constructor becomes the "default" facing at angle 0.
        addSprite("default", 0, sprite);

        // set behavior
        this.behavior = behavior;
        // The behavior is bound to this chicken, so it must not be null.
        behavior.setActor(this);
    }

    @Override
    public boolean hasBounds() {
        return true;
    }

    @Override
    public int getHeight() {
        return sprite.getCellHeight();
    }

    @Override
    public int getWidth() {
        return sprite.getCellWidth();
    }

    @Override
    void load() {
        for (FacingSprites cycler : sprites.values())
            cycler.updateSprites();
    }

    @Override
    void draw(QuadRenderer r, Point offset, float mx, float my, boolean paused) {
        sprite.draw(r, position.x - offset.x, position.y - offset.y, mx, my, 0xFF);
    }

    /**
     * Adds a sprite to look different depending on facing and angle.
     *
     * @param facing the facing value to associate
     * @param angle the angle to associate
     * @param sprite the sprite associated with the given facing and angle
     */
    public void addSprite(String facing, int angle, SpriteAnimation sprite) {
        if (!sprites.containsKey(facing))
            sprites.put(facing, new FacingSprites(facing));
        // Adding the same facing and angle again replaces the earlier sprite.
        sprites.get(facing).putSprite(angle, sprite);
    }

    /**
     * Gets the beast's facing, which is used to select a sprite.
     *
     * @return the facing
     */
    public String getFacing() {
        return facing;
    }

    /**
     * Gets the angle used to select a sprite.
     *
     * @return the angle
     */
    public int getAngle() {
        return angle;
    }

    /**
     * Gets the sprite.
     *
     * @return the sprite
     */
    public SpriteAnimation getSprite() {
        return sprite;
    }

    /**
     * Gets the state.
     *
     * @return the state
     */
    public StateTracker getState() {
        return state;
    }

    /**
     * Gets the behavior.
     *
     * @return the behavior
     */
    public Behavior getBehavior() {
        return behavior;
    }

    /**
     * Move the chicken by a relative amount.
     *
     * @param of the relative movement vector
     */
    public void move(Vector2D of) {
        // Casting truncates toward zero, so moves smaller than one pixel are lost on each call.
        position.offset((int) of.x, (int) of.y);
    }

    /**
     * Sets the facing to change which sprite displays.
     *
     * @param newFacing the facing
     */
    public void setFacing(String newFacing) {

        // go to default if there's no sprite for that facing
        if (!sprites.containsKey(newFacing))
            newFacing = "default";

        // Setting the current facing again does nothing: no transition is recorded and the
        // animation does not restart.
        if (!facing.equals(newFacing)) {
            state.setTransition(facing, newFacing);
            facing = newFacing;
            this.sprite = sprites.get(facing).closestSprite(angle);
            sprite.reset();
        }
    }

    /**
     * Sets the angle to turn the sprite.
     *
     * @param angle the new angle
     */
    public void setAngle(int angle) {
        // Java's % keeps the sign, so 450 becomes 90 and -90 stays -90. angleDistance copes with
        // negatives.
        angle = angle % 360;
        this.angle = angle;
        this.sprite = sprites.get(facing).closestSprite(angle);
        sprite.reset();
    }

    /**
     * Sets the speed scale.
     *
     * @param s the new speed scale
     */
    public void setSpeedScale(double s) {
        speedScale = s;
    }

    /**
     * The state is cleared before the behavior runs, so its tags and events last until the next
     * update.
     */
    public void update(long elapsedMillis, InventoryScene world) {
        boolean before = sprite.isLastFrame();
        state.reset();
        // The scale speeds up the animation: 16 ms at scale 1.5 advances 24 ms.
        sprite.advance((int) (elapsedMillis * speedScale));
        Rect bounds = world.getBounds();
        boolean wasInside = bounds.contains(
                position.x,
                position.y);
        behavior.update(elapsedMillis, world, state);
        // Fires only on the update that carries the chicken out. Rect.contains excludes the right
        // and bottom edges.
        if (wasInside && !bounds.contains(position.x, position.y)) {
            if (position.x < bounds.left)
                state.setExitEdge(StateTracker.Edge.LEFT);
            else if (position.x >= bounds.right)
                state.setExitEdge(StateTracker.Edge.RIGHT);
            else if (position.y < bounds.top)
                state.setExitEdge(StateTracker.Edge.TOP);
            else if (position.y >= bounds.bottom)
                state.setExitEdge(StateTracker.Edge.BOTTOM);
        }
        // Fires once, on the update the animation reaches its last frame, not while it stays
        // there.
        if (!before && this.sprite.isLastFrame())
            state.setAnimationFinished(facing);
    }

    /**
     * The collection of costumes for different angles
     */
    private static class FacingSprites {
        /** Sprites indexed by angle */
        private final SparseArray<SpriteAnimation> spriteMap = new SparseArray<>();

        /** A human-readable nickname for the facing direction */
        String name;

        /**
         * Instantiates a new facing sprites.
         *
         * @param name the name
         */
        FacingSprites(String name) {
            this.name = name;
        }

        /**
         * Put sprite.
         *
         * @param angle the angle
         * @param sprite the sprite
         */
        void putSprite(int angle, SpriteAnimation sprite) {
            spriteMap.put(angle, sprite);
        }

        /**
         * Angle distance.
         *
         * @param a1 the a1
         * @param a2 the a2
         * @return the int
         */
        int angleDistance(int a1, int a2) {
            // Shortest way around the circle. For example, 10 and 350 are 20 apart.
            int d = Math.abs(a2 - a1);
            return d <= 180 ? d : 360 - d;
        }

        /**
         * Closest sprite.
         *
         * @param angle the angle
         * @return the sprite animation
         */
        SpriteAnimation closestSprite(int angle) {
            // Starting at 361 guarantees the first key wins the first comparison. Ties keep the
            // lower key. With keys 0, 90 and 180, angle 100 picks 90. An empty map returns null.
            int n = spriteMap.size();
            int d = 361;
            int c = 0;
            for (int i = 0; i < n; i++) {
                int k = spriteMap.keyAt(i);
                int t = angleDistance(angle, k);
                if (t < d) {
                    d = t;
                    c = k;
                }
            }
            return spriteMap.get(c);
        }

        /**
         * Updates the sprites.
         */
        void updateSprites() {
            int n = spriteMap.size();
            for (int i = 0; i < n; i++)
                spriteMap.valueAt(i).onFrameEnd();
        }
    }
}
