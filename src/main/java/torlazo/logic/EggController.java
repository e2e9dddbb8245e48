/*
 * Drives the egg round as a scene listener: onStart looks up the chickens, both countdowns, the
 * lock and button sets, the frozen layer and the steam rollers by name, and records each chicken's
 * start point. Each update handles the time-out and the frozen-time power-up, then applies
 * per-chicken rules that read the StateTracker filled during that chicken's own update. The
 * chickens and spawnPoints lists are paired by index, so onStart must run before onUpdate.
 */
package torlazo.logic;

import android.graphics.Point;
import android.util.Log;

import app.gl.Segment;
import app.sprite.Chicken;
import app.sprite.Countdown;
import app.sprite.InventoryScene;
import app.sprite.Motion;
import app.sprite.StaticObject;

import audio.SoundManager;

import java.util.ArrayList;
import java.util.List;

/**
 * User logic for "Egg Savior".
 */
public class EggController implements InventoryScene.SceneListener {

    /** The list of clucking little bundles of destruction */
    private List<Chicken> chickens;

    /** Countdown timer */
    private Countdown clock, frozenTimer;
    private List<StaticObject> locks;
    /**Buttons*/
    private List<StaticObject> buttons;

    private List<StaticObject> pressedButtons;

    private StaticObject frozenLayer;

    /** Chicken's starting points */
    private final List<Point> spawnPoints = new ArrayList<>();

    /** Steam rollers that crush the chickens */
    private List<StaticObject> steamRollers;
    private static final String TAG = "TorlaZo";

    /**
     * Runs while a frozenTime item exists and the main clock is not paused; pausing the clock here
     * sends the next update to the unfreeze branch instead.
     */
    private void freezeChickens() {
        clock.pause();
        frozenLayer.setFadeIn(true);
        frozenTimer.setVisible(true);
        frozenTimer.setSeconds(5);
        frozenTimer.resume();
        for(Chicken chicken : chickens)
        {
            // Chicken.setFacing falls back to "default" when no sprite set exists for "freeze".
            chicken.setFacing("freeze");
        }
    }

    private boolean overlapsSteamRoller (Chicken chicken)
    {
        for(StaticObject steamRoller : steamRollers)
        {
            // Only frames 64 through 73 of a roller count as crushing.
            if(steamRoller.getFrame() > 63 && steamRoller.getFrame() < 74)
            {
                // The test uses the chicken's single position point, not its width or height.
                if(steamRoller.containsPoint(
                        chicken.getPosition().x,
                        chicken.getPosition().y))
                    return true;
            }
        }
        return false;
    }

    private void unfreezeChickens()
    {
        clock.resume();
        frozenLayer.setFadeIn(false);
        frozenTimer.setVisible(false);
        frozenTimer.pause();
        for(Chicken chicken : chickens)
            chicken.setFacing("walking");
    }

