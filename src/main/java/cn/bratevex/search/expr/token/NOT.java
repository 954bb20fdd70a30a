/*
 * Binary "and not": a - b is true when the left term matches the text and the right term does not.
 * Validation needs two value operands and leaves one placeholder value.
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符-
 */
public class NOT extends Operator{
    public NOT() {
        super();
        // Binds tighter than AND (ICP 4) and OR (ICP 2), looser than NEAR.
        ISP = 7;
        ICP = 6;
    }
    
    public boolean canIgnoreOnPrepare() {
		return true;
	}
    
    public String toString() {
    	return "-";
    }
    /**
     * 计算非
     */
    public void run(Stack stack,Object text) {
    	// The right operand is the excluded term.
    	Value v2 = (Value) stack.pop();
        Value v1 = (Value) stack.pop();
        // The excluded term is only evaluated when the left term matches.
        if(!v1.getValue(text)) {
        	stack.push(Value.False);
        	return;
        }
        if(v2.getValue(text)){
        	stack.push(Value.False);
        }else{
        	stack.push(Value.True);
        }
    }
    /*
     * 检查表达是否正确
     */
    public boolean check(Stack stack) {
    	if(stack.empty()) return false;
    	Token t1 =(Token) stack.pop();
    	if(stack.empty()) return false;
    	Token t2 =(Token) stack.pop();
    	if(!(t1 instanceof Value)) return false;
    	if(!(t2 instanceof Value)) return false;
    	stack.push(new Value());
        return true;
    }
}
