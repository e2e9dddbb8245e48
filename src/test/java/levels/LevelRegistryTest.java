/*
 * Checks that the shared level registry holds four chapters whose levels, read in order, run from
 * 1 to 39 without gaps, and that the chapter lookup agrees at each chapter's first and last level.
 */
package levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2 rest on these: the chapters and which chapter a level belongs to. */
@RunWith(RobolectricTestRunner.class)
public class LevelRegistryTest {

	@Test
	public void fourChaptersCoverTheLevelsAndGroupOfFindsTheirEdges() {
		LevelRegistry registry = LevelRegistry.getInstance();
		assertEquals(4, registry.getGroupCount());
		int[][] edges = {{1, 9}, {10, 19}, {20, 30}, {31, 39}};
		// Each listed level must equal the next expected number, so any gap, repeat or reordering
		// fails at once; after chapter 2, next stands at 20.
		int next = 1;
		for (int chapter = 1; chapter <= 4; chapter++) {
			for (int level : registry.getGroupLevels(chapter)) {
				assertEquals(next++, level);
			}
			assertEquals(edges[chapter - 1][1], next - 1);
			assertEquals(chapter, registry.getGroupOf(edges[chapter - 1][0]));
			assertEquals(chapter, registry.getGroupOf(edges[chapter - 1][1]));
		}
		assertEquals(registry.getLevelCount(), next - 1);
		// Past the last chapter, the level list is null, and level 40 is reported as chapter 1.
		assertNull(registry.getGroupLevels(5));
		assertEquals(1, registry.getGroupOf(40));
	}
}