    private void updateChicken(InventoryScene world, Chicken chicken, Point startPoint) {
        // These coordinates are read once, so every later check in this method uses the position
        // from before any reset or teleport below.
        int x, y;

        x = chicken.getPosition().x;
        y = chicken.getPosition().y;

        // The transition flags hold only for the update in which the facing changed, because the
        // tracker is reset on every chicken update.
        if (chicken.getState().isTo("falling"))
            chicken.getBehavior().setGravity(10);

        if(chicken.getState().isFrom("falling"))
            chicken.getBehavior().setGravity(645);

        // The main clock pauses on hatching, so a chicken reaching the egg after time runs out
        // does not hatch.
        if (chicken.getState().isStandingOn("egg") && clock.getSeconds() > 0) {
            chicken.setFacing("hatch");
            clock.pause();
        }

        if (chicken.getState().isAnimationFinished("hatch")) {
            SoundManager.getInstance().pauseSound(1);
            SoundManager.getInstance().playSound(3);
            world.notifyGameOver(true);
        }

        // check the "loser"
        if (!world.getBounds().contains(x, y) || overlapsSteamRoller(chicken)) {
            // Respawn happens only while time remains; at zero the round is already lost.
            if (clock.getSeconds() > 0) {
                //Enviar la confirmación de muerte
                chicken.setFacing("walking");
                chicken.setAngle(0);
                chicken.setPosition(startPoint.x, startPoint.y);
                chicken.getBehavior().setGravity(645);
                SoundManager.getInstance().playSound(1);
                world.finish();
                //NOTIFICANDO DEL EVENTO QUE QUIERO
                world.notifyRespawn(chicken.getPosition().x, chicken.getPosition().y);
            }
        }

        // Poner el botón de abrir la puerta
        if (chicken.getState().hasEvent("button") || chicken.getState().isStandingOn("button")) {
            for(StaticObject lock : locks)
            {
                lock.setActive(false);
            }
            for(StaticObject button : buttons)
            {
                button.setActive(false);
            }
            for(StaticObject pressedButton: pressedButtons)
            {
                pressedButton.setActive(true);
            }

        }

        // Poner el teleporter de los targets
        if (chicken.getState().isStandingOn("teleport") && !chicken.getFacing().equals("teleport")) {
            // A chicken at x = 160 gives 160 % 64 = 32, inside 29..35, so the teleport starts near
            // the middle of a 64-unit cell.
            int distance = x % 64;
            if (distance > 28 && distance < 36) {
                chicken.setFacing("teleport");
            }
        }

        if (chicken.getState().isAnimationFinished("teleport")) {
            // With x = 100 and angle 0: 100 + 192 = 292, 292 % 64 = 36, 292 - 35 = 257. Otherwise:
            // 100 - 36 = 64, then 64 - 129 = -65.
            if (chicken.getAngle() == 0) {
                x += 192;
                x -= (x % 64 - 1);
            } else {
                x -= x % 64;
                x -= 129;
            }
            chicken.setPosition(x, y - 1);
            chicken.setFacing("teleportBack");

            // Gravity is cleared when the landing point already holds an item.
            if(world.containsItemAt(x, y - 1)) {
                chicken.getBehavior().setGravity(0);
            }
        }

        if (chicken.getState().isAnimationFinished("teleportBack")) {
            chicken.getBehavior().setGravity(645);

            Segment segment = new Segment(
                    chicken.getPosition().x,
                    chicken.getPosition().y,
                    0, -16);

            Motion motion = new Motion();

            // check the "loser"
            if (world.containsItemAt(x, y)
                    && !world.pickNearest(segment, motion, true)) {
                // This branch resets the chicken to its spawn point as a death does, but without
                // ending the round or sending a respawn notice.
                Log.d(TAG, "X: " + x + ", Y: " + y);
                chicken.setFacing("walking");
                chicken.setAngle(0);
                chicken.setPosition(startPoint.x, startPoint.y);
                SoundManager.getInstance().playSound(1);
            } else {
                chicken.setFacing("default");
            }

        }

        // speed up the animation as time runs out
        if (clock.isAtSecond(10))
            chicken.setSpeedScale(1.5);
        if(clock.isAtSecond(5))
            chicken.setSpeedScale(2.0);
        if(clock.isAtSecond(0)) {
            chicken.setFacing("cry");
        }

        // startPoint is the Point held in spawnPoints, so moving it here makes later respawns use
        // the checkpoint.
        if (world.hitCheckpoint(x, y))
            startPoint.set(x, y);
    }

    @Override
    public void onStart(InventoryScene world) {

        chickens = world.findChickens("gallina");
        clock = world.findCountdown("reloj");
        frozenTimer = world.findCountdown("frozenTimer");
        locks = world.findItems("lock");
        buttons = world.findItems("button");
        pressedButtons = world.findItems("buttonPressed");
        frozenLayer = world.findItem("frozenLayer");
        steamRollers = world.findItems("steamRoller");
        Log.d(TAG, "FrozenLayer: " + frozenLayer.isFadeIn());
        for (Chicken chicken : chickens) {
            // Copies are stored, so moving a chicken later does not move its spawn point.
            spawnPoints.add(new Point(chicken.getPosition().x, chicken.getPosition().y));
        }
    }

    @Override
    public void onUpdate(InventoryScene world) {
        //Para que empiece la mierda esta
        if (world.isFirstFrame()) {
            SoundManager.getInstance().playLooping(1, true, 0.3f);
            // Pressed buttons start inactive and are only turned on when a chicken presses a
            // button.
            for(StaticObject pressedButton : pressedButtons)
            {
                pressedButton.setActive(false);
            }
        }

        // time ran out
        if (clock.isAtSecond(0)) {

            SoundManager.getInstance().pauseSound(1);
            SoundManager.getInstance().playSound(2);
            clock.pause();
            world.notifyGameOver(false);
        }
        // A drop of an item named frozenTime is accepted even when it overlaps, so it can land
        // anywhere inside the bounds.
        StaticObject frozenTime = world.findItem("frozenTime");
        if(frozenTime != null && !clock.isPaused())
        {
            freezeChickens();
        }
        else if(frozenTime != null && frozenTimer.isAtSecond(0))
        {
            unfreezeChickens();
            // Removing the item ends both branches, so the freeze is applied only once for each
            // frozenTime item.
            world.removeItem(frozenTime);
        }


        int nChickens = chickens.size();
        for (int i = 0; i < nChickens; i++) {
            updateChicken(world, chickens.get(i), spawnPoints.get(i));
        }
    }
}
