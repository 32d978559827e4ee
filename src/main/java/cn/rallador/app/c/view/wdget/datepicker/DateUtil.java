package cn.rallador.app.c.view.wdget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates of the date picker ("yyyy年MM月dd日" / "yyyy-MM-dd").
 */
public class DateUtil {
    private static final String YMD = "yyyy年MM月dd日";

    /** "2000年03月07日" to a date; now when it does not parse. */
    public static Date strToDate(String text) {
        try {
            return new SimpleDateFormat(YMD, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** Today as "yyyy年MM月dd日". */
    public static String getCurrentYMD() {
        return new SimpleDateFormat(YMD, Locale.CHINA).format(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** "yyyy-MM-dd" as [year, month, day]. */
    public static List<Integer> getDateForString(String text) {
        List<Integer> out = new ArrayList<>();
        for (String p : text.split("-")) {
            out.add(Integer.parseInt(p.trim()));
        }
        return out;
    }
}
