package cn.bratevex.search.expr;

import java.util.HashMap;

/**
 *表达式分析
 *
 *
 */
public interface MatchExp {
	/**
	 * 根据wordset中的词计算表达式是否匹配
	 * @param wordset 词汇集合
	 * @return 是否匹配
	 */
	public boolean calculate(HashMap<String, Integer> wordset);
}
