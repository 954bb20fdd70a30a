package cn.bratevex.json.help.om;

/**
 * FlashHtmlJson 中的一个点
 */
public class FlashHtmlPointJson {
}
