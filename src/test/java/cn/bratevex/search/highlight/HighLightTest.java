/*
 * Checks HighLight marking: overlapping hits merge into one span, and custom tags replace the
 * default markers. Matching ignores traditional versus simplified script and letter case, while
 * the output keeps the original text. getSummary trims the context around hits to a given length.
 */
package cn.bratevex.search.highlight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighLightTest {

	@Test
	public void marksHitsAndJoinsOverlaps() {
		HighLight hl = new HighLight("xabcdefxde", "abc|cd de");
		// abc at [1,4), cd at [3,5) and de at [4,6) overlap and merge into one mark over abcde,
		// while the later de at [8,10) stands alone.
		assertEquals("x($<abcde>$)fx($<de>$)", hl.getHighLightText());
		assertEquals("x<b>abcde</b>fx<b>de</b>", hl.getHighLightText("<b>", "</b>"));
		// With no hit, the text comes back unchanged.
		assertEquals("xyz", new HighLight("xyz", "q").getHighLightText());
	}

	@Test
	public void traditionalUpperCaseFoundBySimplified() {
		assertEquals("這是($<深圳>$)的($<ABC測試>$)文本，($<深圳>$)很大。",
				new HighLight("這是深圳的ABC測試文本，深圳很大。", "深圳|abc|測試").getHighLightText());
		// The match is found in lower case, but the marked text keeps the original ABC.
		assertEquals("[ABC]", new HighLight("ABC", "abc").getSummary("[", "]", 10));
	}

	@Test
	public void summaryCutsAroundHits() {
		String text = "0123456789深圳0123456789abcdefghij";
		// len 10：命中两边各留4个字符，余下2个给最后一个命中的右边
		assertEquals("...6789[深圳]012345...", new HighLight(text, "深圳").getSummary("[", "]", 10));
		// With no hit, the summary is the first 10 characters followed by an ellipsis.
		assertEquals("0123456789...", new HighLight(text, "福田").getSummary("[", "]", 10));
		// 第二个命中未用的左侧上下文给最后的右侧，到文本末尾不加...
		assertEquals("...56789[深圳]0123456789[ab]cdefghij",
				new HighLight(text, "深圳|ab").getSummary("[", "]", 24));
	}

	@Test
	public void summaryKeepsFirstHitOfEachWord() {
		String text = "a1a2a3a4a5a6b" + "0123456789012345678901234567890123456789";
		// 六个以上命中时，每个词只标第一个
		assertEquals("[a]1a2a3a4a5a6[b]012345678901...",
				new HighLight(text, "a|b").getSummary("[", "]", 30));
	}
}
