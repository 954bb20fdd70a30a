package cn.bratevex.search.expr.token;

/**
 * 表达式的表符；例如 a+b 中，a b就是表符
 */
public class Token {
    /**
     * True keeps this token when a binary operator follows it during tokenizing.
     */
    public boolean canIgnoreOnPrepare(){
        return false;
    }
}
