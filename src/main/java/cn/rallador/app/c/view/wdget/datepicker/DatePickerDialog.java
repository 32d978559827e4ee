/*
 * A Builder assembles a title-less dialog with a button row above three non-looping wheels for
 * year, month and day. The wheels start at the maximum date. Cancel dismisses the dialog and
 * reports onCancel. OK dismisses it, converts the wheel indexes back to values and clamps them to
 * the real month length and to the maximum before reporting.
 */
package cn.rallador.app.c.view.wdget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day wheels up to a maximum date; 确定 reports {year, month, day} (month 1-12).
 */
public class DatePickerDialog extends Dialog {

    private DatePickerDialog(Context context) {
        super(context);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        /**
         * Defaults to the current year; month 12 and day 31 leave the last year open unless
         * narrowed.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout wheels = new LinearLayout(context);
            // 101 entries from maxYear-100 to maxYear; index 100 is maxYear itself.
            LoopView year = wheel(range(maxYear - 100, maxYear), 100);
            // Indexes are zero-based, so maxMonth 6 selects "6"; Math.max keeps a value of 0 or
            // less at the first entry.
            LoopView month = wheel(range(1, 12), Math.max(0, maxMonth - 1));
            // Always 31 entries whatever the month; invalid days are clamped when OK is pressed.
            LoopView day = wheel(range(1, 31), Math.max(0, maxDay - 1));
            wheels.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            TextView ok = new TextView(context);
            ok.setText("确定");
            ok.setGravity(Gravity.CENTER);
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            // Added after the buttons, so the buttons sit above the wheels.
            root.addView(wheels);
            dialog.setContentView(root);
            cancel.setOnClickListener(v -> {
                // Dismissed before the listener runs, so the dialog closes even when no listener
                // is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            });
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    // Turns the index back into a year; e.g. with maxYear 2024, index 100 gives
                    // 2024 and index 0 gives 1924.
                    int y = maxYear - 100 + year.getSelectedItem();
                    int m = month.getSelectedItem() + 1;
                    if (y == maxYear) {
                        // Months are only capped in the maximum year; earlier years allow all
                        // twelve.
                        m = Math.min(m, maxMonth);
                    }
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(y, m - 1, 1);
                    // Caps the day at the chosen month's length; e.g. 31 picked in February 2023
                    // becomes 28.
                    int d = Math.min(day.getSelectedItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    if (y == maxYear && m == maxMonth) {
                        // E.g. with a maximum of 2024-06-15, picking 2024/9/20 gives month 6, then
                        // day 20, capped to 15.
                        d = Math.min(d, maxDay);
                    }
                    listener.onDateSelected(new int[]{y, m, d});
                }
            });
            return dialog;
        }

        private LoopView wheel(List<String> items, int position) {
            LoopView v = new LoopView(context);
            v.setArrayList(items);
            v.setNotLoop();
            // Keeps the start index inside the list when a maximum is larger than the wheel holds;
            // e.g. maxDay 40 starts the day wheel at index 30.
            v.setInitPosition(Math.min(position, items.size() - 1));
            return v;
        }

        /**
         * Both ends are included, so range(1, 12) yields twelve strings.
         */
        private static List<String> range(int from, int to) {
            List<String> out = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                out.add(String.valueOf(i));
            }
            return out;
        }
    }
}
