// Stand-in for Android-PickerView / wheelview (com.contrarywind:Android-PickerView 4.1.x, JitPack-only): a date/time picker (year, month, day, hour, minute, second wheels as the type array shows them).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final WheelView[] wheelViews = new WheelView[6];
    private final int startYear;

    public TimePickerView(Context context, boolean isDialog, int bgColor, int submitColor, int cancelColor,
                          OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end, Calendar date) {
        super(context, isDialog, bgColor, submitColor, cancelColor);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        // Only the year of start and end is read, and without them the span is ten years either
        // side of now; the library also limits months and days in the edge years.
        startYear = start != null ? start.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 10;
        int endYear = end != null ? end.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 10;
        int[] max = {endYear - startYear, 11, 30, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheelViews[i] = new WheelView(context);
            wheelViews[i].setMinValue(0);
            wheelViews[i].setMaxValue(max[i]);
            if (type == null || (i < type.length && type[i])) {
                wheels.addView(wheelViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        setDate(date != null ? date : now);
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            int v = date.get(FIELDS[i]);
            if (i == 0) v -= startYear;
            if (i == 2) v -= 1;
            wheelViews[i].setCurrentItem(v);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.set(startYear + wheelViews[0].getCurrentItem(), wheelViews[1].getCurrentItem(), 1,
                    wheelViews[3].getCurrentItem(), wheelViews[4].getCurrentItem(), wheelViews[5].getCurrentItem());
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheelViews[2].getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            // The view argument is always null here, unlike the library, which passes the clicked
            // view.
            listener.onTimeSelect(c.getTime(), null);
        }
    }
}
