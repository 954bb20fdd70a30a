/*
 * Derives a short text fingerprint from the Han characters just before sentence-ending marks,
 * optionally hashed with MD5. calculate copies only Han characters into one running buffer and
 * records the last wordlen of them at each terminator. countfp then sorts these phrases and joins
 * the first maxGroup with commas.
 */
package cn.bratevex.words;

import cn.bratevex.util.MD5;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 文本指纹计算器，此计算器取各句结束处前wordlen个汉字组成的短语来计算文本指纹；
 * 若两个文本没有相同的这类短语，<br/>则其md5值完全不同，不适用短文本
 */
public class FingerPrint {
	int wordlen;
	int maxGroup;
	/**
	 * 构造文本指纹计算器
	 * @param wordlen 典型词语长度
	 * @param maxGroup 最大分组数量
	 */
	public FingerPrint(int wordlen,int maxGroup){
		this.wordlen = wordlen;
		this.maxGroup = maxGroup;
	}
	public FingerPrint() {
		this(4,3);
	}

	/**
	 * 计算指定文本的md5指纹
	 * @param text 指定文本
	 * @return md5码
	 */
	public String calculateMD5(String text) {
		return MD5.encode(calculate(text));
	}
	/**
	 * 计算指定文本的指纹
	 * @param text 指定文本
	 * @return 指纹
	 */
	public String calculate(String text){
		// Null text, or text shorter than wordlen, gives an empty fingerprint.
		if ( text == null || text.length() < wordlen ) return "";
		StringBuffer mtext = new StringBuffer(text.length());
		HashSet<String> words = new HashSet<String>();
		int count = 0;
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			switch ( c ) {
			case '。':
			case '？':
			case '！':
			case '!':
			case '?':
				// The buffer spans earlier sentences, so a sentence with fewer than wordlen Han
				// characters borrows from the previous one.
				if ( count >=wordlen ){
					//取已累计汉字末尾的wordlen个字
					words.add(mtext.substring(count-wordlen,count));
				}
				break;
			default:
				if ( c >= '一' && c <= '\u9fff' ) {
					mtext.append(c);
					count ++;
				}
			}
		}
		String[] ws = new String[words.size()];
		words.toArray(ws);
		return countfp(ws);
	}
	/**
	 * 计算指纹
	 * @param ws 短语数组
	 * @return 指纹
	 */
	private String countfp(String[] ws) {
		Arrays.sort(ws);
		StringBuffer sb = new StringBuffer();
		// Sorting first makes the result independent of HashSet order. With the defaults of 4 and
		// 3, five phrases yield the three smallest.
		int len = ws.length>maxGroup?maxGroup:ws.length;
		if (len == 0 ) return "";
		for(int i=0;i<len;i++){
			if(i>0)sb.append(",");
			sb.append(ws[i]);
		}
		return sb.toString();
	}
	public static void main(String[] args) {
		String s = "";

		FingerPrint fp = new FingerPrint();
		System.out.println(fp.calculate(s));
	}
}
