/*
 * Single fixed, ordered list of every playable level, built once when the class loads. A level's
 * position in the list is its index for getLevel, so levels are numbered from 0 and getLevelCount
 * bounds the valid range.
 */
package com.torlazo.levels;

import java.util.ArrayList;

public class GameLevelProvider {

    private static final GameLevelProvider _instance = new GameLevelProvider();
    private ArrayList<GameLevel> _gameLevels = new ArrayList<GameLevel>();

    public static GameLevelProvider instance() {
        return _instance;
    }

    public int getLevelCount() {
        return _gameLevels.size();
    }

    /**
     * Index must be between 0 and getLevelCount() - 1; anything else throws
     * IndexOutOfBoundsException.
     */
    public GameLevel getLevel(int index) {
        return _gameLevels.get(index);
    }

    /**
     * Insertion order sets play order: Level01 is index 0, Level20 index 19.
     */
    private GameLevelProvider() {
        _gameLevels.add(new Level01());
        _gameLevels.add(new Level02());
        _gameLevels.add(new Level03());
        _gameLevels.add(new Level04());
        _gameLevels.add(new Level05());
        _gameLevels.add(new Level06());
        _gameLevels.add(new Level07());
        _gameLevels.add(new Level08());
        _gameLevels.add(new Level09());
        _gameLevels.add(new Level10());
        _gameLevels.add(new Level11());
        _gameLevels.add(new Level12());
        _gameLevels.add(new Level13());
        _gameLevels.add(new Level14());
        _gameLevels.add(new Level15());
        _gameLevels.add(new Level16());
        _gameLevels.add(new Level17());
        _gameLevels.add(new Level18());
        _gameLevels.add(new Level19());
        _gameLevels.add(new Level20());
    }

    /**
     * Preference key, presumably holding a level index; this class never reads or writes it.
     */
    public static final String SHARED_PREF_GAME_LEVEL = "gameLevel";
}
