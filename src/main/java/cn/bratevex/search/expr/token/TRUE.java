/*
 * Value constant that always matches, pushed as a true operator result.
 */
package cn.bratevex.search.expr.token;

/**
 * 永远为true的值
 */
public class TRUE extends Value{
	public boolean getValue(Object text) {
		return true;
	}
}
