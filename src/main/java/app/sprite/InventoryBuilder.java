/*
 * Builds an InventoryScene created with cell size 32 through chained calls: each add call sets any
 * flags or priority on the element and then registers it with the scene, and getScene returns the
 * result. Strips are also kept in a map by name so that addSlot can reach them, so a strip has to
 * be added before its slots. centerOn reads the scene's bounds, so it only gives the intended
 * camera once the elements are added.
 */
package app.sprite;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import app.gl.Texture;
import sprite.SpriteAnimation;

import java.util.HashMap;
import java.util.Map;

public class InventoryBuilder {
    private final Map<String, SlotStrip> strips =
            new HashMap<String, SlotStrip>();
    private final InventoryScene inventory = new InventoryScene(32);

    public InventoryBuilder addCheckpoint(TargetArea area) {
        inventory.addCheckpoint(area);
        return this;
    }

    public InventoryBuilder addChicken(Chicken chicken) {
        // Overrides any priority set on the chicken earlier.
        chicken.setPriority(10);
        // The priority is set before adding because the scene sorts its draw list only when an
        // element is inserted.
        inventory.addChicken(chicken);
        return this;
    }

    public InventoryBuilder addStrip(SlotStrip strip) {
        // A later strip with the same name replaces this map entry, while the scene keeps both
        // strips.
        strips.put(strip.getName(), strip);
        inventory.addStrip(strip);
        return this;
    }

    public InventoryBuilder addSlot(String stripName, String slotName,
                                    Texture icon, SpriteAnimation sprite,
                                    Point[] collision, Point pickupOffset,
                                    boolean draggable, boolean canOverlap,
                                    int pickupPriority, int count,
                                    SpriteAnimation effectSprite,
                                    Point effectOffset) {
        if (strips.containsKey(stripName)) {
            strips.get(stripName)
                    .addSlot(slotName, icon, sprite, collision, pickupOffset,
                            draggable, canOverlap, pickupPriority, count,
                            effectSprite, effectOffset);
        } else {
            // Slots for a strip that was never added fail at once.
            throw new RuntimeException("Unknown inventory: " + stripName);
        }
        return this;
    }

    public InventoryBuilder addItem(StaticObject item) {
        inventory.addItem(item);
        return this;
    }

    public InventoryBuilder addItemWithFlags(StaticObject item,
                                             boolean draggable,
                                             boolean canOverlap, int priority) {
        // Same mapping as Slot.take().
        item.setDraggable(draggable);
        item.setPriority(priority);
        item.setCanOverlap(canOverlap);
        inventory.addItem(item);
        return this;
    }

    public InventoryBuilder addCountdown(Countdown countdown, int priority) {
        countdown.setPriority(priority);
        inventory.addCountdown(countdown);
        return this;
    }

    public InventoryScene getScene() {
        return inventory;
    }

    public InventoryBuilder setListener(InventoryScene.SceneListener listener) {
        inventory.setListener(listener);
        return this;
    }

    public InventoryBuilder centerOn(String elementName,
                                     int width, int height) {

        Rect bounds = inventory.getBounds();

        Element target = inventory.findElement(elementName);

        // An unknown name only logs, and the camera keeps its previous offset.
        if (target == null) {
            Log.e("TorlaZo", elementName + " not found!");
            return this;
        }

        Point position = target.getPosition();

        // The default centres the viewport on the bounds and is negative when the viewport is
        // larger; e.g. bounds width 200 and view width 400 give x = -100.
        int x = (bounds.width() - width) / 2;
        int y = (bounds.height() - height) / 2;

        if (bounds.width() > width) {
            // When the bounds are larger, centre on the target and clamp into the bounds; e.g.
            // bounds 0..1000, width 400, target x 900: max(0, 700) = 700, then min(600, 700) =
            // 600.
            x = Math.max(bounds.left, position.x - width / 2);
            x = Math.min(bounds.right - width, x);
        }

        if (bounds.height() > height) {
            y = Math.max(bounds.top, position.y - height / 2);
            y = Math.min(bounds.bottom - height, y);
        }

        inventory.setCameraOffset(x, y);

        return this;
    }
}
