/*
 * Assembles an InventoryScene through a fluent chain on one shared InventoryBuilder. The
 * constructor installs the "piezas" slot strip, any frozen-time slot earned from preferences, an
 * EggController listener, the visible "reloj" countdown, a hidden paused "frozenTimer" countdown
 * and a "frozenLayer" overlay. Level classes then call withBackground and the add* methods. Each
 * add* method wraps a resource texture in a sprite sequence, pairs it with a ShapeData shape,
 * registers it, and returns this. build centers on "gallina" and hands the scene back, so it ends
 * each chain.
 */
package levels;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;

import app.sprite2.BlankSequence;
import app.sprite2.SingleFrameSequence;
import com.torlazo.BitmapCache;
import com.torlazo.R;
import torlazo.logic.EggController;
import app.sprite.Chicken;
import app.sprite.Countdown;
import app.sprite.InventoryBuilder;
import app.sprite.InventoryScene;
import app.sprite.ShadedBlock;
import app.sprite.SlotStrip;
import app.sprite.StaticObject;
import app.sprite.TargetArea;
import sprite.SpriteAnimation;
import app.gl.BitmapTexture;
import app.gl.ResourceTexture;
import app.gl.Texture;

/**
 * Builds levels by combining background, platforms, eggs, and inventory items.
 */
public class LevelBuilder {
    /**
     * Every method writes into this one builder, so a LevelBuilder yields one scene, and a second
     * build call acts on the same objects.
     */
    private final InventoryBuilder scene = new InventoryBuilder();
    /**
     * width and height are used only to size the slot strip in setupBoard and to center the scene
     * in build.
     */
    private final int width;
    private final int height;

