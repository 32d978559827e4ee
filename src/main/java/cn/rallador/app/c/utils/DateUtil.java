package cn.rallador.app.c.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting of the app.
 */
public class DateUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Millisecond time stamp in the pattern. */
    public static String formatDate(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }

    /** Text in the pattern to a date; null when it does not parse. */
    public static Date formatDateStr(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Week day name of year/month(0-based)/day. */
    public static String getDayWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
