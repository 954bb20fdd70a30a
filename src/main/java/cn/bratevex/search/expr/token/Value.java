/*
 * Keyword operand: it matches when the text is a HashMap containing the keyword as a key. Any
 * other text prints a trace and gives false. The no-argument form serves as check's placeholder.
 */
package cn.bratevex.search.expr.token;

import java.util.HashMap;

/**
 * 要被匹配的值
 */
public class Value extends Token{
	Object value;
	
	public Value() {
	}
	
	public Value(String v) {
		value = v;
	}
	public String toString() {
		return String.valueOf(value);
	}
	
	public boolean getValue(Object text) {
		if(text instanceof HashMap) {
			HashMap map =(HashMap)text;
			return map.containsKey(value);
		}
		System.out.println("---compute:"+value);
		return false;
	}
	
	static public Value True = new TRUE();
    static public Value False = new FALSE();
}
