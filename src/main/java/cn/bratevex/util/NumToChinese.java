/*
 * Converts an int to Chinese numerals by walking its decimal digits from the left, splitting them
 * into groups of four. Each nonzero digit gets a place unit within its group, and the 万 or 亿 group
 * unit is added at the group's last digit. A run of zeros collapses into one 零, which is emitted
 * only before the next nonzero digit.
 */
package cn.bratevex.util;

public class NumToChinese {
	static char[] hunit = { '十', '百', '千' }; // 段内位权单位
	static char[] vunit = { '万', '亿' }; // 段位单位
	static char[] digit = { '零', '一', '二', '三', '四', '五', '六', '七', '八', '九' };

	public static String changToBig(int value) {
		if (value == 0) return String.valueOf(digit[0]);
		char[] chDigit = String.valueOf(value).toCharArray();
		boolean preZero = false;
		int zeroSerNum = 0;
		String prefix = "";
		for (int i = 0; i < chDigit.length; i++) {
			// For 47582 (5 digits), the first digit has idx 0 and vidx 1, so it becomes 四万.
			int idx = (chDigit.length - 1 - i) % 4; // 取段内位置
			int vidx = (chDigit.length - 1 - i) / 4; // 取段位置
			if (chDigit[i] == '0') {
				preZero = true;
				zeroSerNum++;
				// Emits the group unit even when the group's last digit is zero, unless the whole
				// group was zero. For 1000005, this yields 一百万, and the trailing zeros become 零
				// before 五.
				if (idx == 0 && vidx > 0 && zeroSerNum < 4) { // 如果位权是万或者亿
					prefix += vunit[vidx - 1];
					preZero = false;
				}
			} else {
				zeroSerNum = 0;
				if (preZero) {
					prefix += digit[0];
					preZero = false;
				}
				// Subtracting 0x30, the code of '0', turns the digit character into its index.
				prefix += digit[chDigit[i] - 0x30];
				if (idx > 0) {
					prefix += hunit[idx - 1];
				}
				if (idx == 0 && vidx > 0) {
					prefix += vunit[vidx - 1];
				}
			}
		}
		// Drops the leading 一 so that 15 reads 十五, not 一十五.
		if (prefix.startsWith("一十")) {
			return prefix.substring(1);
		}
		return prefix;
	}

 

	public static void main(String[] args) {
		System.out.println(changToBig(2) );
		System.out.println(changToBig(15) );
		System.out.println(changToBig(65) );
		System.out.println(changToBig(115) );
	
		System.out.println(changToBig(47582) );// 四万七千五百八十二
		System.out.println(changToBig(1000005) );// 一百万零五
		System.out.println(changToBig(1040206505) );
	}
}
