/*
 * Base for all operators: Compilor emits a stacked operator when its ISP (in-stack) exceeds an
 * incoming operator's ICP (incoming).
 */
package cn.bratevex.search.expr.token;

import java.util.Stack;

/**
 * 操作符
 */
public abstract class Operator extends Token{
    public int ISP;
    public int ICP;
    /* 
     * 计算值
     */
    public abstract void run(Stack stack,Object text);
    /*
     * 检查表达是否正确
     */
    public abstract boolean check(Stack stack);
}
