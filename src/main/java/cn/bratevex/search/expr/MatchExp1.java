/*
 * Checks an infix boolean word expression and evaluates it against a set of words. The constructor
 * runs compile, which throws on the malformed patterns it checks and then stores the postfix form
 * built by rpnExp. calculate stores the map in a field and evaluates that postfix form, where a
 * word is true when it is a key of the map. Space and '+' mean AND, '|' means OR and "a-b" means a
 * AND NOT b; '-' binds tightest, then AND, then OR.
 */
package cn.bratevex.search.expr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 *分析表达式是否合法
 *
 *
 */
public class MatchExp1 implements MatchExp{
	String expression;
	/**
	 * Assigned by calculate and read by toBool, so it has to be set before getValueByRpn runs.
	 */
	HashMap<String,Integer> wordset;
	String rpn;//逆波兰表达式
	public MatchExp1(String expression) throws Exception{
		this.expression=expression;
		compile();
	}
	static final String SYMBOL="+|- ";//有意义的运算符
	static final String SYMBOLBT = "+|- ()";//有意义的运算符及括号
	
	/**
	 * A higher number binds tighter; brackets and all other characters get 0.
	 */
	static int priority(char symbol){
		switch (symbol) {
		case ' ':
		case '+':
			return 4;
		case '|':
			return 3;
		case '-':
			return 5;
		default:
			return 0;
		}
	}	
	private boolean compile() throws Exception{
		Stack<String>skOp=new Stack<String>();//操作符堆栈
		char []charExp=expression.toCharArray();
		String word="";
		int length=charExp.length;
		char chr,lastOp='0';//0表示其他字符，+|-()表示对应的运算符
		for(int i=0;i<length;i++){
			chr=charExp[i];
			//符号，不应该处于第一个,-不应该处于最后一个
			if(i==0&&(chr=='+'||chr=='|'||chr==' '||chr=='-'||chr==')'||chr=='*'||chr=='?'))
				throw new Exception(errorMsg(i, chr));
			if(i==length-1&&(chr=='+'||chr=='|'||chr==' '||chr=='-'||chr=='('||chr=='*'||chr=='?'))
				throw new Exception(errorMsg(i, chr));
			//)之后只能跟运算符、)或*
			if(lastOp==')'){
				if("+|- )*".indexOf(chr)==-1)
					throw new Exception(errorMsg(i, chr));
			}
			//单词组建
			if(SYMBOLBT.indexOf(chr)==-1&&lastOp!=')')
				word+=chr;
			else{
				//operation
				if(SYMBOL.indexOf(chr)>-1){
					// An operator must follow a word or a ')', so "a||b" and "(|a)" are rejected
					// here.
					if(word.length()>0||lastOp==')'){
						word="";//一单词获取完毕,重置单词变量
						// This pass only validates: stacked operators of equal or higher priority
						// are popped and discarded, and nothing is emitted.
						while (skOp.size()>0) {
							//单词获取完毕,运算符查询
							char opInStack=skOp.pop().charAt(0);
							if(opInStack=='('){
								skOp.push(String.valueOf(opInStack));
									break;
							}
							if(priority(opInStack)<priority(chr)){
								skOp.push(String.valueOf(opInStack));
								break;
							}
						}
						skOp.push(String.valueOf(chr));
					}else{
						throw new Exception(errorMsg(i, chr));
					}
				}
				else if(chr=='('){
					// A word directly before '(' has no operator to join them, so "a(b)" is rejected.
					if(word.length()>0)
						throw new Exception(errorMsg(i, chr));
					skOp.push(String.valueOf(chr));
				}
				else if(chr==')'){
					// A ')' must close a word or another ')', so "()" and "(a|)" fail; popping
					// down to the matching '(' detects a ')' with no opener.
					if(word.length()>0||lastOp==')'){
						word="";
						boolean left=false;
						while (skOp.size()>0) {
							//单词获取完毕,运算符查询
							char opInStack=skOp.pop().charAt(0);
							if(opInStack=='('){
								left=true;
								break;
							}
						}
						if(!left){
							throw new Exception(errorMsg(i, chr));
						}
					}else throw new Exception(errorMsg(i, chr));
				}
				// lastOp keeps the last character handled by this branch, which the checks after
				// ')' and before operators read.
				lastOp=chr;
				}
		}
		// Any '(' still on the stack was never closed.
		while (skOp.size()>0) {
			char opInStack=skOp.pop().charAt(0);
			if(opInStack=='('){
				throw new Exception("()不匹配!");
			}
		}
		rpn=rpnExp();
		return true;
	}
	private String errorMsg(int pos,char c){
		StringBuffer sb=new StringBuffer(32);
		sb.append("表达式错误.");
		sb.append("位置:").append(pos);
		sb.append("===>字符:").append(c);
		return sb.toString();
	}
	/**
	 * 将中缀表达式转换成后缀表达式，并返回转换的结果
	 * @return 以后缀表达式的形式返回
	 */
	private String rpnExp(){
		Stack<String>skOp=new Stack<String>();//操作符堆栈
		StringBuilder rpn=new StringBuilder();//逆波兰表达式
		char []charExp=expression.toCharArray();
		String word="";
		int i=0;
		char chr;
		for(;i<charExp.length;i++){
			chr=charExp[i];
			//单词组建
			if(SYMBOLBT.indexOf(chr)==-1)
				word+=chr;
			else{
				//operation
				if(SYMBOL.indexOf(chr)>-1){
					// Words are wrapped in '<' and '>' so that getValueByRpn can find where each
					// one begins and ends.
					if(word.length()>0){
						//用<>括起来表示该词语
						rpn.append(new StringBuilder("<").append(word).append(">").toString());
						word="";//一单词获取完毕,重置单词变量
					}
					// Pops while the stacked operator's priority is at least the new one, so equal
					// priorities group left to right; "a-b|c" becomes "<a><b>-<c>|".
					while (skOp.size()>0) {
						//单词获取完毕,运算符查询
						char opInStack=skOp.pop().charAt(0);
						if(opInStack=='('){
							skOp.push(String.valueOf(opInStack));
							break;
						}
						if(priority(opInStack)<priority(chr)){
							skOp.push(String.valueOf(opInStack));
							break;
						}else 
							rpn.append(opInStack);
					}
					skOp.push(String.valueOf(chr));
				}
				else if(chr=='(')
					skOp.push(String.valueOf(chr));
				else if(chr==')'){
					if(word.length()>0){
						rpn.append(new StringBuilder("<").append(word).append(">").toString());
						word="";
					}
					while (skOp.size()>0) {
						//单词获取完毕,运算符查询
						char opInStack=skOp.pop().charAt(0);
						if(opInStack=='('){
							break;
						}else{
							rpn.append(opInStack);
						}
					}
				}
			}
		}
		if(word.length()>0){
			rpn.append(new StringBuilder("<").append(word).append(">").toString());
		}
		// Remaining operators are flushed in pop order; no '(' can remain because compile already
		// rejected unclosed brackets.
		while (skOp.size()>0) {
			rpn.append(skOp.pop());
		}
		return rpn.toString();
	}
	/**
	 * 根据逆波兰表达式计算表达式值
	 */
	private boolean getValueByRpn(){
		Stack<Boolean>sk=new Stack<Boolean>();
		char []expChar=rpn.toCharArray();
		String word="";
		boolean result=false;
		// Operators appear in the postfix text as single characters, including the space that
		// means AND.
		for(int i=0;i<expChar.length;i++){
			char c=expChar[i];
			if(c=='<')
				word="";
			else if(c=='>')
				sk.push(toBool(word));
			else if(SYMBOL.indexOf(c)==-1)
				word+=c;
			else{
				//运算
				boolean v1=sk.pop();
				// v1 is the right operand and v2 the left, which is why compute treats '-' as v2
				// AND NOT v1.
				boolean v2=sk.pop();
				result=compute(v1,v2,c);
				sk.push(result);
			}
		}
		// An empty expression leaves the stack empty, so the result is false.
		if(sk.size()>0)
			return sk.pop();
		return false;
	}
	private boolean compute(boolean v1,boolean v2,char o){
		switch (o) {
		case ' ':
		case '+':
			if(v1&&v2) return true;
			return false;
		case '|':
			if(!v1&&!v2) return false;
			return true;
		case '-':
			if(!v1&&v2) return true;
			return false;	
		default:
			return false;
		}
	}
	/**
	 * Only the presence of the key is tested; the Integer counts are ignored.
	 */
	private boolean toBool(String word){
		return wordset.containsKey(word);
	}
	public boolean calculate(HashMap<String,Integer> wordset) {
		this.wordset=wordset;
		return getValueByRpn();
	}
	
