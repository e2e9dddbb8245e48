/*
 * Holds fixed outline polygons and builds hens with a state-keyed set of animations. Each polygon
 * is a closed array of Points inside a 64x64 cell, and its last point repeats the first. The
 * getters and public fields hand out the shared static arrays themselves, so changing a returned
 * Point changes that shape for every caller.
 */
package levels;

import android.graphics.Point;

import app.sprite2.Still33x30Sequence;
import app.sprite2.Still26x30Sequence;
import app.sprite2.Loop21x47Sequence;
import app.sprite2.Loop23x47Sequence;
import app.sprite2.Still28x45Sequence;
import app.sprite2.Still17x45Sequence;
import app.sprite2.LeftDriftSequence;
import app.sprite2.RightDriftSequence;
import app.sprite2.IdleFrameSet;
import app.sprite2.IdleFrameSetAlt;
import app.sprite2.Hold33x45Sequence;
import app.sprite2.Hold31x45Sequence;
import app.sprite2.WalkLeftFrameSet;
import app.sprite2.WalkRightFrameSet;
import app.behavior.WalkBehavior;
import app.gl.ResourceTexture;
import app.sprite.Chicken;

import com.torlazo.R;

/**
 * Shared shape definitions and the hen factory.
 *
 */
public class ShapeData {
    /**
     * A band from (0,64) to (64,0) that is 32 thick along the right and bottom edges.
     */
    public static final Point[] slopeUp = new Point[] {new Point(0,64),new Point(64,0),new Point(64,32),
            new Point(32,64),new Point(0,64)};

    /**
     * The mirror of slopeUp: a band from (0,0) to (64,64) that is 32 thick along the left and
     * bottom edges.
     */
    public static final Point[] slopeDown = {new Point(0,0),new Point(64,64),new Point(32,64),
            new Point(0,32),new Point(0,0)};

    /**
     * A flat triangle along the bottom edge, peaking 4 in from it at x=32.
     */
    public static final Point[] ledge = {new Point(5,64),new Point(32,60),new Point(59,64),new Point(5,64)};

    /**
     * The top half of the cell: 64 wide and 32 high.
     */
    private static final Point[] wideSlab={
            new Point(0,0),new Point(64,0),new Point(64,32),new Point(0,32),
            new Point(0,0)};

    /**
     * The left half of the cell: 32 wide and the full 64 high.
     */
    private  static final Point[] tallBlock={
            new Point(0,0),new Point(32,0),new Point(32,64),new Point(0,64),
            new Point(0,0)};

    /**
     * A strip 64 wide spanning y 13 to 32, so 19 high.
     */
    private static final Point[] thinSlab={
            new Point(0,13),new Point(64,13),new Point(64,32),new Point(0,32),
            new Point(0,13)};

    /**
     * A triangle with its base from x 2 to 62 at y 32, rising to y 24 at the middle.
     */
    private  static final Point[] pad=new Point[] {
            new Point(2,32),new Point(32,24),new Point(62,32),new Point(2,32)
    };

    private static final Point[] fullTile=new Point[] {
            new Point(0,0),new Point(64,0),new Point(64,64),new Point(0,64),
            new Point(0,0)
    };

    /**
     * Both aliases point at the fullTile array itself. They must stay declared after fullTile,
     * because a static field read before its initializer has run is still null.
     */
    private static final Point[] fullTileRef=ShapeData.fullTile;
    private static final Point[] fullTileRefCopy=ShapeData.fullTileRef;



    /**
     * Creates a hen at (x, y) that walks with WalkBehavior(15.0) and starts from the right-walking
     * frames. The calls below add per-state animations, pairing angle 0 with a _right drawable and
     * angle 180 with a _left one. Every call makes new ResourceTexture objects.
     */
    public static Chicken createHen(int x,int y) {
        Chicken hen=new Chicken("gallina", WalkRightFrameSet.getFrames(new ResourceTexture(R.drawable.walk_right)),
                new Point(x, y), new WalkBehavior(15.0));
        hen.addSprite("falling", 0, Loop23x47Sequence.get(new ResourceTexture(R.drawable.falling_right)));
        hen.addSprite("falling",180,Loop21x47Sequence.get(new ResourceTexture(R.drawable.falling_left)));
        hen.addSprite("default",180,WalkLeftFrameSet.getFrames(new ResourceTexture(R.drawable.walk_left)));
        hen.addSprite("hatch",0,RightDriftSequence.get(new ResourceTexture(R.drawable.hatch_right)));
        hen.addSprite("hatch",180,LeftDriftSequence.get(new ResourceTexture(R.drawable.hatch_left)));
        hen.addSprite("cry", 0, Still26x30Sequence.get(new ResourceTexture(R.drawable.cry_right)));
        hen.addSprite("cry",180,Still33x30Sequence.get(new ResourceTexture(R.drawable.cry_left)));
        hen.addSprite("teleport",0,IdleFrameSetAlt.getFrames(new ResourceTexture(R.drawable.teleport_right)));
        hen.addSprite("teleport",180,IdleFrameSet.getFrames(new ResourceTexture(R.drawable.teleport_left)));
        hen.addSprite("teleportBack",0,Hold31x45Sequence.get(new ResourceTexture(R.drawable.teleport_bck_right)));
        hen.addSprite("teleportBack",180,Hold33x45Sequence.get(new ResourceTexture(R.drawable.teleport_bck_left)));
        hen.addSprite("freeze",0,Still17x45Sequence.get(new ResourceTexture(R.drawable.freeze_right)));
        hen.addSprite("freeze",180,Still28x45Sequence.get(new ResourceTexture(R.drawable.freeze_left)));
        return hen;
    }

    public static Point[] pickSlab(boolean pad) {
        return pad?ShapeData.pad:ShapeData.thinSlab;
    }

    public static Point[] getLedge() {
        return ledge;
    }

    public static Point[] getFullTileRef() {
        return fullTileRef;
    }

    public static Point[] getWideSlab() {
        return wideSlab;
    }

    public static Point[] getTallBlock() {
        return tallBlock;
    }

    public static Point[] getSlopeDown() {
        return slopeDown;
    }

    public static Point[] getSlopeUp() {
        return slopeUp;
    }

    public static Point[] getFullTileRefCopy() {
        return fullTileRefCopy;
    }

    public static Point[] getFullTile() {
        return fullTile;
    }
}
