/*
 * Closing parenthesis. Compilor handles it at once by popping to the matching '(' and never stacks
 * it, so run does nothing and check always rejects it.
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符 )
 */
public class RIGHT extends Operator{
    public RIGHT() {
        super();
        ISP = 10;
        ICP = 1;
    }
    
    public boolean canIgnoreOnPrepare() {
		return true;
	}
    
    public String toString() {
    	return ")";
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
