/*
 * Converts date strings between patterns and formats times. Each call builds its own formatter
 * with the default locale and zone, except for the ISO-style pattern, which is read and written in
 * UTC.
 */
package cn.aldevia.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateUtil {

    public static final String FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD3 = "yyyyMMdd";
    public static final String dateFormatYMD4 = "yyyy.MM.dd";

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        // In that pattern 'Z' is quoted text, not a zone field, so the zone must be fixed to UTC
        // here or the time would shift by the device's offset.
        if (FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z.equals(pattern)) {
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }
        return f;
    }

    /**
     * 按 fromFormat 解析后按 toFormat 输出，解析失败返回原串
     */
    public static String getStringByFormat(String src, String fromFormat, String toFormat) {
        Date date = getDateByFormat(src, fromFormat);
        return date == null ? src : format(toFormat).format(date);
    }

    public static Date getDateByFormat(String src, String pattern) {
        if (src == null) {
            return null;
        }
        try {
            // The formatter is lenient, so out-of-range fields roll over instead of failing. Only
            // text that does not fit the pattern gives null.
            return format(pattern).parse(src);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatData(String pattern, long timeMillis) {
        return format(pattern).format(new Date(timeMillis));
    }

    /**
     * 距今 offset 天的日期
     */
    public static String getNextDay(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls months and years over, so an offset of -1 on the first of a month
        // gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return format(pattern).format(calendar.getTime());
    }
}
