/*
 * Runs the same compile-then-evaluate pipeline as MatchExp2, but '*' is also a delimiter and
 * becomes a NEAR operator. parseTokens fills tokens, toRpn turns them into rpn, and check dry-runs
 * rpn. Evaluation is handed to MatchExp2's static calculate over this object's rpn.
 */
package cn.bratevex.search.expr;

import cn.bratevex.search.expr.token.AND;
import cn.bratevex.search.expr.token.BEGIN;
import cn.bratevex.search.expr.token.LEFT;
import cn.bratevex.search.expr.token.NEAR;
import cn.bratevex.search.expr.token.NOT;
import cn.bratevex.search.expr.token.OR;
import cn.bratevex.search.expr.token.Operator;
import cn.bratevex.search.expr.token.RIGHT;
import cn.bratevex.search.expr.token.Token;
import cn.bratevex.search.expr.token.Value;
import cn.bratevex.search.expr.token.ValueBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

public class MatchExp3 implements MatchExp {
	String expr;
	List tokens;
	List rpn;
	ValueBuilder valuebuilder;

	/**
	 * A null expression throws; an empty one leaves rpn null, so calculate returns false and
	 * getKeyWords returns null.
	 */
	public MatchExp3(String expression) throws Exception {
		this.expr = expression;
		this.valuebuilder=new ValueBuilder();
		if (expr == null) {
			throw new Exception("expression is NULL");
		} else if (expr.length() > 0) {
			compile();
		}
	}

	private boolean compile() throws Exception {
		parseTokens();
		if (!toRpn()) {
			throw new Exception("--compile3 error!");
		}
		if (!check()) {
			throw new Exception("--check3 error!");
		}
		return false;
	}

	private boolean toRpn() {
		Stack stack = new Stack();
		// BEGIN is a bottom sentinel; the drain at the end stops at one element, so it never
		// reaches rpn.
		stack.push(new BEGIN());
		Token t;
		rpn = new ArrayList(tokens.size());
		for (int i = 0; i < tokens.size(); ++i) {
			t = (Token) tokens.get(i);
			if (t instanceof Value) {
				rpn.add(t);
			} else if (t instanceof RIGHT) {
				if (stack.empty()) {
					return false;
				}
				t = (Token) stack.pop();
				while (!(t instanceof LEFT)) {
					rpn.add(t);
					if (stack.empty()) {
						return false;
					}
					t = (Token) stack.pop();
				}
			} else {
				if (stack.empty()) {
					return false;
				}
				Operator op = (Operator) stack.pop();
				// Stacked operators with an ISP above the incoming ICP go to the output first; the
				// first one that does not qualify is pushed back under the new token.
				while (op.ISP > ((Operator) t).ICP) {
					rpn.add(op);
					if (stack.empty()) {
						return false;
					}
					op = (Operator) stack.pop();
				}
				stack.push(op);
				stack.push(t);
			}
		}
		while (stack.size() > 1) {
			t = (Token) stack.pop();
			rpn.add(t);
		}
		return true;
	}

	private void parseTokens() throws Exception {
		// With '*' as a delimiter, "a*b" splits into a, NEAR and b; a word can never contain '*',
		// so unlike MatchExp2 no '*' edge check is made.
		StringTokenizer st = new StringTokenizer(expr, "+|- ()*", true);
		tokens = new ArrayList(st.countTokens() + 4);
		Token last = null;
		Token cur = null;
		int bracket = 0;
		while (st.hasMoreTokens()) {
			String word = st.nextToken();
			cur = buildToken(word);
			// The first token must be LEFT or a keyword.
			if (last == null) {
				if (cur instanceof Operator) {
					if (cur instanceof LEFT) {
						bracket++;
					} else {
						throw new Exception(errorMsg(last, cur));
					}
				}
			} else {
				if (cur instanceof Value) {	
					// Tokens are appended one step late, as last, once cur has been checked
					// against them; the final one is appended after the loop.
					tokens.add(last);
				} else if (cur instanceof NOT) {
					// '-' is only accepted after a keyword or ')'.
					if (last instanceof Value || last instanceof RIGHT) {
						tokens.add(last);
					} else {
						throw new Exception(errorMsg(last, cur));
					}
				} else if (cur instanceof LEFT) {
					if (last instanceof RIGHT || last instanceof Value) {
						throw new Exception(errorMsg(last, cur));
					} else {
						bracket++;
						tokens.add(last);
					}
				} else if (cur instanceof RIGHT) {
					if (last instanceof Operator && !(last instanceof RIGHT)) {
						throw new Exception(errorMsg(last, cur));
					} else {
						// The open-group count going negative means a ')' with no '('.
						bracket--;
						if (bracket < 0) {
							throw new Exception(errorMsg(last, cur));
						}
						tokens.add(last);
					}
				} else if (cur instanceof Operator) {
					if (last instanceof Operator
							&& !(last instanceof RIGHT)) {
						throw new Exception(errorMsg(last, cur));
					} else {
						tokens.add(last);
					}
				}
			}
			last = cur;
		}
		if (cur != null) {
			if (cur instanceof Operator) {
				if (cur instanceof RIGHT) {
					tokens.add(cur);
				} else {
					// Ending on any operator other than ')' throws.
					throw new Exception(errorMsg(null, cur));
				}
			} else {
				tokens.add(cur);
			}
		}
		if (bracket != 0) {
			throw new Exception("()不匹配!");
		}
	}

	/**
	 * Replays rpn with each operator's check; valid only when exactly one token, a Value, is left.
	 */
	private boolean check() {
		Stack stack = new Stack();
		for (int i = 0; i < rpn.size(); ++i) {
			Token t = (Token) rpn.get(i);
			if (t instanceof Value) {
				stack.push(t);
			} else {
				if (!((Operator) t).check(stack)) {
					return false;
				}
			}
		}
		if (stack.size() != 1) {
			return false;
		} else {
			Token t = (Token) stack.pop();
			if (t instanceof Value) {
				return true;
			} else {
				return false;
			}
		}

	}

	public List getKeyWords() {
		if (rpn == null || rpn.size() == 0) {
			return null;
		}
		// Keywords are listed in expression order with repeats, since toRpn emits values as it
		// reads them.
		ArrayList l = new ArrayList(rpn.size());
		Token t;
		for (int i = 0; i < rpn.size(); ++i) {
			t = (Token) rpn.get(i);
			if (t instanceof Value) {
				l.add(t.toString());
			}
		}
		return l;
	}

	private String errorMsg(Token last, Token cur) {
		if (last != null) {
			return new StringBuilder("error:").append(last.toString())
					.append(cur.toString()).toString();
		} else {
			return new StringBuilder("error:").append(cur.toString())
					.toString();
		}
	}

	private Token buildToken(String v) {
		// Single characters among the delimiters map to operators, with space and '+' both giving
		// AND; every other word becomes a Value via the ValueBuilder.
		if (v.length() == 1) {
			switch (v.charAt(0)) {
			case '-':
				return new NOT();
			case ' ':
			case '+':
				return new AND();
			case '|':
				return new OR();
			case '*':
				return new NEAR();
			case '(':
				return new LEFT();
			case ')':
				return new RIGHT();
			}
		}
		return this.valuebuilder.build(v);
	}

	/**
	 * NEAR runs as AND.
	 */
	public boolean calculate(HashMap<String, Integer> wordset) {
		// Uses the shared static evaluator in MatchExp2, so a null map or uncompiled expression
		// gives false.
		return MatchExp2.calculate(rpn, wordset);
	}
}
