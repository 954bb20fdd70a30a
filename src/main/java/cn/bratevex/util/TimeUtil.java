/*
 * Builds a string from a timestamp's year, month, day, hour and minute in the default time zone,
 * then MD5-hexes it, so every moment within the same minute yields the same code.
 */
package cn.bratevex.util;

import java.util.Calendar;

public class TimeUtil {

  public static void main(String[] args) {
      System.out.println(createVerifyCode(System.currentTimeMillis()));
  }

  /**
   * 产生验证码，只精确到分钟
   */
  public static String createVerifyCode(long milliseconds)
  {
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(milliseconds);
      StringBuffer sb = new StringBuffer(64);
      sb.append("y").append(cal.get(Calendar.YEAR));
      // Calendar.MONTH is zero-based, so January appends 0.
      sb.append("m").append(cal.get(Calendar.MONTH));
      sb.append("d").append(cal.get(Calendar.DAY_OF_MONTH));
      sb.append("H").append(cal.get(Calendar.HOUR_OF_DAY));
      sb.append("m").append(cal.get(Calendar.MINUTE)) ;
      return MD5.encode(sb.toString());
  }
}
