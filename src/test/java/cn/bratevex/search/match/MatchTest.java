/*
 * Checks keyword counting: WordStat counts every occurrence of each added word, including
 * overlapping and near words, and each match call replaces the previous counts. MatchMap answers
 * whether a query matches its registered words.
 */
package cn.bratevex.search.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

public class MatchTest {

	@Test
	public void wordStatCountsHits() {
		WordStat ws = new WordStat();
		ws.add("深圳");
		ws.add("深圳");
		ws.add("aa");
		ws.add("深*办");
		ws.add("Ab");
		// 深圳 added twice is still one key, counted 2. aa counts 2 in aaa through overlapping
		// starts 0 and 1. 深*办 counts 2 because 深 at 0 and at 6 both reach 办 at 8, with at most 7
		// characters between.
		ws.match("深圳aaa驻深圳办Ab");
		HashMap<String, Integer> expect = new HashMap<String, Integer>();
		expect.put("深圳", 2);
		expect.put("aa", 2);
		expect.put("深*办", 2);
		expect.put("Ab", 1);
		assertEquals(expect, ws.getKeyVM());
		// A new match replaces the counts; with no hits the map is empty.
		ws.match("福田");
		assertTrue(ws.getKeyVM().isEmpty());
		ws.clear();
		ws.match("深圳");
		// clear drops the registered words, so nothing is counted afterwards.
		assertTrue(ws.getKeyVM().isEmpty());
	}

	@Test
	public void nearReachesSevenCharacters() {
		WordStat ws = new WordStat();
		ws.add("a*b");
		ws.match("a1234567b");
		assertEquals(Integer.valueOf(1), ws.getKeyVM().get("a*b"));
		ws.match("a12345678b");
		assertTrue(ws.getKeyVM().isEmpty());
		ws.clear();
		// 每个片段都要在上一片段后7个字符内
		ws.add("a*b*c");
		// In the first run, 7 characters lie between b and c; in the second, 8 do, so only the
		// first run counts.
		ws.match("a1b1234567c a1b12345678c");
		assertEquals(Integer.valueOf(1), ws.getKeyVM().get("a*b*c"));
	}

	@Test
	public void matchMapChecksQuery() {
		MatchMap map = new MatchMap(4);
		map.add("中国");
		map.add("日*本");
		map.add("小弟");
		map.add("Ab");
		assertTrue(map.match("xAb"));
		assertTrue(map.match("小*日 本"));
		assertTrue(map.match("(中|国)"));
		assertTrue(map.match("日123本"));
		assertFalse(map.match("美国"));
		// A query made only of operators gives false.
		assertFalse(map.match("*|"));
	}
}
