/*
 * Builds a MatchExp3 from the expression at construction and passes on any exception; main tries
 * one sample.
 */
package cn.bratevex.search.expr;

public class CheckExpression {
	MatchExp exp;
	public  CheckExpression(String expression) throws Exception{
		exp=new MatchExp3(expression);
	}
	public static void main(String[] args) throws Exception {
		String exp="中国-";
		new CheckExpression(exp);
	}
}