    public LevelBuilder(int width, int height, int timeLimitSeconds, SharedPreferences preferences) {
        this.width = width;
        this.height = height;

        // The fields must be set before this call, because setupBoard sizes the strip from width
        // and would otherwise see 0. Running it first also puts the "piezas" strip and any
        // frozen-time slot ahead of every stock item a level adds. preferences must be non-null,
        // since it is read there.
        setupBoard(preferences);
        scene.setListener(new EggController());

        // The main countdown runs the level's full timeLimitSeconds at (10, 40). The frozen-time
        // countdown below sits at (10, 80).
        scene.addCountdown(new Countdown("reloj", new Point(10, 40), timeLimitSeconds, false), 10);
        // This five-second countdown starts hidden and paused, and nothing in this class shows or
        // resumes it.
        Countdown freezeCountdown = new Countdown("frozenTimer", new Point(10, 80), 5, false);
        freezeCountdown.setVisible(false);
        freezeCountdown.pause();
        scene.addCountdown(freezeCountdown, 10);

        StaticObject frozenOverlay = new ShadedBlock("frozenLayer", new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        frozenOverlay.setFadeIn(false);
        scene.addItemWithFlags(frozenOverlay, false, true, 15);
    }

    private void setupBoard(SharedPreferences preferences) {
        // The strip starts at one fifth of the width and spans the remaining four fifths, 81 high.
        // For width 1280 it starts at x 256 and is 1024 wide, ending at the right edge.
        scene.addStrip(new SlotStrip("piezas", new Point(width / 5, 0), width * 4 / 5, 81, 9, 9, 9));
        // With zero uses no FROZEN_TIME slot is added at all, rather than an empty slot.
        int freezeUses = countFrozenTimeItems(preferences);
        if (freezeUses > 0) {
            addStockItem(StockItem.FROZEN_TIME, freezeUses);
        }
    }

    /**
     * Integer division means each 5 unused medals give one use: 12 medals give 2, and 4 give 0. A
     * missing "unusedMedals" key reads as 0. It is static, so the count can be computed without a
     * builder.
     */
    public static int countFrozenTimeItems(SharedPreferences preferences) {
        return preferences.getInt("unusedMedals", 0) / 5;
    }

    /**
     * Only the teleport gets a placement offset. Every other item returns null, which addStockItem
     * passes straight to addSlot.
     */
    private Point getTeleportOffset(StockItem item) {
        switch (item) {
            case TELEPORT:
                return new Point(-128, -64);
            default:
                return null;
        }
    }

    /**
     * Only the teleport gets a drag hint, built from a fresh texture on each call. Other items
     * pass null to addSlot.
     */
    private SpriteAnimation getHintImage(StockItem item) {
        switch (item) {
            case TELEPORT:
                return SingleFrameSequence.create(new ResourceTexture(R.drawable.teleport_drag_hint));
            default:
                return null;
        }
    }

    /**
     * Each constant maps to a fixed string. The default branch, here and in getItemShape and
     * getItemDrawable, runs only for a StockItem constant that has no case.
     */
    private String getItemName(StockItem item) {
        switch (item) {
            case HORIZONTAL_WOOD:
                return "madero";
            case VERTICAL_WOOD:
                return "maderoV";
            case UP_RAMP:
                return "rampaSub";
            case DOWN_RAMP:
                return "rampaBaj";
            case TELEPORT:
                return "teleport";
            case FROZEN_TIME:
                return "frozenTime";
            default:
                throw new IllegalStateException("Unknown stock inventory item: " + item);
        }
    }

    /**
     * TELEPORT uses getFullTile while FROZEN_TIME uses getFullTileRef, and addSteamRoller uses a
     * third variant, getFullTileRefCopy.
     */
    private Point[] getItemShape(StockItem item) {
        switch (item) {
            case HORIZONTAL_WOOD:
                return ShapeData.getWideSlab();
            case VERTICAL_WOOD:
                return ShapeData.getTallBlock();
            case UP_RAMP:
                return ShapeData.getSlopeUp();
            case DOWN_RAMP:
                return ShapeData.getSlopeDown();
            case TELEPORT:
                return ShapeData.getFullTile();
            case FROZEN_TIME:
                return ShapeData.getFullTileRef();
            default:
                throw new IllegalStateException("Unknown stock inventory item: " + item);
        }
    }

    /**
     * Every current constant reaches the grouped cases. The return after the switch gives the same
     * single-frame sequence over a new getItemDrawable texture.
     */
    private SpriteAnimation getItemSprite(StockItem item) {
        switch (item) {
            case HORIZONTAL_WOOD:
            case VERTICAL_WOOD:
            case UP_RAMP:
            case DOWN_RAMP:
            case TELEPORT:
            case FROZEN_TIME:
                return SingleFrameSequence.create(getItemDrawable(item));
        }
        return SingleFrameSequence.create(getItemDrawable(item));
    }

    /**
     * Creates a new texture on each call; addStockItem calls this twice per slot, directly and
     * through getItemSprite.
     */
    private Texture getItemDrawable(StockItem item) {
        switch (item) {
            case HORIZONTAL_WOOD:
                return new ResourceTexture(R.drawable.madero1);
            case VERTICAL_WOOD:
                return new ResourceTexture(R.drawable.madero2);
            case UP_RAMP:
                return new ResourceTexture(R.drawable.rampa_up);
            case DOWN_RAMP:
                return new ResourceTexture(R.drawable.rampa_down);
            case TELEPORT:
                return new ResourceTexture(R.drawable.teleport_device);
            case FROZEN_TIME:
                return new ResourceTexture(R.drawable.frozen_time);
            default:
                throw new IllegalStateException("Unknown stock inventory item: " + item);
        }
    }

    /**
     * TileRenderer combines the loaded background bitmap with mapData into one bitmap. That bitmap
     * becomes the shapeless "bg" object at (0, 0). BrickBuilder then reads the same mapData to add
     * bricks to the scene, so the map drives both the picture and the bricks.
     */
    public LevelBuilder withBackground(String[] mapData, int backgroundResource, BitmapCache bitmaps) {
        Bitmap bg = bitmaps.loadBitmap(backgroundResource, false);
        Bitmap mapOverlay = TileRenderer.renderMap(mapData, bg, bitmaps);
        SpriteAnimation backgroundAnimation = SingleFrameSequence.create(new BitmapTexture(mapOverlay));
        StaticObject background = new StaticObject("bg", backgroundAnimation, null, new Point(0, 0));
        scene.addItemWithFlags(background, false, true, 0);

        BrickBuilder.buildBricks(mapData, scene);
        return this;
    }

    /**
     * Checkpoints go through addCheckpoint as TargetArea objects rather than through
     * addItemWithFlags with the sprites.
     */
    public LevelBuilder addCheckpoint(String name, Point position, Point size) {
        scene.addCheckpoint(new TargetArea(name, position, size));
        return this;
    }

    /**
     * Adds a Chicken at the given animation speed through addChicken, not a shaped static object.
     */
    public LevelBuilder addHen(int x, int y, double scale) {
        Chicken hen = ShapeData.createHen(x, y);
        hen.setSpeedScale(scale);
        scene.addChicken(hen);
        return this;
    }

    /**
     * The egg uses the ledge shape and the same flags (false, false, 3) as locks, buttons and
     * steamrollers.
     */
    public LevelBuilder addEgg(int x, int y) {
        SpriteAnimation egg = SingleFrameSequence.create(new ResourceTexture(R.drawable.huevo));
        scene.addItemWithFlags(new StaticObject("egg", egg, ShapeData.getLedge(), new Point(x, y)), false, false, 3);
        return this;
    }

    /**
     * A lock takes the tall-block shape that VERTICAL_WOOD also uses.
     */
    public LevelBuilder addLock(int x, int y) {
        SpriteAnimation lock = SingleFrameSequence.create(new ResourceTexture(R.drawable.bloqueo));
        scene.addItemWithFlags(new StaticObject("lock", lock, ShapeData.getTallBlock(), new Point(x, y)), false, false, 3);
        return this;
    }

    /**
     * Unlike eggs and locks, this uses BlankSequence and the shared full-tile shape, and the
     * object is marked non-solid.
     */
    public LevelBuilder addSteamRoller(int x, int y) {
        SpriteAnimation steamroller = BlankSequence.create(new ResourceTexture(R.drawable.steamroller));
        StaticObject roller = new StaticObject("steamRoller", steamroller, ShapeData.getFullTileRefCopy(), new Point(x, y));
        roller.setSolid(false);
        scene.addItemWithFlags(roller, false, false, 3);
        return this;
    }

    /**
     * Arguments are evaluated left to right, so an item with no case throws IllegalStateException
     * from getItemName before any texture is made. A null item throws NullPointerException at that
     * first switch. amount goes through unchanged: addStockItem(UP_RAMP, 2) is one addSlot call
     * with amount 2.
     */
    public LevelBuilder addStockItem(StockItem item, int amount) {
        scene.addSlot("piezas", getItemName(item), getItemDrawable(item), getItemSprite(item),
                getItemShape(item), null, true, false, 2, amount,
                getHintImage(item), getTeleportOffset(item));
        return this;
    }

    /**
     * Both objects sit at the same point and differ in texture and in the pickSlab flag: false for
     * "button", true for "buttonPressed".
     */
    public LevelBuilder addButton(int x, int y) {
        ResourceTexture upTexture = new ResourceTexture(R.drawable.boton);
        ResourceTexture downTexture = new ResourceTexture(R.drawable.boton_pulsado);
        SpriteAnimation upSprite = SingleFrameSequence.create(upTexture);
        SpriteAnimation downSprite = SingleFrameSequence.create(downTexture);
        scene.addItemWithFlags(new StaticObject("button", upSprite, ShapeData.pickSlab(false), new Point(x, y)), false, false, 3);
        scene.addItemWithFlags(new StaticObject("buttonPressed", downSprite, ShapeData.pickSlab(true), new Point(x, y)), false, false, 3);
        return this;
    }

    /**
     * Any object added after this call was not there when centerOn ran, so build belongs last in
     * the chain.
     */
    public InventoryScene build() {
        scene.centerOn("gallina", width, height);
        return scene.getScene();
    }

    /**
     * setupBoard adds FROZEN_TIME from preferences. The levels shown add only the other five
     * constants through addStockItem.
     */
    public enum StockItem {
        HORIZONTAL_WOOD, VERTICAL_WOOD, UP_RAMP, DOWN_RAMP, TELEPORT, FROZEN_TIME
    }
}
