/*
 * Checks text fingerprints, removal of duplicate words from an expression, and small string
 * helpers for digits, random strings, display width and padding.
 */
package cn.bratevex.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import cn.bratevex.util.MD5;
import org.junit.Test;

public class WordsTest {

	@Test
	public void fingerPrintTakesSentenceEnds() {
		String text = "今天天气很好。我们去公园玩吧！abc";
		FingerPrint fp = new FingerPrint();
		// The four characters before each sentence end are joined with a comma, 公园玩吧 before 天气很好;
		// the trailing abc has no end mark and is left out.
		assertEquals("公园玩吧,天气很好", fp.calculate(text));
		assertEquals(MD5.encode("公园玩吧,天气很好"), fp.calculateMD5(text));
		// With the arguments 4 and 1, only one piece is kept.
		assertEquals("公园玩吧", new FingerPrint(4, 1).calculate(text));
		assertEquals("", fp.calculate("天气"));
		// Short input with no end mark and null input both give an empty string.
		assertEquals("", fp.calculate(null));
	}

	@Test
	public void removeDupKeepsEachWordOnce() {
		String out = new DuplicateFinder("*|+()").removeDup("深圳*福田|福田|(深圳)+南山");
		assertEquals(new HashSet<String>(Arrays.asList("深圳", "福田", "南山")),
				new HashSet<String>(Arrays.asList(out.split("\\|"))));
		assertEquals(3, out.split("\\|").length);
	}

	@Test
	public void stringHelpers() {
		assertTrue(StringUtil.isNumeric("0123"));
		assertFalse(StringUtil.isNumeric("12a"));
		String r = StringUtil.randomString(16);
		assertEquals(16, r.length());
		assertTrue(r.matches("[0-9a-zA-Z]+"));
		// A Chinese character counts 2 and a letter counts 1.
		assertEquals(3, StringUtil.length("中a"));
		// The pad string counts as one unit, so "ab" at width 2 gets two pads; 中国 already measures
		// 4, over 3, and is left unchanged.
		assertEquals("ab&nbsp;&nbsp;", StringUtil.rPad("ab", 4, "&nbsp;"));
		assertEquals("中国", StringUtil.rPad("中国", 3, "x"));
	}
}
