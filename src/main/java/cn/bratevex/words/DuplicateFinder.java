/*
 * Splits a string on any of the delimiter characters and returns the distinct tokens, joined by
 * "|" through ArrayUtil.join. Duplicates are dropped by a HashSet, so the output follows the set's
 * order, not the input order.
 */
package cn.bratevex.words;

import cn.bratevex.util.ArrayUtil;

import java.util.HashSet;
import java.util.StringTokenizer;

public class DuplicateFinder {
	/**
	 * StringTokenizer treats each character of this string as a separate delimiter.
	 */
	String delim;
	/**
	 * 构造重复词去除器
	 * @param delim 分隔符
	 */
	public DuplicateFinder(String delim){
		this.delim = delim;
	}

	/**
	 * 去除重复词
	 * @param sentence 句子
	 * @return 去除重复后的词
	 */
	public String removeDup(String sentence){
		// Runs of delimiters yield no empty tokens: "a|b*a" with "*|" gives a, b, a, and the set
		// keeps a and b.
		StringTokenizer st = new StringTokenizer(sentence,delim);
		HashSet<String> set = new HashSet<String>(512);
		while(st.hasMoreTokens()){
			set.add(st.nextToken());
		}
		String[] words = new String[set.size()];
		set.toArray(words);
		return ArrayUtil.join(words, "|");
	}

	public static void main(String[] args) {
		String delim =  "*|+()";
		String str = "深圳*福田|福田区|八卦岭|福田保税区|园岭街道|(深圳|福田|园岭)*(华林|鹏盛|上林|长城|南天|红荔|园东)|南园街道|(深圳|福田|南园)*(巴登|滨江|沙埔头|园西|锦龙|南华|赤尾|滨河)|南园派出所|福田街道|(深圳|福田)*(福华|福安|圩镇|口岸村|福山|福民|水围|渔农|岗厦|海滨|福保|福田|皇岗)|沙头街道|(深圳|福田|沙头)*(新沙|石厦|新洲|沙咀|下沙|上沙|新华村|益田|金城|天安|新港|金地|沙尾|明月|翠湾)|梅林街道|(深圳|福田|梅林)*(上梅|新兴村|下梅|梅丰|梅京|梅亭|梅都|龙尾|孖岭|新阁|上梅林|下梅林|梅林一村|梅林二村|梅林三村|梅林四村)|华富街道|(深圳|福田|华富)*(梅岗|华山|华红|黄木岗|华航|田面|新田|莲花三村|莲花二村|莲花一村|莲花北)|香蜜湖街道|(深圳|福田|香蜜湖)*(竹林|香安|香梅|香岭|竹园|农园)|福田*香蜜|莲花街道|(深圳|福田|莲花)*(福中|彩虹|景田|景华|梅岭|狮岭|康欣|梅富|福新)|莲花北*(村|社区)|紫荆*(村|社区)|华强北街道|(深圳|福田|华强北)*(福强|荔村|通新岭|华红|华航)|福保街道|(深圳|福田)*(园岭|南园|沙头|梅林|华富|香蜜湖|莲花|华强北|福保)";
		DuplicateFinder dup = new DuplicateFinder(delim);
		System.out.println(dup.removeDup(str));
	}
}