	public static void main(String[] args) throws Exception{
		test();
		String exp="(查纠*police|查纠*公安)|(警*报道|警*问题|警*业务)";
		String setstr="公安*业务=2, 公安*打击=1, 警*处理=1, 犯罪=1, 派出所=16, 警*问题=3, 谈*警=1, 警*事件=2, 开展*警=1, 公安*问题=1, 公安*管理=4, 组织=1, 警*执法=1, 牵扯=3, 警*案=2, 警*管理=4";
		ParseExpression pe=new ParseExpression(exp);
		HashMap<String, Integer> wordset=new HashMap<String, Integer>(8);
		// Each comma-separated "key=count" entry becomes a map entry with its key trimmed.
		for(StringTokenizer st=new StringTokenizer(setstr,",");st.hasMoreTokens();){
			String str=st.nextToken();
			String[] xx=str.split("=");
			wordset.put(xx[0].trim(), Integer.parseInt(xx[1]));
		}
		System.out.println(pe.calculate(wordset));
	}
	/**
	 * Builds a ParseExpression for each listed string and prints OK or the exception message.
	 */
	public static void test(){
		List<String>list=new ArrayList<String>();
		list.add("(a|b)*c|d");
		for(int i=0;i<list.size();i++){
			String str=list.get(i);
			try {
				new ParseExpression(str);
				System.out.println(str+"===>OK");
			} catch (Exception e) {
				System.out.println(str+"===>Failed:"+e.getMessage());
			}
		}
	}
}
