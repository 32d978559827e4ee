/*
 * Fluent builder that collects calendar settings into package-visible fields, which CalendarView
 * reads directly while binding cells. Each setter returns this; display passes the wrapper to the
 * view, which rebuilds its items and keeps this object as its configuration. Fields the adapter
 * reads during binding, such as the enable list and the listener, are read again on later binds.
 */
package cn.rallador.app.c.view.wdget.calendar;

import java.util.Date;
import java.util.Map;

import cn.rallador.app.c.view.wdget.calendar.model.CalendarDay;
import cn.rallador.app.c.view.wdget.calendar.model.CalendarSelectDay;

/**
 * Sets up a CalendarView: range, selection, pickable days with labels, listener, month titles.
 */
public class CalendarViewWrapper {
    private final CalendarView view;
    /**
     * Both bounds default to the current time, giving a single month.
     */
    Date minDate = new Date();
    Date maxDate = new Date();
    /**
     * Starts with no day selected, so no cell is highlighted until a tap.
     */
    CalendarSelectDay<CalendarDay> selectDay = new CalendarSelectDay<>();
    SelectionMode selectionMode = SelectionMode.SINGLE;
    Map<String, String> enableList;
    OnCalendarSelectDayListener<CalendarDay> listener;
    boolean stick;
    boolean showMonthTitle = true;
    MonthTitleViewCallBack monthTitleViewCallBack;

    private CalendarViewWrapper(CalendarView view) {
        this.view = view;
    }

    public static CalendarViewWrapper wrap(CalendarView view) {
        return new CalendarViewWrapper(view);
    }

    /**
     * A null argument keeps the current bound, so one end can be changed alone.
     */
    public CalendarViewWrapper setDateRange(Date min, Date max) {
        if (min != null) {
            minDate = min;
        }
        if (max != null) {
            maxDate = max;
        }
        return this;
    }

    public CalendarViewWrapper setCalendarSelectDay(CalendarSelectDay<CalendarDay> selectDay) {
        // CalendarView writes taps into this same object, so a caller holding it sees each new
        // pick.
        this.selectDay = selectDay;
        return this;
    }

    public CalendarViewWrapper setSelectionMode(SelectionMode mode) {
        this.selectionMode = mode;
        return this;
    }

    /** Pickable days: "yyyy-MM-dd" to the label shown under the day. */
    public CalendarViewWrapper setEnableList(Map<String, String> enableList) {
        this.enableList = enableList;
        return this;
    }

    public CalendarViewWrapper setOnCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> listener) {
        this.listener = listener;
        return this;
    }

    public CalendarViewWrapper setStick(boolean stick) {
        this.stick = stick;
        return this;
    }

    public CalendarViewWrapper setShowMonthTitleView(boolean show) {
        this.showMonthTitle = show;
        return this;
    }

    public CalendarViewWrapper setMonthTitleViewCallBack(MonthTitleViewCallBack callBack) {
        this.monthTitleViewCallBack = callBack;
        return this;
    }

    public void display() {
        // Must be called after the setters; until then the view shows nothing.
        view.display(this);
    }
}
