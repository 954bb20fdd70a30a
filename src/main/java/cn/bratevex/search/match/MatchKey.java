/*
 * Compiles one search term, optionally with '*' gaps, and tests whether it matches a text at a
 * given index. Callers index it by getKey, the lower-cased first character, and read getEndPos
 * after a successful match.
 */
package cn.bratevex.search.match;

import cn.bratevex.search.SearchParam;

import java.util.StringTokenizer;

public class MatchKey {
	/**
	 * word 可用*分隔多个片段
	 */
	String key,word;
	String[] words;
	int endPos;
	
	public MatchKey(String word){
		this.word=word;
		compile();
	}
	
	private void compile(){
		if(word.length()==1)
			key=word;
		else
			key=word.substring(0,1);
		key=key.toLowerCase();
		if(word.indexOf('*')==-1){
			return ;
		}else{
			StringTokenizer st=new StringTokenizer(word,"*");
			words=new String[st.countTokens()];
			int i=0;
			while(st.hasMoreTokens()){
				words[i++]=st.nextToken();
			}
			// A single fragment, as from "abc*", leaves no gap pattern, so the whole word
			// including '*' is matched literally.
			if(words.length<2)
				words=null;
			return ;
		}	
	}
	
	//判断是否为子串使用简单的方法
	/*
	 * begin 是在text中的
	 */
	public boolean match(String text,int begin){
		if(words!=null){
			if(match(text,words[0],begin)){
				int  sp=begin+words[0].length();
				int i=1;
				for(i=1;i<words.length;i++){
					//在最多7个字符的间隔内查找下一个片段
					for(int j=0;j<=SearchParam.NAER_MAXLENGTH;j++){
						if(match(text,words[i],sp+j )){
							sp=sp +j+ words[i].length();
							break;//下一个单词
						}
						if(j==SearchParam.NAER_MAXLENGTH)
							return false;
					}
				}
				return true;
			}
			return false;
		}
		return match(text,word,begin);		
	}
	/**
	*	 begin 是在text中的
	 */
	private boolean match(String text,String word,int begin){
		if(begin+word.length()> text.length())
			return false;//长度不够
		// Characters compare exactly; only the key lookup lowercases.
		for(int i=0;i<word.length();i++){
			char c0=word.charAt(i);
			char c1=text.charAt(begin+i);
			if(c0!=c1)
				return false;//not match!
		}
		endPos=begin+word.length();
		return true;//match
	}
	//所在text的key
	public String getKey(){
		return key;
	}
	public String getWord(){
		return word;
	}
	public int getEndPos() {
		return endPos;
	}
	
	
}
