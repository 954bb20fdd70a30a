/*
 * Binary AND operator: during evaluation it pops two values and pushes Value.True only when both
 * match the text. During validation it needs two value operands and leaves one placeholder value.
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符,与，运算：(与 && 与)=true
 */
public class AND extends Operator {

    public AND() {
        super();
        // ISP 5 > ICP 4 makes chained ANDs left-associative; OR's ICP 2 is lower, so AND binds
        // tighter than OR.
        ISP = 5;
        ICP = 4;
    }
    
    public String toString() {
    	return "+";
    }
    /**
     * 计算与
     */
    public void run(Stack stack,Object text) {
    	// The right operand was pushed last, so it comes off first.
    	Value v2 = (Value) stack.pop();
        Value v1 = (Value) stack.pop();
        // If the left operand fails, the right one is not evaluated.
        if(v1.getValue(text)){
        	if(v2.getValue(text)) {
        		stack.push(Value.True);
        	}else{
        		stack.push(Value.False);
        	}
        }else{
        	stack.push(Value.False);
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
