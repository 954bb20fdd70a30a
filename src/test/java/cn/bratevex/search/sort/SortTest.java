/*
 * Checks UserCategory scoring and its two comparators, plus WordIndex and IntBuffer. A category's
 * keyword string lists word=weight items, and increaseScore adds to the score using the listed
 * weight or, for unlisted words, a length-based weight. The comparators order categories by score
 * or by path score.
 */
package cn.bratevex.search.sort;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.bratevex.util.IntBuffer;
import org.junit.Test;

public class SortTest {

	@Test
	public void userCategoryScoresByWeight() {
		UserCategory uc = new UserCategory(1, "深圳", 0, "深圳=10|福田,南山||宝安区=");
		// Commas in the keyword list become | separators; the empty item and the trailing = are
		// kept as given.
		assertEquals("深圳=10|福田|南山||宝安区=", uc.getKeyword());
		uc.increaseScore("深圳", 2);
		uc.increaseScore("福田", 1);
		uc.increaseScore("宝安区", 3);
		assertEquals(22, uc.getScore());
		uc.increaseScore("深圳", 1);
		// The second 深圳 call adds exactly its weight 10, taking 22 to 32. Afterwards 深圳 maps to 1,
		// not 3, so the key map does not sum counts.
		assertEquals(32, uc.getScore());
		assertEquals(Integer.valueOf(1), uc.getKeyVM().get("深圳"));
		uc.addPathscore(5);
		uc.resetScore();
		// resetScore clears score, path score and key map together.
		assertEquals(0, uc.getScore());
		assertEquals(0, uc.getPathscore());
		assertTrue(uc.getKeyVM().isEmpty());
	}

	@Test
	public void defaultWeightByLength() {
		UserCategory uc = new UserCategory(1, "x", 0, new String[0]);
		uc.increaseScore("abcd", 1);
		// With no listed weight, a word's weight follows its length at count 1: 4 chars give 5, 10
		// give 87, and 11 give 500.
		assertEquals(5, uc.getScore());
		uc.increaseScore("abcdefghij", 1);
		assertEquals(5 + 87, uc.getScore());
		uc.increaseScore("abcdefghijk", 1);
		assertEquals(5 + 87 + 500, uc.getScore());
	}

	@Test
	public void sortedHighestFirst() {
		List<UserCategory> list = new ArrayList<UserCategory>();
		for (int i = 1; i <= 3; i++) {
			UserCategory uc = new UserCategory(i, "c" + i, 0, "ab");
			uc.increaseScore("ab", i);
			uc.addPathscore(10 - i);
			list.add(uc);
		}
		// Category i gets count i for ab and path score 10 - i, so the comparators give opposite
		// orders: 3, 2, 1 by score and 1, 2, 3 by path score, highest path 9 first.
		Collections.sort(list, new UserCategoryCompare<UserCategory>());
		assertEquals(Arrays.asList(3, 2, 1), ids(list));
		Collections.sort(list, new UserCategoryCompareByPathscore<UserCategory>());
		assertEquals(Arrays.asList(1, 2, 3), ids(list));
	}

	static List<Integer> ids(List<UserCategory> list) {
		List<Integer> ids = new ArrayList<Integer>();
		for (UserCategory uc : list)
			ids.add(uc.getId());
		return ids;
	}

	@Test
	public void wordIndexKeepsIdsOnce() {
		WordIndex index = new WordIndex();
		index.add("深圳", 3);
		index.add("深圳", 1);
		index.add("深圳", 3);
		// Repeated adds of id 3 are stored once, and the order is not fixed, so the ids are sorted
		// before comparing.
		int[] ids = index.getIntBuffer("深圳").array();
		Arrays.sort(ids);
		assertArrayEquals(new int[] { 1, 3 }, ids);
		// An unknown word gives null, not an empty buffer.
		assertNull(index.getIntBuffer("福田"));
		// 范围被截到数组以内
		int[] clipped = new IntBuffer().append(new int[] { 5, 6, 7, 8 }, -2, 5).append(9).array();
		Arrays.sort(clipped);
		assertArrayEquals(new int[] { 5, 6, 7, 9 }, clipped);
	}
}
