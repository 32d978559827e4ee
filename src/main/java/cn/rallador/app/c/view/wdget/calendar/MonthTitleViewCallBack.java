package cn.rallador.app.c.view.wdget.calendar;

import android.view.View;

import java.util.Date;

/**
 * Makes the title view of a month.
 */
public interface MonthTitleViewCallBack {
    View getMonthTitleView(int position, Date date);
}
