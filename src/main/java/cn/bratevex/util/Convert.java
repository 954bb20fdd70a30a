/*
 * Static conversion helpers: a lenient int parse that falls back to 0, and a character-set split
 * that keeps empty fields.
 */
package cn.bratevex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型转换辅助类
 */
public class Convert {

    /**
     * 转换为int，null、空串或非数字返回0
     */
    public static int getint(String v) {
        // Integer.parseInt throws NumberFormatException for null as well, so null also yields 0.
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 按delims中的每个字符分割，保留空串，例如 split("a||b","|") 得到 a、空串、b
     */
    public static String[] split(String text, String delims) {
        List<String> list = new ArrayList<String>();
        StringBuffer sb = new StringBuffer(16);
        for (char c : text.toCharArray()) {
            if (delims.indexOf(c) == -1) {
                sb.append(c);
            } else {
                list.add(sb.toString());
                sb.setLength(0);
            }
        }
        // The last field is always added, so a trailing delimiter gives a final empty string and
        // an empty text gives one empty field.
        list.add(sb.toString());
        return list.toArray(new String[list.size()]);
    }
}
