/*
 * Flattens a date range into one list of mixed items: a Date per month header, empty strings as
 * blanks before the first weekday, and a CalendarDay per day. The list is shown in a seven-column
 * grid where headers span the whole row. CalendarViewWrapper builds the configuration and calls
 * display, which must run before binding because the adapter reads config. Tapping a day whose key
 * is in the enable list stores it as the first selected day, redraws every cell and notifies the
 * listener.
 */
package cn.rallador.app.c.view.wdget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.rallador.app.c.view.wdget.calendar.model.CalendarDay;

/**
 * Months as a scrolling week grid: a title per month, then its days. Only days in the enable list
 * can be picked; their label (e.g. a price) shows under the day.
 */
public class CalendarView extends RecyclerView {
    /**
     * Shared by the span lookup, the adapter and covertToPosition; its order defines the adapter
     * positions.
     */
    final List<Object> items = new ArrayList<>();
    CalendarViewWrapper config;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adapter position of the day, or -1 when it is not shown. */
    public int covertToPosition(CalendarDay day) {
        // indexOf relies on CalendarDay.equals, so a new instance for the same date is found,
        // while Date and blank entries never match.
        return day == null ? -1 : items.indexOf(day);
    }

    void display(CalendarViewWrapper config) {
        this.config = config;
        items.clear();
        Calendar c = Calendar.getInstance();
        c.setTime(config.minDate);
        // Starts from the first of the minimum month, so a range beginning mid-month still shows
        // that whole month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = Calendar.getInstance();
        end.setTime(config.maxDate);
        // The month check keeps the end month even when c's time of day, taken from minDate, is
        // later than maxDate's; e.g. min Jan 15 and max Mar 10 yield January, February and March.
        while (!c.after(end) || (c.get(Calendar.YEAR) == end.get(Calendar.YEAR) && c.get(Calendar.MONTH) == end.get(Calendar.MONTH))) {
            items.add(c.getTime());
            // DAY_OF_WEEK is 1 for Sunday, so rows start on Sunday; a month beginning on Wednesday
            // (4) gets three blanks, putting day 1 in the fourth column.
            for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
                items.add("");
            }
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                items.add(new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), d));
            }
            c.add(Calendar.MONTH, 1);
            // After advancing a month, stops once c is past end and no longer in end's month.
            if (c.after(end) && !(c.get(Calendar.YEAR) == end.get(Calendar.YEAR) && c.get(Calendar.MONTH) == end.get(Calendar.MONTH))) {
                break;
            }
        }
        GridLayoutManager glm = new GridLayoutManager(getContext(), 7);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month headers fill all seven columns, so each month's days start on a fresh row.
                return items.get(position) instanceof Date ? 7 : 1;
            }
        });
        setLayoutManager(glm);
        setAdapter(new DayAdapter());
    }

    private String key(CalendarDay day) {
        // The format must match the enableList keys exactly; e.g. 5 March 2024, month 2
        // zero-based, becomes "2024-03-05".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.toDate());
    }

    private final class DayAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // View type 1 is a month header and 0 is a day or blank cell, so a recycled holder
            // always matches its item's kind.
            return items.get(position) instanceof Date ? 1 : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = viewType == 1 ? new FrameLayout(parent.getContext()) : new TextView(parent.getContext());
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Object item = items.get(position);
            if (item instanceof Date) {
                FrameLayout f = (FrameLayout) holder.itemView;
                // Recycled headers may still hold an earlier month's title, so the frame is
                // emptied before the callback adds a new one.
                f.removeAllViews();
                if (config.showMonthTitle && config.monthTitleViewCallBack != null) {
                    f.addView(config.monthTitleViewCallBack.getMonthTitleView(position, (Date) item));
                }
                return;
            }
            TextView tv = (TextView) holder.itemView;
            tv.setGravity(Gravity.CENTER);
            // Cleared because a recycled cell may carry a previous day's click handler; only
            // pickable days get a new one below.
            tv.setOnClickListener(null);
            if (!(item instanceof CalendarDay)) {
                tv.setText("");
                return;
            }
            CalendarDay day = (CalendarDay) item;
            // With no enable list every day is unpickable and shows just its number, in light
            // gray.
            String label = config.enableList == null ? null : config.enableList.get(key(day));
            tv.setText(label == null ? String.valueOf(day.getDay()) : day.getDay() + "\n" + label);
            boolean selected = day.equals(config.selectDay.getFirstSelectDay());
            // Unpickable days are light gray; pickable days are black, or white on the red
            // background when selected.
            tv.setTextColor(label == null ? Color.LTGRAY : selected ? Color.WHITE : Color.BLACK);
            tv.setBackgroundColor(selected ? Color.parseColor("#E8374A") : Color.TRANSPARENT);
            if (label != null) {
                tv.setOnClickListener(v -> {
                    config.selectDay.setFirstSelectDay(day);
                    // Redraws every cell so the previous selection loses its highlight.
                    notifyDataSetChanged();
                    if (config.listener != null) {
                        config.listener.onCalendarSelectDay(config.selectDay);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
