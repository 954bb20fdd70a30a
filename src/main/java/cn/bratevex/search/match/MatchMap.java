/*
 * Answers whether any added term, '*' gap patterns included, occurs in a text. Terms are compiled
 * to MatchKey objects and kept in a Hashtable keyed by their lower-cased first character. match
 * strips separator characters from the text, then tries the keys for each index and stops at the
 * first hit.
 */
package cn.bratevex.search.match;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 高效文本匹配算法
 *
 */

public class MatchMap {
	/**
	 * Key to one MatchKey or to a List of them; add does not skip repeats, so a term added twice
	 * is tested twice.
	 */
	Hashtable map;
	
	/**
	 * put(key,value)  key:String,value:List &MatchKey
	 */
	public MatchMap(int size){
		map=new Hashtable(size);
	}
	
	/**
	 * 增加匹配词汇
	 * @param word
	 */
	public void add(String word) {
		MatchKey mk=new MatchKey(word);
		String key=mk.getKey();
		//check ..
		Object o=map.get(key);
		if(o==null){
			map.put(key,mk);
			return;
		}
		if(o instanceof List)//k已经是集合了，已经有多个了
			((List)o).add(mk);
		else{
			List ll=new ArrayList(2);
			ll.add(o);
			ll.add(mk);
			map.put(key,ll);
		}			
	}
	
	/**
	 * 判断是否存在在加入的词汇（支持*的模糊匹配）
	 * @param text
	 * @return
	 */
	public boolean match(String text){
		text=filter(text);
		for(int i=0;i<text.length();i++){
			if(match(text,i))
				return true;
		}
		return false;
	}
	
	private boolean match(String text,int begin){
		//get key
		String key=String.valueOf(text.charAt(begin)).toLowerCase();
		//get word mk
		Object o=map.get(key);
		if(o==null)
			return false;
		MatchKey mk;
		if(o instanceof List){
			Iterator iter=((List)o).iterator();
			
			while(iter.hasNext()){
				mk=(MatchKey)iter.next();
				if(mk.match(text, begin)){
					return true;
				}
			}
		}else{
			mk=(MatchKey)o;
			if(mk.match(text, begin))
				return true;
		}
		return false;
	}
	/**
	 * Removing '*' and spaces from the text means "a b" is searched as "ab".
	 */
	final String IGNORE="()+-| *?'\"";
	private String filter(String text){
		char tt[]=text.toCharArray();
		StringBuffer sb=new StringBuffer(tt.length);
		for(char c:tt){
			if(IGNORE.indexOf(c)==-1){
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public static void main(String[] args){
		MatchMap map=new MatchMap(4);
		map.add("中国");
		map.add("中国共产蛋");
		map.add("中华大地");
		map.add("日本");
		map.add("小日本");
		map.add("小弟");
		map.add("小妹");
		map.add("小子");
		map.add("日他大爷");
		System.out.println(map.match("小*日*本大 中 国"));
	}

}
