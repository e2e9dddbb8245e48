/*
 * Holds one eagerly created instance listing 39 level definitions in order and grouping level
 * numbers 1 to 39 into four inclusive ranges. getLevel indexes the list from 0, while the group
 * methods work on level numbers from 1, so level number 1 is at list index 0.
 */
package levels;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class LevelRegistry {
    private static final LevelRegistry INSTANCE = new LevelRegistry();

    /**
     * Keys are group numbers 1 to 4, and each value lists the level numbers in that group.
     */
    private final SparseArray<List<Integer>> levelGroups;
    private final ArrayList<LevelDefinition> levels;

    public static LevelRegistry getInstance() {
        return INSTANCE;
    }

    private LevelRegistry() {
        levelGroups = new SparseArray<>();
        levels = new ArrayList<>();
        levels.add(new Level1());
        levels.add(new Level2());
        levels.add(new Level3());
        levels.add(new Level4());
        levels.add(new Level5());
        levels.add(new Level6());
        levels.add(new Level7());
        levels.add(new Level8());
        levels.add(new Level9());
        levels.add(new Level10());
        levels.add(new Level11());
        levels.add(new Level12());
        levels.add(new Level13());
        levels.add(new Level14());
        levels.add(new Level15());
        levels.add(new Level16());
        levels.add(new Level17());
        levels.add(new Level18());
        levels.add(new Level19());
        levels.add(new Level20());
        levels.add(new Level21());
        levels.add(new Level22());
        levels.add(new Level23());
        levels.add(new Level24());
        levels.add(new Level25());
        levels.add(new Level26());
        levels.add(new Level27());
        levels.add(new Level28());
        levels.add(new Level29());
        levels.add(new Level30());
        levels.add(new Level31());
        levels.add(new Level32());
        levels.add(new Level33());
        levels.add(new Level34());
        levels.add(new Level35());
        levels.add(new Level36());
        levels.add(new Level37());
        levels.add(new Level38());
        levels.add(new Level39());

        // The ranges are inclusive and contiguous, holding 9, 10, 11 and 9 levels, 39 in all,
        // which matches the list size.
        addGroup(1, 1, 9);
        addGroup(2, 10, 19);
        addGroup(3, 20, 30);
        addGroup(4, 31, 39);
    }

    /**
     * Keys arrive in increasing order, which suits SparseArray.append. The local list named levels
     * shadows the field.
     */
    private void addGroup(int index, int start, int end) {
        List<Integer> levels = new ArrayList<>();
        for( int i = start; i <= end; ++i)
            levels.add(i);
        levelGroups.append(index, levels);
    }

    public int getGroupCount() {
        return levelGroups.size();
    }

    /**
     * The scan checks groups in key order. contains boxes levelNumber and compares by value. A
     * number in no group, such as 0 or 40, falls back to group 1.
     */
    public int getGroupOf(int levelNumber) {
        for (int i = 0; i < levelGroups.size(); ++i) {
            int groupKey = levelGroups.keyAt(i);
            List<Integer> levelsInGroup = levelGroups.valueAt(i);
            if (levelsInGroup.contains(levelNumber)) {
                return groupKey;
            }
        }
        return 1;
    }

    public List<Integer> getGroupLevels(int groupNumber) {
        // SparseArray.get returns null for a key with no group, such as 0 or 5.
        return levelGroups.get(groupNumber);
    }

    /**
     * The index is zero-based: getLevel(0) is Level1 and getLevel(38) is Level39. Any index
     * outside 0 to 38 throws IndexOutOfBoundsException.
     */
    public LevelDefinition getLevel(int level){
        return levels.get(level);
    }

    public int getLevelCount(){
        return levels.size();
    }
}
