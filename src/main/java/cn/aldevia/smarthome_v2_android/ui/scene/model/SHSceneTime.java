/*
 * Mutable time entry that stores hours and minutes as strings plus a list of weekdays, and renders
 * them for its consumers. The clock strings are padded to two digits, the weekdays are joined as
 * entered, and a second form renumbers the weekdays for cron. getStartTime and getEndTime both go
 * through pad, so any unset part shows as "00".
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;
import java.util.List;

/**
 * A timer trigger (start time) or a time-range limit (start-end, or all day), repeated on the weekdays in
 * weekRepeat (1 = Monday ... 7 = Sunday; empty = once).
 */
public class SHSceneTime implements Serializable {
    private String startHour;
    private String startMinute;
    private String endHour;
    private String endMinute;
    private boolean allDay;
    private List<Integer> weekRepeat;

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public List<Integer> getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(List<Integer> weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    /** "HH:mm" */
    public String getStartTime() {
        // For example, hour "7" and minute "5" give "07:05"; an unset hour and minute give
        // "00:00".
        return pad(startHour) + ":" + pad(startMinute);
    }

    /** "HH:mm" */
    public String getEndTime() {
        return pad(endHour) + ":" + pad(endMinute);
    }

    /** The weekdays as "1,3,5" (1 = Monday), as the time-range condition carries them. */
    public String getWeek() {
        if (weekRepeat == null || weekRepeat.isEmpty()) {
            // An unset or empty repeat list returns this message text, not an empty string, so
            // weekRepeat must be filled before the result is used as week data.
            return "the week data is null,check set first";
        }
        StringBuilder sb = new StringBuilder();
        for (Integer day : weekRepeat) {
            if (sb.length() > 0) sb.append(",");
            // Days are joined in list order, with no sorting and no removal of duplicates: [1, 3,
            // 5] gives "1,3,5".
            sb.append(day);
        }
        return sb.toString();
    }

    /** The weekdays in cron numbering (1 = Sunday, 2 = Monday ...), comma separated. */
    public String getCronWeek() {
        StringBuilder sb = new StringBuilder();
        // An unset list yields an empty string here, unlike getWeek.
        if (weekRepeat != null) {
            for (Integer day : weekRepeat) {
                if (sb.length() > 0) sb.append(",");
                // Converts Monday-based 1..7 to Sunday-based cron numbers: 7 becomes 1 and every
                // other day adds one, so [1, 7] gives "2,1". A null element throws on unboxing.
                sb.append(day == 7 ? 1 : day + 1);
            }
        }
        return sb.toString();
    }

    private static String pad(String value) {
        if (value == null) return "00";
        // Only single-character values get a leading zero: "5" becomes "05", while "12" and longer
        // strings pass through unchanged.
        return value.length() == 1 ? "0" + value : value;
    }
}
