package cn.bratevex.words;

import java.util.Random;

/**
 * 字符串辅助类
 */
public class StringUtil {

	/**
	 * 判断是否是一个数字串
	 * 
	 * @param str
	 *            要判断的字符串
	 * @return true or false 是或不是
	 */
	public static boolean isNumeric(String str) {
		// An empty string returns true and null throws. isDigit also accepts non-ASCII digits.
		int sz = str.length();
		for (int i = 0; i < sz; i++) {
			if (Character.isDigit(str.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}

	public static String LETTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * 产生长度为 length 的随机字符串
	 * 
	 * @param length
	 *            字符串长度
	 * @return 返回随机字符串
	 */
	public static String randomString(int length) {
		// A negative length throws here; 0 gives "".
		StringBuffer sb = new StringBuffer(length);
		Random r = new Random();
		int max = LETTERS.length();
		for (int i = 0; i < length; i++) {
			sb.append(LETTERS.charAt(r.nextInt(max)));
		}
		return sb.toString();
	}

	/**
	 * 得到指定字符串变码的字符串长度
	 * 
	 * @param value 要检测的字符串
	 * @return int 字符串的实际变码字节长度
	 */
	public static int length(String value) {
		// Characters from U+4E00 to U+9FA5 count 2 and all others count 1, so "中a" gives 3.
		if (value == null || value.length() == 0) {
			return 0;
		}
		int valueLength = 0;
		String chinese = "[\u4E00-\u9FA5]";
		for (int i = 0; i < value.length(); i++) {
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * 在字符串右侧补充指定字符，指定字符可以为字符串
	 * 
	 * @param value 原字符串
	 * @param toLength 补充后的变码长度
	 * @param pad 要填充的字符或字符串
	 * @return 填充后的字符串
	 */
	public static String rPad(String value, int toLength, String pad) {
		// A null value counts as 0 here, then fails when the StringBuffer is built.
		int len = length(value);
		if(len>toLength){
			return value;
		}
		if (len<toLength ) {
			StringBuffer buf = new StringBuffer(value);
			// One copy of pad is added per missing unit, whatever pad's length. "ab" padded to 4
			// with "&nbsp;" gets two copies.
			for (int i = len; i < toLength; i++) {
				buf.append(pad);
			}
			return buf.toString();
		}
		return value;
	}
	
	public static void main(String[] args){
		System.out.println(length(" 余次            "));
		System.out.println(rPad("中国中国中国中国中国中国", 22, "&nbsp;"));
	}


}
