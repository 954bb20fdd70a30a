/*
 * Expands '*' joins against bracketed groups into an OR of word pairs. expand tokenizes the text.
 * At a standalone '*' it gathers the words of the bracket groups on both sides, using findPre
 * backward and findNext forward. At a word ending or starting with '*', that word supplies one
 * side and the adjacent group supplies the other. The tokens before the join are copied through
 * and the pairs are appended by expand(pre, next, buf). copyFrom marks the first token not yet
 * written, so a replaced group is not copied again.
 */
package cn.bratevex.search.expr;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 将表达式展开
 * 
 * 
 */
public class ExpressExpand2 {
	public String expand(String express) throws Exception {
		int clstar = express.indexOf(")*");
		int staropen = express.indexOf("*(");
		if (clstar == -1 && staropen == -1)
			return express;
		// The MatchExp3 is built and discarded before expanding; any exception it throws ends the
		// call.
		new MatchExp3(express);
		List<String> list = getMinW(express);
		StringBuffer sb = new StringBuffer(express.length() * 2);
		int pos = 0;
		int copyFrom = 0;
		List<String> next = new ArrayList<String>(16);
		List<String> pre = new ArrayList<String>(16);
		for (int i = 0; i < list.size(); i++) {
			String word = list.get(i);
			// The standalone '*' test has to come first, because a lone "*" also starts and ends
			// with '*'.
			if (list.get(i).equals("*")) {
				// 找到连接符
				pos = findPre(list, i, pre);
				if (pos == -1)
					throw new Exception("- -!expand");
				append(list, copyFrom, pos, sb);
				pos = findNext(list, i + 1, next);
				if (pos == -1)
					throw new Exception("- -!expand");
				i = pos;
				copyFrom = pos + 1;
				expand(pre, next, sb);
			} else if (word.charAt(word.length() - 1) == '*') {
				// 词的最后一个字符为*号
				pre.clear();
				pre.add(word.substring(0, word.length() - 1));
				append(list, copyFrom, i, sb);
				pos = findNext(list, i + 1, next);
				if (pos == -1)
					throw new Exception("- -!expand");
				i = pos;
				copyFrom = pos + 1;
				expand(pre, next, sb);
			} else if (word.charAt(0) == '*') {
				// 词的第一个字符为*号
				next.clear();
				next.add(word.substring(1));
				// Example: "(a|b)*c" gives next [c] and pre [b, a], and the output is "(a*c|b*c)".
				pos = findPre(list, i, pre);
				if (pos == -1)
					throw new Exception("- -!expand");
				append(list, copyFrom, pos, sb);
				copyFrom = i + 1;
				expand(pre, next, sb);
			}
		}

		if (copyFrom < list.size()) {
			append(list, copyFrom, list.size(), sb);
		}
		return sb.toString();
	}

	private void append(List<String> list, int from, int to, StringBuffer buf) {
		for (int i = from; i < to; i++) {
			buf.append(list.get(i));
		}

	}

	/**
	 * 进行表达式展开
	 */
	private void expand(List<String> pre, List<String> next, StringBuffer buf) {
		buf.append("(");
		int count = 0;
		// findPre collects words right to left, so pre is read from its end to restore their
		// written order.
		for (int i = pre.size() - 1; i >= 0; i--) {
			for (int j = 0; j < next.size(); j++) {
				if (count++ > 0)
					buf.append("|");
				buf.append(pre.get(i)).append("*").append(next.get(j));
			}
		}
		buf.append(")");
	}

	/**
	 * 根据开始位置，找到当前部分所有可能的后项
	 */
	private int findNext(List<String> list, int begin, List<String> words) {
		// Returns the index of the ')' that brings the bracket count back to zero, or -1 if the
		// list ends first; operators are skipped and every other token counts as a word.
		words.clear();
		int bracket = 0;
		for (int i = begin; i < list.size(); i++) {
			String token = list.get(i);
			if (token.length() == 1) {
				switch (token.charAt(0)) {
				case ' ':
				case '+':
				case '-':
				case '|':
					break;
				case '(':
					bracket++;
					break;
				case ')':
					if (--bracket == 0)
						return i;
					break;
				default:
					words.add(token);
				}
			} else
				words.add(token);
		}
		return -1;
	}

	/**
	 * 根据开始位置向前，找到当前部分所有可能的前项
	 */
	private int findPre(List<String> list, int begin, List<String> words) {
		// Mirrors findNext while scanning backward: ')' opens a level, '(' closes one, and the
		// index of the matching '(' is returned.
		words.clear();
		int bracket = 0;
		for (int i = begin - 1; i >= 0; i--) {
			String token = list.get(i);
			if (token.length() == 1) {
				switch (token.charAt(0)) {
				case ' ':
				case '+':
				case '-':
				case '|':
					break;
				case '(':
					if (--bracket == 0)
						return i;
					break;
				case ')':
					bracket++;
					break;
				default:
					words.add(token);
				}
			} else
				words.add(token);
		}
		return -1;

	}

	final String OP = "+| ()-";

	private List<String> getMinW(String exp) {
		char cc[] = exp.toCharArray();
		StringBuffer sb = new StringBuffer(8);
		List<String> list = new ArrayList<String>();
		for (char c : cc) {
			if (OP.indexOf(c) == -1) {
				sb.append(c);
			} else {
				if (sb.length() > 0) {
					list.add(sb.toString());
					sb.setLength(0);
				}
				list.add(String.valueOf(c));
			}
		}
		if (sb.length() > 0)
			list.add(sb.toString());
		return list;
	}
}
