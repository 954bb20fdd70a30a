/*
 * Counts how often each added term, '*' gap patterns included, occurs in a text. Terms are
 * deduplicated, compiled to MatchKey objects and indexed by their lower-cased first character.
 * match clears earlier counts, tries the keys at every text index and increments the count for the
 * term string on each hit. Terms stay registered across match calls until clear removes them.
 */
package cn.bratevex.search.match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 在多次使用同一个WordStat时，需要调用clear清理
 */
public class WordStat {
	/**
	 * Term string to hit count; terms with no hit have no entry.
	 */
	HashMap<String,Integer> keyVM ;
	HashSet<String> allwords ;
	HashMap wordmap;
	
	public WordStat(){
		this(64);//一般没有那么多
	}
	public WordStat(int size){
		// Count map capacity is capped at 256; the two word collections use size as given.
		keyVM=new HashMap(size>256?256:size);
		allwords=new HashSet(size);
		wordmap=new HashMap(size);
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
			List ll=new ArrayList(4);
			ll.add(o);
			ll.add(mk);
			wordmap.put(key,ll);
		}			
	}
	
	public void match(String text){
		resetValue();
		for(int i=0;i<text.length();i++)
			match(text, i);
	}
	
	private void match(String text,int begin){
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
					// Counted under the term as added, so a hit of "a*b" is counted as a*b, not as
					// the matched text.
					increase(mk.getWord());
				}
			}
		}else{
			mk=(MatchKey)o;
			if(mk.match(text,begin))
				increase(mk.getWord());
		}
	}
	
	
	private void increase(String word){
		Integer i=keyVM.get(word);
		if(i!=null)
			keyVM.put(word, i+1);
		else
			keyVM.put(word, 1);
	}
	
	private void resetValue(){
		keyVM.clear();
	}
	
	public void clear(){
		keyVM.clear();
		allwords.clear();
		wordmap.clear();
	}
	
	/**
	 * Returns the live map, which the next match call empties and refills.
	 */
	public HashMap<String,Integer> getKeyVM(){
		return keyVM;
	}
	
	public static void main(String[] args) {
		test1();
	}
	public static void test0(){
		WordStat ws=new WordStat();
		ws.add("我在*大朗");
		ws.add("大朗");
		ws.add("我*在大朗附近当义工");
		ws.add("我*大朗附近当义工");
		ws.add("我*朗附近当义工");
		ws.add("我*附近当义工");
		ws.add("我*近当义工");
		ws.add("我*当义工");
		
		
		ws.match("我在大朗，工作之余有空的时候，我想在大朗附近当义工，请问我该怎么加入大朗义工团队");
		HashMap<String, Integer> m1 = ws.getKeyVM();
		System.out.println(m1);
	}
	/**
	 * Demo: adds several gap patterns sharing a first character, so they land in one List, then
	 * prints the counts and the registered terms.
	 */
	public static void test1(){
		WordStat ws=new WordStat();
		ws.add("蹊跷*房南方网");
		ws.add("蹊跷*方网");
		ws.add("蹊跷*网");
		ws.add("蹊跷的豪宅保障房南方网");
		
		
		ws.match("蹊跷的豪宅保障房南方网》系报道，继深圳某领导借“高级人才”...房之后，近期又爆出深圳近300名政府机构人...初审。其中包括政协深圳市委办公厅、市公安局...等显赫单位，某市住深圳办主任（处级）也赫然");
		HashMap<String, Integer> m1 = ws.getKeyVM();
		System.out.println(m1);
		System.out.println(ws.getAllwords().toString());
	}
	public HashSet<String> getAllwords() {
		return allwords;
	}
	
}
