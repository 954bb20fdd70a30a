/*
 * Compiles a keyword search expression once, at construction, and evaluates it against a word map
 * on each call. parseTokens splits the text into validated tokens, toRpn reorders them into
 * reverse Polish order using the operators' ISP and ICP priorities, and check dry-runs that order.
 * Each step reads the field the step before it filled; calculate and getKeyWords only read rpn.
 */
package cn.bratevex.search.expr;

import cn.bratevex.search.expr.token.AND;
import cn.bratevex.search.expr.token.BEGIN;
import cn.bratevex.search.expr.token.LEFT;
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

public class MatchExp2 implements MatchExp {
	String expr;
	List tokens;
	List rpn;
	ValueBuilder valuebuilder;

	/**
	 * A null expression throws, while an empty one skips compilation, so rpn stays null, calculate
	 * returns false and getKeyWords returns null.
	 */
	public MatchExp2(String expression) throws Exception {
		this.expr = expression;
		this.valuebuilder=new ValueBuilder();
		if (expr == null) {
			throw new Exception("expression is NULL");
		} else if (expr.length() > 0) {
			compile();
		}
	}
    //编译表达式
	private boolean compile() throws Exception {
		parseTokens();
		if (!toRpn()) {
			throw new Exception("--compile2 error!");
		}
		if (!check()) {
			throw new Exception("--check2 error!");
		}
		return false;
	}
	//解析成RPN逆波兰式
	private boolean toRpn() {
		Stack stack = new Stack();
		// BEGIN is a bottom sentinel; the final drain stops at one element, so it never reaches
		// rpn.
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
				// Pops operators into the output down to the matching LEFT, which is dropped, so
				// rpn never holds brackets.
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
				// Stacked operators whose ISP exceeds the incoming ICP are emitted first; the
				// first one that does not is pushed back beneath the new token.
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
	//解析成tokens
	private void parseTokens() throws Exception {
		// Delimiters come back one character each, so every space is its own AND: "a + b" gives a,
		// AND, AND, AND, b and fails at the second AND, which follows an operator other than
		// RIGHT.
		StringTokenizer st = new StringTokenizer(expr, "+|- ()", true);
		tokens = new ArrayList(st.countTokens() + 4);
		Token last = null;
		Token cur = null;
		int bracket = 0;
		while (st.hasMoreTokens()) {
			String word = st.nextToken();
			cur = buildToken(word);
			// Each token is appended one step late, as last, after cur has been checked against
			// it; the final token is appended after the loop.
			if (last == null) {
				if (cur instanceof Operator) {
					if (cur instanceof LEFT) {
						bracket++;
					} else {
						throw new Exception(errorMsg(last, cur));
					}
				} else if (cur instanceof Value) {
					// Words may not start or end with '*'; a '*' inside a word stays part of it,
					// since '*' is not a delimiter here.
					if (word.charAt(0) == '*'
							|| word.charAt(word.length() - 1) == '*') {
						throw new Exception(errorMsg(last, cur));
					}
				}
			} else {
				if (cur instanceof Value) {
					if (word.charAt(0) == '*'
							|| word.charAt(word.length() - 1) == '*') {
						throw new Exception(errorMsg(last, cur));
					}
					tokens.add(last);
				} else if (cur instanceof NOT) {
					// '-' is accepted only after a keyword or ')', never at the start or after
					// another operator.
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
						bracket--;
						// A negative count means a ')' with no open '('.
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
			// The expression must end with a keyword or ')'.
			if (cur instanceof Operator) {
				if (cur instanceof RIGHT) {
					tokens.add(cur);
				} else {
					throw new Exception(errorMsg(last, cur));
				}
			} else {
				tokens.add(cur);
			}
		}
		if (bracket != 0) {
			throw new Exception("()不匹配!");
		}
	}
    //检测是否合法
	private boolean check() {
		// Replays rpn with each operator's check in place of run, and passes only if exactly one
		// token, a Value, remains.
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
    //获取所有关键词
	public List getKeyWords() {
		if (rpn == null || rpn.size() == 0) {
			return null;
		}
		// Values come out in expression order, because toRpn emits them as soon as it reads them;
		// repeats are kept.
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
     //构建一个Token(操作符  或者关键词)
	private Token buildToken(String v) {
		// Only a one-character word can be an operator; space and '+' both give AND, and any other
		// word, even one like "a", goes to the ValueBuilder.
		if (v.length() == 1) {
			switch (v.charAt(0)) {
			case '-':
				return new NOT();
			case ' ':
			case '+':
				return new AND();
			case '|':
				return new OR();
			case '(':
				return new LEFT();
			case ')':
				return new RIGHT();
			}
		}
		return this.valuebuilder.build(v);
	}
    //计算 返回true false
	public boolean calculate(HashMap<String, Integer> wordset) {
		return calculate(rpn, wordset);
	}
	//按逆波兰式计算，MatchExp3 也用它
	static boolean calculate(List rpn, HashMap<String, Integer> wordset) {
		// A null map or an empty rpn yields false before any stack work.
		if (wordset == null) {
			return false;
		}
		if (rpn == null || rpn.size() == 0) {
			return false;
		}
		Stack stack = new Stack();
		// Operators run on the stack with the map; for an rpn that passed check, the walk leaves
		// one Value, and its result against wordset is returned.
		for (int i = 0; i < rpn.size(); ++i) {
			Token t = (Token) rpn.get(i);
			if (t instanceof Value) {
				stack.push(t);
			} else {
                ((Operator) t).run(stack, wordset);
			}
		}
		Value v = (Value) stack.pop();
		return v.getValue(wordset);
	}
	
	
	public static void main(String[] args) throws Exception {
		String exp="失职|渎职|安全事故|恶性事件+失察|乱收费|乱摊派|(失密|泄密)+(党|国家)|(重大失误|严重事故|突发事件)+(瞒报|谎报|缓报|漏报|不报)|滥用职权|商业贿赂";
	    // Only compiles the sample; an invalid expression throws, and the object is discarded.
	    new MatchExp2(exp);
	}
}
