/*
 * Runs the whole search flow on one sample sentence. The near expression is expanded into an OR of
 * pairs, and its keywords are registered with a WordStat. Hits in the text are counted, the
 * expression is evaluated on those counts, and a highlighted summary is printed.
 */
import cn.bratevex.search.expr.ExpressExpand;
import cn.bratevex.search.expr.MatchExp2;
import cn.bratevex.search.expr.ParseExpression;
import cn.bratevex.search.highlight.HighLight;
import cn.bratevex.search.match.WordStat;

/**
 * 展开表达式，统计关键词，计算表达式并输出高亮摘要
 */
public class Example {
	public static void main(String[] args) throws Exception {
		String expr = new ExpressExpand().expand("(深圳|政协)*(领导|市委|主任)");
		String text = "深圳某领导出席会议，政协深圳市委办公厅派人参加，驻深圳办主任也到场。";
		WordStat ws = new WordStat();
		for (Object word : new MatchExp2(expr).getKeyWords()) {
			ws.add((String) word);
		}
		// All keywords must be added before match, because match counts only the words registered
		// so far.
		ws.match(text);
		System.out.println(expr);
		System.out.println(ws.getKeyVM());
		System.out.println(new ParseExpression(expr).calculate(ws.getKeyVM()));
		System.out.println(new HighLight(text, expr).getSummary());
	}
}
