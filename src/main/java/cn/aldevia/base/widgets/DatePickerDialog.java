/*
 * Shows a date picker in a bottom sheet dialog whose top toolbar carries the title, a left cancel
 * item and a right confirm item. The picker's change callback keeps the chosen year, 1-based month
 * and day in fields. The confirm item hands these to the result listener both as numbers and as
 * zero-padded text. Both items dismiss the dialog before they call the listener.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import cn.aldevia.base.R;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DatePickerDialog {

    private CocoaDialog mDialog;
    private OnDatePickResultListener onDatePickResultListener;
    private int mYear;
    private int mMonth;
    private int mDay;

    public DatePickerDialog(Context context) {
        this(context, "日期选择");
    }

    public DatePickerDialog(Context context, String title) {
        // Passes 0 for year, month and day, which init below hands straight to the picker.
        this(context, title, 0, 0, 0);
    }

    public DatePickerDialog(Context context, String title, int year, int month, int day) {
        this(context, title, null, null, year, month, day);
    }

    public DatePickerDialog(Context context, String title, String cancel, String conform, int year, int month, int day) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null, false);
        CustomerToolBar topToolbar = contentView.findViewById(R.id.top_toolbar);
        DatePicker pickerDate = contentView.findViewById(R.id.picker_date);
        topToolbar.setCenterText(title);

        mYear = year;
        // DatePicker months are 0-based and the fields hold 1-based months, so a month argument of
        // 2 is stored as 3.
        mMonth = month + 1;
        mDay = day;
        // Replacing the toolbar's left listener also drops its default of finishing the host
        // Activity, so cancelling only closes this dialog.
        topToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDatePickResultListener != null) {
                    onDatePickResultListener.onCancel();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDatePickResultListener != null) {
                    String yearText = String.valueOf(mYear);
                    // Pads to two digits: month 3 becomes "03", while day 12 stays "12".
                    String monthText = mMonth < 10 ? "0" + mMonth : String.valueOf(mMonth);
                    String dayText = mDay < 10 ? "0" + mDay : String.valueOf(mDay);
                    onDatePickResultListener.onComplete(yearText, monthText, dayText, mYear, mMonth, mDay);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pickerDate.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear + 1;
                mDay = dayOfMonth;
            }
        });
        // Reads back what the picker shows after init, so confirming without touching the picker
        // reports the displayed date rather than the raw arguments.
        mYear = pickerDate.getYear();
        mMonth = pickerDate.getMonth() + 1;
        mDay = pickerDate.getDayOfMonth();
        // Full width, content height, pinned to the bottom, with the action-sheet animation.
        mDialog = new CocoaDialog.Builder(context, CocoaDialogStyle.custom)
                .setAnimStyle(com.berwin.cocoadialog.R.style.Animation_CocoaDialog_ActionSheet)
                .setCustomContentView(contentView)
                .setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCustomGravity(Gravity.BOTTOM)
                .build();
    }

    public void show() {
        // The isShowing guard makes a repeated show call do nothing; dismiss below works the same
        // way.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    public void setOnDatePickResultListener(OnDatePickResultListener onDatePickResultListener){
        this.onDatePickResultListener = onDatePickResultListener;
    }

    public interface OnDatePickResultListener{
        void onCancel();
        /**
         * The first three arguments are year, month and day as text, and the next three are the
         * same values as numbers, with the month 1-based.
         */
        void onComplete(String date, String month, String day, int year, int dateMonth, int dateday);
    }

}
