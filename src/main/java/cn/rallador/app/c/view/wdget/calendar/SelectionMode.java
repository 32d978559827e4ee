package cn.rallador.app.c.view.wdget.calendar;

/**
 * How many days a calendar lets the user pick.
 */
public enum SelectionMode {
    SINGLE
}
