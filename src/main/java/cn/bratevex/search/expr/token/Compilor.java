/*
 * Turns a MatchExpr's infix string into postfix order in expr.processes, using a two-stack method
 * driven by each operator's ISP and ICP. getTokens first splits the string and normalises it:
 * spaces become AND, adjacent binary operators collapse, and ")(" gets an OR between. Returns
 * false on a bad token sequence or unbalanced ')'.
 */
package cn.bratevex.search.expr.token;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

public class Compilor {
	/**
	 * 编译表达式
	 */
	public static boolean compile(MatchExpr expr) {
	    // Null or empty input reports success with no postfix output, and MatchExpr.check then
	    // rejects the empty list.
	    if(expr.expression == null)
	        return true;
	    if(expr.expression.length() == 0)
	        return true;
	    List tokens = getTokens(expr);
	    if(tokens ==null) {
	        return false;
	    }
	    Stack stack = new Stack();
	    // The BEGIN sentinel keeps the pop loops from emptying the stack on well-formed input.
	    stack.push(new BEGIN());
	    Token t;
	    Token t1;
	    Operator op;
	    for (int i = 0; i < tokens.size(); i++) {
	        t = (Token) tokens.get(i);
	        if (t instanceof Value) {
	            expr.processes.add(t);
	        } else if (t instanceof RIGHT) {
	            if(stack.empty()) {
	                return false;
	            }
	            // Pops operators to the output down to the matching '('. That '(' is dropped, so
	            // parentheses never reach the output; with no '(' the stack empties and
	            // compilation fails.
	            t1 = (Token) stack.pop();
	            while (!(t1 instanceof LEFT)) {
	                expr.processes.add(t1);
	                if(stack.empty()) {
	                    return false;
	                }
	                t1 = (Token) stack.pop();
	            }
	        } else {
	            if(stack.empty()) {
	                return false;
	            }
	            op = (Operator) stack.pop();
	            // Emits stacked operators whose ISP exceeds the incoming ICP; e.g. in "a|b+c" the
	            // stacked OR (ISP 3) does not exceed + (ICP 4), giving a b c + |.
	            while (op.ISP > ((Operator) t).ICP) {
	                expr.processes.add(op);
	                if(stack.empty()) {
	                    return false;
	                }
	                op = (Operator) stack.pop();
	            }
	            // Puts back the first operator that did not qualify before pushing the new one.
	            stack.push(op);
	            stack.push(t);
	        }
	    }
	    // Drains everything above BEGIN; a leftover '(' lands in the output, where its check
	    // fails.
	    while (stack.size() > 1) {
	        expr.processes.add(stack.pop());
	    }
	    return true;
	}
	
	/**
	 * Holds one pending token in last; each new token decides whether last is emitted, replaced or
	 * rejected.
	 */
	private static List getTokens(MatchExpr expr) {
	    String exprStr = expr.expression;
	    // Delimiters come back as tokens, so every inner space becomes an AND token via
	    // buildToken.
	    StringTokenizer st = new StringTokenizer(exprStr.trim(), "+|- ()", true);
	    ArrayList l = new ArrayList(32);
	    Token last = null;
	    String word;
	    Token cur = null;
	    while (st.hasMoreTokens()) {
	        word = st.nextToken();
	        cur = expr.buildToken(word);
	        if (last == null) {
	            last = cur;
	            continue;
	        }
	        if(cur instanceof Value){
	            l.add(last);
	            last = cur;
	            continue;
	        }
	        // '-' is the binary AND NOT, so nothing is inserted before it.
	        if(cur instanceof NOT) {
	            l.add(last);
	            last = cur;
	            continue;
	        }
	        // Two groups side by side, as in "(a)(b)", are joined with an OR.
	        if(cur instanceof LEFT) {
	            if(last instanceof RIGHT) {
	                l.add(last);
	                l.add(new OR());
	            } else {
	                l.add(last);
	            }
	            last = cur;
	            continue;
	        }
	        if (cur instanceof RIGHT) {
	            if (last instanceof NOT) {
	                return null;
	            }
	            l.add(last);
	            last = cur;
	            continue;
	        }
	        
	        // An AND or OR token, a space included, straight after '-' rejects the expression.
	        if (last instanceof NOT) {
	            return null;
	        }
	        if (last instanceof Value || last.canIgnoreOnPrepare()) {
	            l.add(last);
	            last = cur;
	            continue;
	        }
	        // Adjacent binary operators collapse to one: a pending OR is never replaced, any other
	        // is, so "a++b" becomes a + b and "a | b" becomes a | b.
	        if(!(last instanceof OR)) {
	            last = cur;
	        }
	    }
	    // The final token is flushed here; cur stays null only when the trimmed string is empty,
	    // which yields an empty list.
	    if (cur != null) {
	        l.add(cur);
	    }
	    return l;
	}
}
