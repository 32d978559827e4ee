/*
 * Converts weekly repeat schedules between three forms: comma-separated day strings, lists of day
 * numbers 1 to 7 (1 is 周一, 7 is 周日), and a 7-bit mask in which bit i stands for day i+1. It also
 * renders these as Chinese text and zero-pads hour:minute times. The masks 31 (days 1–5), 96 (days
 * 6–7) and 127 (all days) are short-cut to the labels 工作日, 周末 and 每天. The mask-to-text and
 * mask-to-list paths read the app's week_number string array, so the application instance must
 * already be set up. Those paths examine only as many bits as that array has entries.
 */
package cn.aldevia.base.utils;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;

import java.util.ArrayList;
import java.util.List;

public class TimerUtils {

    /**
     * The every-day check uses contains, so any longer string holding that sequence also counts.
     * Workdays and weekend need an exact match. Any other input is split on commas and each token
     * 1..7 is appended with no separator; unknown tokens are ignored. For example, "1,3" gives
     * 周一周三.
     */
    public static String formatWeekText(String week) {
        StringBuilder sb = new StringBuilder();
        if (week.contains("1,2,3,4,5,6,7")) {
            sb.append("每天");
        } else if (week.equals("1,2,3,4,5")) {
            sb.append("工作日");
        } else if(week.equals("6,7")){
            sb.append("周末");
        } else {
            String[] days = week.split(",");
            for (int i = 0; i < days.length; i++) {
                switch (days[i]) {
                    case "1":
                        sb.append("周一");
                        break;
                    case "2":
                        sb.append("周二");
                        break;
                    case "3":
                        sb.append("周三");
                        break;
                    case "4":
                        sb.append("周四");
                        break;
                    case "5":
                        sb.append("周五");
                        break;
                    case "6":
                        sb.append("周六");
                        break;
                    case "7":
                        sb.append("周日");
                        break;
                }
            }
        }

        return sb.toString();
    }

    /**
     * 根据周期项返回对应的周期文本描述
     * @param weekInt
     * @return
     */
    public static String getWeekText(int weekInt) {
        // The label short-cuts return before any resource lookup. For example, 31 is binary
        // 0011111, which is days 1 to 5.
        if (weekInt == 96) {
            return "周末";
        }
        if (weekInt == 31) {
            return "工作日";
        }
        if (weekInt == 127) {
            return "每天";
        }

        // Zero means no days are selected, so the text is empty.
        if (weekInt == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String[] weekString = BaseApplication.getInstance().getApplication().getResources().getStringArray(R.array.week_number);
        // Bit i selects entry i of week_number, and entries are joined with 、. For example, 5
        // (binary 101) gives entries 0 and 2.
        for (int i = 0; i < weekString.length; i++) {
            if ((weekInt >> i & 1) == 1) {
                if ((sb.length() > 0)) {
                    sb.append("、");
                }
                sb.append(weekString[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Returns day numbers in ascending order. The three short-cut masks produce the same days
     * their bit positions stand for, and 0 returns an empty list before resources are touched. For
     * example, 5 gives [1, 3].
     */
    public static List<Integer> getWeekRepeat(int weekInt) {
        List<Integer> list = new ArrayList<>();
        if(weekInt == 96){
            list.add(6);
            list.add(7);
        }else if(weekInt == 31 ){
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(5);
        }else if(weekInt == 127){
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(5);
            list.add(6);
            list.add(7);
        }else {
            if (weekInt == 0) {
                return list;
            }
            String[] weekString = BaseApplication.getInstance().getApplication().getResources().getStringArray(R.array.week_number);
            for (int i = 0; i < weekString.length; i++) {
                if ((weekInt >> i & 1) == 1) {
                    list.add(i+1);
                }
            }
        }

        return list;
    }


    /**
     * 根据周期整数项返回对应的文本描述
     * @param repeats
     * @return
     */
    public static String getWeekText(List<Integer> repeats) {
        // Goes through the mask, so a null list renders as 每天 and an empty list as empty text.
        return getWeekText(getWeekInt(repeats));
    }

    /**
     * 根据周期项List返回对应的周期位整形
     * @param week
     * @return
     */
    public static int getWeekInt(List<Integer> week) {
        // A null list means every day (127) while an empty list means no days (0), so callers must
        // not swap the two.
        if(week == null){
            return 127;
        }
        int size = week.size();
        if (size == 0) {
            return 0;
        }
        // The size checks together with contains keep duplicates and extra values out of the
        // short-cuts. For example, [6, 6] has size 2 but lacks 7, so it falls through to the loop.
        if (size == 2 && week.contains(6) && week.contains(7)) {
            return 96;
        }
        if (size == 5 && week.contains(1) && week.contains(2) && week.contains(3) && week.contains(4) && week.contains(5)) {
            return 31;
        }
        if (size == 7 && week.contains(1) && week.contains(2) && week.contains(3) && week.contains(4) && week.contains(5) && week.contains(6) && week.contains(7)) {
            return 127;
        }
        StringBuilder weekString = new StringBuilder();
        // Each day 1..7 is prepended, so day 1 ends up in the lowest bit. For example, [1, 3]
        // builds "0000101", which parses in base 2 as 5. Values outside 1..7 are ignored. The
        // short-cuts above give the same numbers this loop would, since [6, 7] builds 1100000 =
        // 96.
        for(int i = 1; i < 8; i++) {
            if(week.contains(i)) {
                weekString.insert(0, 1);
            } else {
                weekString.insert(0, 0);
            }
        }
        return Integer.parseInt(weekString.toString(), 2);
    }



    /**
     * 格式化时间
     * @param time
     * @return
     */
    public static String formatTime(int time) {
        // Pads only one-character values: 7 becomes "07" and 12 stays "12". A negative single
        // digit such as -5 is already two characters and is left as is.
        String timeString = String.valueOf(time);
        if (timeString.length() == 1) {
            return "0" + time;
        } else {
            return timeString;
        }
    }

    /**
     * 格式化时间
     * @param hour
     * @param min
     * @return
     */
    public static String format(int hour, int min) {
        // For example, format(9, 5) gives "09:05".
        return formatTime(hour) + ":" + formatTime(min);
    }
}
