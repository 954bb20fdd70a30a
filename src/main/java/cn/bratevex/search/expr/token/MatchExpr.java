/*
 * Holds one boolean keyword expression. compile() has Compilor fill processes in postfix order,
 * then validates by simulated evaluation. run(text) evaluates that postfix list against the text,
 * and getKeyWords lists its operands. compile must succeed before run gives anything but false.
 */
package cn.bratevex.search.expr.token;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MatchExpr {
    String expression;
    ValueBuilder valuebuilder;
    List processes;
    public MatchExpr(String e,ValueBuilder vb) {
        expression = e;
        valuebuilder = vb;
    }
    /**
     * 编译表达式
     */
    public boolean compile() {
        // A fresh list on each compile keeps output from an earlier compile from being appended
        // to.
        processes = new ArrayList(32);
        boolean ok = Compilor.compile(this); 
        if (ok) {
            ok = check();
        }
        return ok;
    }
    /**
     * 检查表达是否是正确的表达式
     */
    private boolean check() {
        // Simulates evaluation with placeholder Values; e.g. "a+" compiles to a +, and AND.check
        // finds only one operand, so compilation fails.
        Stack stack = new Stack();
        Token t;
        for (int i = 0; i < processes.size(); i++) {
            t = (Token) processes.get(i);
            if (t instanceof Value) {
                stack.push(t);
            } else {
                if (!((Operator) t).check(stack))
                    return false;
            }
        }
        // A well-formed postfix list reduces to exactly one value.
        if (stack.size() != 1)
            return false;
        t = (Token) stack.pop();
        return t instanceof Value ? true : false;
    }
    
    /**
     * 检查文本是否满足表达式
     */
    public boolean run(Object text) {
        if(text==null) {
            return false;	
        }
        // Not compiled yet, or compiled from an empty expression.
        if(processes==null||processes.size()==0) {
            return false;
        }
        Stack stack = new Stack();
        Token t;
        for (int i = 0; i < processes.size(); i++) {
            t = (Token) processes.get(i);
            if (t instanceof Value) {
                stack.push(t);
            } else {
                ((Operator) t).run(stack,text);
            }
        }
        Value v= (Value)stack.pop();
        return v.getValue(text);
    }
    /**
     * 获取关键词的集合
     */
    public List getKeyWords() {
        if(processes==null||processes.size()==0) {
            return null;
        }
        List l = new ArrayList(processes.size());
        for (int i = 0; i < processes.size(); i++) {
            Token t = (Token) processes.get(i);
            if (t instanceof Value) {
                // Keywords come in expression order; duplicates are kept.
                l.add(t.toString());
            } 
        }
        return l;
    }
    
    public Token buildToken(String v) {
        // The six one-character operator strings become operators, with space meaning AND; any
        // other string becomes a keyword through the ValueBuilder.
        if(v.length() == 1) {
            char c = v.charAt(0);
            switch(c) {
            case '+' :return new AND();
            case '(':return new LEFT();
            case ')':return new RIGHT();
            case '|':return new OR();
            case ' ':return new AND();
            case '-':return new NOT();
            }	
        }
        return valuebuilder.build(v);
    }
    
    public String toString() {
    	return String.valueOf(processes);
    }
    
    public static void test(String ex) {
    	ValueBuilder vb = new ValueBuilder();
	    MatchExpr me = new MatchExpr(ex,vb);
	    System.out.println(me.compile());
	    System.out.println(me.processes);
	    // The text is a String, not a HashMap, so every keyword evaluates to false.
	    System.out.println(me.run("宝安|福田"));
    }
    
    public static void main(String[] args){
    	test("a++b");
    }
}
