/*
 * Formats dates and parses strings against a fixed list of patterns, all with Locale.CHINA and a
 * new SimpleDateFormat on each call. It also formats the gap between two millisecond times as a
 * countdown.
 */
package core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/**
	 * Longer patterns come first because parse accepts a match on a leading part of the text. If
	 * "yyyy-MM-dd" were tried before "yyyy-MM-dd HH:mm", a date with a time would lose its time.
	 */
	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd"};

	/** 日期按格式转字符串；日期为空时返回"" */
	public static String dateToStr(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 解析"yyyy-MM-dd HH:mm:ss"；解析失败返回 null */
	public static Date getDateByString(String str) {
		return parse(str, PATTERNS[0]);
	}

	/** 依次按常见格式解析；都不符合返回 null */
	public static Date parseByAll(String str) {
		for (String pattern : PATTERNS) {
			Date date = parse(str, pattern);
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	/** 两个时间之差，格式 HH:mm:ss；已过期为 00:00:00 */
	public static String getDatePoor(long endTime, long nowTime) {
		// Negative gaps clamp to zero and leftover milliseconds are dropped. Hours do not wrap at
		// a day, so 90,061,000 ms gives 90061 s, which prints as 25:01:01.
		long diff = Math.max(0, endTime - nowTime) / 1000;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", diff / 3600, diff / 60 % 60, diff % 60);
	}

	private static Date parse(String str, String pattern) {
		if (str == null || str.length() == 0) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		// Strict mode makes an out-of-range field such as month 13 a parse failure, which returns
		// null, instead of rolling it into the next year.
		format.setLenient(false);
		try {
			return format.parse(str);
		} catch (ParseException e) {
			return null;
		}
	}
}
