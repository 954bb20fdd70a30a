/*
 * Checks that JSONStringer writes nested objects and arrays and escapes quotes, and that a
 * JSONString value is written as its own text. It also checks that toString gives null while an
 * object is still open, and that FlashHtmlJson keeps added points in insertion order.
 */
package cn.bratevex.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import cn.bratevex.json.help.om.FlashHtmlJson;
import cn.bratevex.json.help.om.FlashHtmlPointJson;
import org.junit.Test;

public class JSONTest {

	@Test
	public void writesNestedText() {
		// The quote inside x"y comes out as backslash-quote, while 1 and true stay unquoted.
		assertEquals("{\"a\":1,\"b\":[\"x\\\"y\",true]}", new JSONStringer().object().key("a").value(1)
				.key("b").array().value("x\"y").value(true).endArray().endObject().toString());
	}

	@Test
	public void jsonStringWritesItsOwnText() {
		JSONString raw = new JSONString() {
			public String toJSONString() {
				return "{\"raw\":1}";
			}
		};
		assertEquals("{\"v\":{\"raw\":1}}", new JSONStringer().object().key("v").value(raw).endObject().toString());
	}

	@Test
	public void openTextGivesNull() {
		// The object is never closed with endObject, so no text is produced.
		assertNull(new JSONStringer().object().key("a").value(1).toString());
	}

	@Test
	public void flashHtmlJsonKeepsPointsInOrder() {
		FlashHtmlJson chart = new FlashHtmlJson(1);
		FlashHtmlPointJson p1 = new FlashHtmlPointJson(), p2 = new FlashHtmlPointJson();
		chart.addPointToList(p1);
		chart.addPointToList(p2);
		assertEquals(Arrays.asList(p1, p2), chart.getList());
	}
}
