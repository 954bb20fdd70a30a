/*
 * Opening parenthesis: its ICP 10 exceeds every stacked ISP, so it is always pushed. Its ISP 1
 * keeps later operators above it until ')' removes it.
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符 (
 */
public class LEFT extends Operator{
    public LEFT() {
        super();
        ISP = 1;
        ICP = 10;
    }
    
    public boolean canIgnoreOnPrepare() {
		return true;
	}
    
    public String toString() {
    	return "(";
    }
    public void run(Stack stack,Object text) {
    }
    
    /* 
     * 检查表达是否正确
     */
    public boolean check(Stack stack) {
        return false;
    }
}
