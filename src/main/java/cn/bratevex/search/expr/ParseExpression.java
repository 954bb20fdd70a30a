/*
 * Decides a match with a threshold, least, set at construction. With one expression and least 0,
 * the expression decides. With one expression and a positive least, only the map's size is
 * compared. With an array, at least least expressions must match.
 */
package cn.bratevex.search.expr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParseExpression {
	MatchExp exp;
	int least;
	List<MatchExp> exps;
	public ParseExpression(String expression)throws Exception{
		this(expression,0);
	}
	public ParseExpression(String expression,int leastmatch)throws Exception{
		this.least=leastmatch<0?0:leastmatch;
		this.exp=new MatchExp2(expression);
	}
	
    public ParseExpression(String[] expressions,int leastmatch)throws Exception{
    	// Clamping to 1 keeps the array form out of the least == 0 branch, where exp is null.
    	this.least=leastmatch<1?1:leastmatch;
    	this.exps=new ArrayList<MatchExp>(expressions.length);
    	for(String s:expressions){
    		exps.add(new MatchExp2(s));
    	}
		
	}
	
	public boolean calculate(HashMap<String,Integer> wordset){
		if(this.least==0){
			return exp.calculate(wordset);
		}else if(this.exp!=null){
			if(wordset.size()>=this.least){
				return true;
			}else{
				return false;
			}
		}else{
			int count=0;
			// Returns as soon as count reaches least: with least 2 and three expressions whose
			// first two match, the third is never evaluated.
			for(MatchExp me:this.exps){
				if(me.calculate(wordset)){
					count++;
					if(count>=this.least){
						return true;
					}
				}
			}
			return false;
		}
		
	}
	
    public static void main(String[] args)throws Exception {
		String exp="(东莞|莞城|东莞+南城|松山湖|东莞+东城|万江|望牛墩|石碣|大岭山|石龙|茶山镇|石排|企石|樟木头|横沥|桥头镇|谢岗|高埗|东坑|常平镇|寮步|中堂镇|大朗|麻涌|黄江|清溪|洪梅|道滘|塘厦|凤岗|沙田镇|长安镇|厚街|虎门)-(优惠*家具|家具*开业|家具店|北京+东城区|全场*折|惊喜*优惠|办*证|北京+东城区)";
    	ParseExpression pe=new ParseExpression(exp,0);
    	HashMap<String,Integer> wordset=new HashMap<String,Integer>();
    	wordset.put("办*证", 1);
    	wordset.put("北京", 2);
    	System.out.println(pe.calculate(wordset));
    }

}
