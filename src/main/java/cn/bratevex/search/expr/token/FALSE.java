/*
 * Value constant that never matches, pushed as a false operator result.
 */
package cn.bratevex.search.expr.token;

/**
 * 永远为false的值
 */
public class FALSE extends Value{
	public boolean getValue(Object text) {
		return false;
	}
}
