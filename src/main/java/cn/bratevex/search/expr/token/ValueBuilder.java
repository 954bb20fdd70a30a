/*
 * Turns each non-operator word into a plain keyword Value for MatchExpr.
 */
package cn.bratevex.search.expr.token;

/**
 * 值的构造器
 */
public class ValueBuilder {
	public Token build(String v) {
		return new Value(v);
	}
}
