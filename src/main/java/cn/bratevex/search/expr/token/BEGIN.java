/*
 * Bottom-of-stack sentinel for Compilor: with ISP 0, no incoming operator's ICP is lower, so the
 * pop loop always stops here.
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符 开始
 */
public class BEGIN extends Operator{
    public BEGIN() {
        super();
        ISP = 0;
        ICP = 0;
    }
    
    public String toString() {
    	return "#";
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
