/*
 * Rewrites a search expression so that bracketed groups joined by a standalone '*' token become
 * the OR of every word pairing, for example "(a|b)*(c|d)" becomes "(a*c|a*d|b*c|b*d)". expand
 * tokenizes with getMinW, finds the matching bracket on each side of the star, copies the tokens
 * before the left group and writes the pairs in place of both groups.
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
public class ExpressExpand1 {
	public String expand(String express) {
		int clstar = express.indexOf(")*");
		int staropen = express.indexOf("*(");
		if (clstar == -1 && staropen == -1)
			return express;
		List<String> list = getMinW(express);
		StringBuffer sb = new StringBuffer(express.length() * 2);
		int lastpos = 0;
		int start = 0, end = 0;
		for (int i = 1; i < list.size() - 1; i++) {
			start = i;
			end = i;
			if (list.get(i).equals("*")) {
				if (list.get(i - 1).equals(")") || list.get(i + 1).equals("(")) {
					if (list.get(i - 1).equals(")")) {
						// Counting brackets keeps nested groups whole; start lands on the '(' that
						// matches the ')' before the star.
						int count = 1;
						for (int q = i - 2; q >= 0; q--) {
							if (list.get(q).equals("(")) {
								if (--count == 0) {
									start = q;
									break;
								}
							} else if (list.get(q).equals(")")) {
								count++;
							}
						}
					} else {
						start = i - 1;
					}

					if (list.get(i + 1).equals("(")) {
						int count = 1;
						for (int q = i + 2; q < list.size(); q++) {
							if (list.get(q).equals("(")) {
								count++;
							} else if (list.get(q).equals(")")) {
								if (--count == 0) {
									end = q;
									break;
								}
							}
						}
					} else {
						end = i + 1;
					}
				}

				for (int j = lastpos; j < start; j++) {
					sb.append(list.get(j));
					lastpos = start;
				}
				if (end > start) {
					int count = 0;
					// Operators and brackets are skipped so only words are paired; count chooses
					// between the opening '(' and a '|' separator.
					for (int p = start; p < i; p++) {
						if (OP.indexOf(list.get(p)) > -1)
							continue;
						for (int q = i + 1; q <= end; q++) {
							if (OP.indexOf(list.get(q)) > -1)
								continue;
							if (++count == 1) {
								sb.append("(");
							} else {
								sb.append("|");
							}
							sb.append(list.get(p)).append("*").append(list.get(q));
						}
					}
					if (count > 0) {
						sb.append(")");
					}
					lastpos = end + 1;
					// Resuming after the right-hand group keeps its tokens from being copied a
					// second time.
					i = end;
				}
			}
		}
		for (int j = lastpos; j < list.size(); j++) {
			sb.append(list.get(j));
		}
		return sb.toString();
	}

	final String OP = "+| ()";

	/**
	 * Each OP character becomes its own token and each run of other characters becomes one word;
	 * "a|b" gives [a, |, b].
	 */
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
