/*
 * Folds traditional Chinese to simplified and letters to lower case one char at a time, so every
 * index keeps pointing at the same character.
 */
package cn.bratevex.search.convert;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * 字符转换：繁体转简体，字母转小写，每个字符保持原位置
 */
public class CharConvert {

	public static String simplizedLowerCase(String text) {
		char[] cc = text.toCharArray();
		for (int i = 0; i < cc.length; i++) {
			cc[i] = Character.toLowerCase(ChineseHelper.convertToSimplifiedChinese(cc[i]));
		}
		return new String(cc);
	}
}
