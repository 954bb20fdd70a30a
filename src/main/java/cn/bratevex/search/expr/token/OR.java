/*
 * Binary OR, the lowest-precedence operator. It pushes Value.True when either operand matches, and
 * validation needs two value operands.
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符，或，运算：(或 || 或)=true
 */
public class OR extends Operator {

    public OR() {
        super();
        // ISP 3 > ICP 2 makes chained ORs left-associative.
        ISP = 3;
        ICP = 2;
    }
    
    public String toString() {
    	return "|";
    }
    /**
     * 计算或
     */
    public void run(Stack stack,Object text) {
        Value v2 = (Value) stack.pop();
        Value v1 = (Value) stack.pop();
        // If the left operand matches, the right one is not evaluated.
        if(v1.getValue(text)) {
        	stack.push(Value.True);
        	return;
        }
        if(v2.getValue(text)){
        	stack.push(Value.True);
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
