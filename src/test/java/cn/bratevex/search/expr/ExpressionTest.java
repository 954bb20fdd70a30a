/*
 * Exercises the boolean keyword expressions: syntax checking, expansion of the near operator '*'
 * across groups, and evaluation by ParseExpression, MatchExp1, MatchExp2, MatchExp3 and the
 * compiled MatchExpr. Every evaluation takes a map from found word to count, which the words
 * helper fills with count 1 per word. The rejects helper expects each listed form to make the
 * constructor throw.
 */
package cn.bratevex.search.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;

import cn.bratevex.search.expr.token.MatchExpr;
import cn.bratevex.search.expr.token.ValueBuilder;
import org.junit.Test;

public class ExpressionTest {

	static HashMap<String, Integer> words(String... ws) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (String w : ws)
			map.put(w, 1);
		return map;
	}

	/**
	 * Reflection wraps an exception thrown by the constructor in InvocationTargetException, a
	 * ReflectiveOperationException, so that case passes. A constructor that returns normally
	 * reaches fail, whose AssertionError is not caught.
	 */
	static void rejects(Class<?> type, String... exprs) {
		for (String e : exprs) {
			try {
				type.getConstructor(String.class).newInstance(e);
				fail(type.getSimpleName() + " accepted " + e);
			} catch (ReflectiveOperationException ex) {
				// 构造时抛出的异常
			}
		}
	}

	@Test
	public void checkExpressionRejectsMalformed() throws Exception {
		// A well-formed expression must construct without throwing before the bad forms are tried.
		new CheckExpression("a*b|(c-d)");
		rejects(CheckExpression.class, "中国-", "a**b", "(a", "a)", "*a");
	}

	@Test
	public void expandStarBetweenGroups() throws Exception {
		// Each word of the left group pairs with each of the right, left word outermost, so 2 by 2
		// gives four terms in one OR group.
		assertEquals("(深圳*领导|深圳*市委|政协*领导|政协*市委)",
				new ExpressExpand().expand("(深圳|政协)*(领导|市委)"));
		// Only the group next to '*' is expanded; the x+ prefix and a plain a+b pass through
		// unchanged.
		assertEquals("x+(a*c|b*c)", new ExpressExpand().expand("x+(a|b)*c"));
		assertEquals("a+b", new ExpressExpand().expand("a+b"));
		// ExpressExpand1 also splits the '+' group into alternatives, giving 2 by 2 pairs again.
		assertEquals("x+(a*c|a*d|b*c|b*d)", new ExpressExpand1().expand("x+(a+b)*(c|d)"));
		try {
			// An unclosed group makes expand throw.
			new ExpressExpand().expand("a*(b");
			fail();
		} catch (Exception e) {
		}
	}

	@Test
	public void parseExpressionModes() throws Exception {
		ParseExpression single = new ParseExpression("a+b|c");
		assertTrue(single.calculate(words("c")));
		assertFalse(single.calculate(words("a")));
		// least>0 只比较词数
		ParseExpression least = new ParseExpression("x", 2);
		// With least 2, two found words pass although x itself is absent, and x alone fails.
		assertTrue(least.calculate(words("a", "b")));
		assertFalse(least.calculate(words("x")));
		ParseExpression many = new ParseExpression(new String[] { "a", "b-c", "d" }, 2);
		// For {a, b} both a and b-c hold; adding c falsifies b-c and the result turns false,
		// though the map now has three words.
		assertTrue(many.calculate(words("a", "b")));
		assertFalse(many.calculate(words("a", "b", "c")));
	}

	@Test
	public void matchExp1Evaluates() throws Exception {
		// b alone passes, b with c fails through the NOT, and c alone fails because neither a nor
		// b is present.
		MatchExp1 exp = new MatchExp1("(a|b)-c");
		assertTrue(exp.calculate(words("b")));
		assertFalse(exp.calculate(words("b", "c")));
		assertFalse(exp.calculate(words("c")));
	}

	@Test
	public void matchExp1PrecedenceAndRejects() throws Exception {
		// a|(b c) 与 (a-b)|c
		assertTrue(new MatchExp1("a|b c").calculate(words("a")));
		// b alone fails because the space binds b and c as AND before the OR is applied.
		assertFalse(new MatchExp1("a|b c").calculate(words("b")));
		// b with c passes through the right-hand OR branch even though a is missing.
		assertTrue(new MatchExp1("a-b|c").calculate(words("b", "c")));
		assertFalse(new MatchExp1("a-b|c").calculate(words("a", "b")));
		// Rejected forms: leading or trailing operators, doubled operators, empty groups,
		// unbalanced parentheses, and a group touching a word with no operator.
		rejects(MatchExp1.class, "|a", "a-", "a||b", "()", "(a|)", "(a", "a)", "(a)b", "a(b)");
	}

	@Test
	public void matchExp2EvaluatesWithKeywords() throws Exception {
		MatchExp2 exp = new MatchExp2("(a|b)+办*证");
		// Keywords come in order of appearance, and a near term stays one keyword, so the count
		// map is keyed by the whole 办*证.
		assertEquals(Arrays.asList("a", "b", "办*证"), exp.getKeyWords());
		assertTrue(exp.calculate(words("b", "办*证")));
		assertFalse(exp.calculate(words("a", "b")));
		// A null map and an empty expression both evaluate to false rather than throwing.
		assertFalse(exp.calculate(null));
		assertFalse(new MatchExp2("").calculate(words("a")));
	}

	@Test
	public void matchExp2PrecedenceAndRejects() throws Exception {
		// '-' 先于 '+'，'+' 先于 '|'
		assertTrue(new MatchExp2("a+b-c").calculate(words("a", "b")));
		// a+b-c groups as a+(b-c), so the presence of c makes it false.
		assertFalse(new MatchExp2("a+b-c").calculate(words("a", "b", "c")));
		assertTrue(new MatchExp2("a|b+c").calculate(words("a")));
		// a|b+c groups as a|(b+c), so b alone fails.
		assertFalse(new MatchExp2("a|b+c").calculate(words("b")));
		// Unlike MatchExpr, MatchExp2 rejects a doubled space, and '*' needs a word on both sides.
		rejects(MatchExp2.class, "-b", "a+-b", "*证", "办*", "a  b", "a)", "(a", "a(b)", "a|");
	}

	@Test
	public void matchExp3NearRunsAsAnd() throws Exception {
		// Here '*' acts as plain AND: a*b holds when both a and b are in the map, with no distance
		// checked.
		MatchExp3 exp = new MatchExp3("a*b|c");
		assertTrue(exp.calculate(words("c")));
		assertFalse(exp.calculate(words("a")));
		assertTrue(exp.calculate(words("a", "b")));
		assertEquals(Arrays.asList("a", "b", "c"), exp.getKeyWords());
		// '*' 先于 '-'
		assertTrue(new MatchExp3("a-b*c").calculate(words("a", "b")));
	}

	static MatchExpr compiled(String e) {
		// compile reports bad input by returning false instead of throwing, so the helper asserts
		// it with the expression as the message.
		MatchExpr me = new MatchExpr(e, new ValueBuilder());
		assertTrue(e, me.compile());
		return me;
	}

	@Test
	public void compileAndRunNot() {
		MatchExpr me = compiled("a-b");
		// toString shows the postfix form, with operands first and the operator last.
		assertEquals("[a, b, -]", me.toString());
		assertTrue(me.run(words("a")));
		assertFalse(me.run(words("a", "b")));
		me = compiled("(a|b)-c");
		assertEquals(Arrays.asList("a", "b", "c"), me.getKeyWords());
		assertTrue(me.run(words("b")));
		assertFalse(me.run(words("b", "c")));
	}

	@Test
	public void impliedOperators() {
		// )( 之间补 OR，空格为 AND，连续运算符合为一个
		MatchExpr me = compiled("(a)(b)");
		// The implied OR makes b alone enough to pass.
		assertEquals("[a, b, |]", me.toString());
		assertTrue(me.run(words("b")));
		// A doubled operator collapses to one, and spaces around an explicit operator are dropped
		// rather than read as AND.
		assertEquals("[a, b, +]", compiled("a b").toString());
		assertEquals("[a, b, +]", compiled("a++b").toString());
		assertEquals("[a, b, |]", compiled("a | b").toString());
		// run on a null map gives false.
		assertFalse(me.run(null));
	}

	@Test
	public void matchExprRejectedForms() {
		// An operator right after '-', a trailing operator, an operator left dangling inside a
		// group, empty input and an unclosed group all make compile return false.
		for (String e : new String[] { "a-|b", "a-+b", "(a-)", "", "a+", "(a" }) {
			assertFalse(e, new MatchExpr(e, new ValueBuilder()).compile());
		}
	}
}
