/*
 * Hands each call to a fresh ExpressExpand2; main's sample has no '*', so it prints unchanged.
 */
package cn.bratevex.search.expr;

public class ExpressExpand {
	public String expand(String express) throws Exception {
		return new ExpressExpand2().expand(express);
	}

	public static void main(String[] args) throws Exception{
		String str="机构人+ANY3(深圳,政协,领导,市委,主任)";
		ExpressExpand ee = new ExpressExpand();
		System.out.println(ee.expand(str));
	}
}
