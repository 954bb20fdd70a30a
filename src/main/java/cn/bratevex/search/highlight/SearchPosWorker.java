/*
 * Collects query terms and reports every position in a text where one of them matches. Terms are
 * deduplicated, compiled into MatchKey objects and indexed by their key. At each text index, match
 * tries only the keys for that index's lower-cased character and adds a SearchPos for each hit, so
 * several overlapping hits may start at one index.
 */
package cn.bratevex.search.highlight;

import cn.bratevex.search.match.MatchKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 分析搜索关键字搜所在文本中的位置
 *
 */
public class SearchPosWorker {
	HashSet<String> allwords;
	/**
	 * Key to a single MatchKey, or to a List once a second term shares that key.
	 */
	HashMap wordmap;
	
	public SearchPosWorker(){
		 allwords=new HashSet(256);
		 wordmap=new HashMap();
	}
	public void add(String word){
		if(allwords.contains(word))
			return ;
		allwords.add(word);
		addToWordMap(word);
	}
	
	private void addToWordMap(String word){
		MatchKey mk=new MatchKey(word);
		String key=mk.getKey();
		Object o=wordmap.get(key);
		if(o==null){
			wordmap.put(key,mk);
			return;
		}
		if(o instanceof List)//k已经是集合了，已经有多个了
			((List)o).add(mk);
		else{
			List ll=new ArrayList(2);
			ll.add(o);
			ll.add(mk);
			wordmap.put(key,ll);
		}			
	}
	
	public void match(String text,List<SearchPos> postions){
		for(int i=0;i<text.length();i++)
			match(text, i, postions);
	}
	//begin 是在text中的
	private void match(String text,int begin,List<SearchPos> postions){
		//get key
		String key=String.valueOf(text.charAt(begin)).toLowerCase();
		//get word mk
		Object o=wordmap.get(key);
		if(o==null)
			return ;
		MatchKey mk;
		if(o instanceof List){
			Iterator iter=((List)o).iterator();	
			while(iter.hasNext()){
				mk=(MatchKey)iter.next();
				if(mk.match(text,begin)){
					// getEndPos holds the end of the match just made, so it must be read right
					// after match.
					postions.add(new SearchPos(begin,mk.getEndPos()));
				}
			}
		}else{
			mk=(MatchKey)o;
			if(mk.match(text,begin))
				postions.add(new SearchPos(begin,mk.getEndPos()));
		}
	}
	
	public void clear(){
		allwords.clear();
		wordmap.clear();
	}
	
	public String getAllWords(){
		return allwords.toString();
	}
	
	public static void main(String[] args){
		
	}

}
