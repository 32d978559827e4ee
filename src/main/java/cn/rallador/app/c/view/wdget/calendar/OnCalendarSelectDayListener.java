/*
 * Called after a tap on a pickable day has been stored, with the same selection object the wrapper
 * holds.
 */
package cn.rallador.app.c.view.wdget.calendar;

import cn.rallador.app.c.view.wdget.calendar.model.CalendarSelectDay;

/**
 * Told when the selection changes.
 */
public interface OnCalendarSelectDayListener<T> {
    void onCalendarSelectDay(CalendarSelectDay<T> calendarSelectDay);
}
