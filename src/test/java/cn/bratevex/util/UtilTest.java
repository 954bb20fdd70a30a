/*
 * Checks utility helpers: MD5 hex encodings, Chinese numerals written from integers, a verify code
 * that changes per minute, and SysFile properties read from and saved to a file in a temporary
 * folder.
 */
package cn.bratevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Calendar;

import cn.bratevex.util.conf.SysFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void md5() {
		assertEquals("202cb962ac59075b964b07152d234b70", MD5.encode("123"));
		// The 16-char form equals characters 8 through 23 of the 32-char form.
		assertEquals("ac59075b964b0715", MD5.encode16("123"));
		assertEquals(16, MD5.digest("").length);
		// A null input gives null rather than throwing.
		assertNull(MD5.encode16(null));
	}

	@Test
	public void chineseNumerals() {
		assertEquals("零", NumToChinese.changToBig(0));
		assertEquals("二", NumToChinese.changToBig(2));
		// 15 starts with 十, not 一十, while 115 keeps 一十 in the middle.
		assertEquals("十五", NumToChinese.changToBig(15));
		assertEquals("一百一十五", NumToChinese.changToBig(115));
		assertEquals("四万七千五百八十二", NumToChinese.changToBig(47582));
		// 零与段位
		assertEquals("一百万零五", NumToChinese.changToBig(1000005));
		assertEquals("一千零一十", NumToChinese.changToBig(1010));
		assertEquals("一亿零一万", NumToChinese.changToBig(100010000));
		// Trailing zero sections add no 零 at all.
		assertEquals("一亿", NumToChinese.changToBig(100000000));
	}

	@Test
	public void verifyCodeByMinute() {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2026, Calendar.JANUARY, 5, 10, 30, 15);
		long t = cal.getTimeInMillis();
		// The code is the MD5 of a y/m/d/H/m string with a zero-based month as Calendar keeps it,
		// so seconds are ignored.
		assertEquals(MD5.encode("y2026m0d5H10m30"), TimeUtil.createVerifyCode(t));
		// 40 seconds later, going from second 15 to 55, the minute is unchanged and so is the
		// code; 60 seconds later the minute turns over.
		assertEquals(TimeUtil.createVerifyCode(t), TimeUtil.createVerifyCode(t + 40000));
		assertNotEquals(TimeUtil.createVerifyCode(t), TimeUtil.createVerifyCode(t + 60000));
	}

	@Test
	public void propertiesFile() throws Exception {
		String fn = new File(tmp.getRoot(), "site.cfg").getPath();
		SysFile sf = new SysFile(fn);
		// A file that does not exist yet reads as no properties.
		assertEquals(0, sf.read().size());
		sf.setProperty("port", "8080");
		sf.setProperty("name", "深圳");
		sf.save();
		SysFile again = new SysFile(fn);
		again.setProperty("port", "1");
		again.setProperty("kept", "x");
		again.read();
		// read loads the saved values over those set in memory, so port returns to 8080, while
		// kept, which is absent from the file, stays.
		assertEquals(8080, again.getPropertyOfint("port"));
		assertEquals("深圳", again.getProperty("name"));
		assertEquals("x", again.getProperty("kept"));
		// getPropertyOfint gives 0 for a non-numeric value and for a missing key.
		assertEquals(0, again.getPropertyOfint("name"));
		assertEquals(0, again.getPropertyOfint("missing"));
	}
}
