/*
 * Joins strings with a separator by delegating to String.join.
 */
package cn.bratevex.util;

/**
 * 数组辅助类
 */
public class ArrayUtil {

    /**
     * 用sep连接数组中的字符串
     */
    public static String join(String[] array, String sep) {
        return String.join(sep, array);
    }
}
