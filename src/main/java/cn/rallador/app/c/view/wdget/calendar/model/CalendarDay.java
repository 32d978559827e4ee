/*
 * Immutable value of year, zero-based month and day, compared field by field so separate instances
 * of one date are equal and can be found in lists.
 */
package cn.rallador.app.c.view.wdget.calendar.model;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the calendar; month is zero-based as in java.util.Calendar.
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Date toDate() {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes the time fields, so toDate gives midnight of that day in the
        // default time zone.
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal days always produce equal hashes.
        return (year * 12 + month) * 31 + day;
    }
}
