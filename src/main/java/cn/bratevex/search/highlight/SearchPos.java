/*
 * A hit span is half-open, so getLength is simply max minus min; for example, min 3 and max 7 give
 * a length of 4, and word stays null until setWord.
 */
package cn.bratevex.search.highlight;

/**
 * 命中词在文本中的位置，从min到max（不含max）
 */
public class SearchPos {
	int min;
	int max;
	String word;

	public SearchPos(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getLength() {
		return max - min;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
