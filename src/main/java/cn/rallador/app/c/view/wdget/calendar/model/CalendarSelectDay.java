/*
 * Mutable holder for one selected value, null until set; CalendarView reads and replaces it on
 * each tap.
 */
package cn.rallador.app.c.view.wdget.calendar.model;

/**
 * The selected day(s) of a calendar.
 */
public class CalendarSelectDay<T> {
    private T firstSelectDay;

    public T getFirstSelectDay() {
        return firstSelectDay;
    }

    public void setFirstSelectDay(T firstSelectDay) {
        this.firstSelectDay = firstSelectDay;
    }
}
