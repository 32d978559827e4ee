/*
 * A bottom-sheet dialog that lets the user pick a year, month, day, hour and minute and reports
 * the result with a 1-based month. init inflates a layout with a toolbar and builds a wheel
 * picker. It moves the picker's content into that layout and wraps everything in a full-width
 * dialog anchored to the bottom. The toolbar's left item cancels and the right item confirms. Both
 * close the dialog, and confirming makes the picker report through onTimeSelect. Every dismissal
 * is forwarded to an optional external dismiss listener.
 */
package cn.aldevia.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.aldevia.base.R;
import cn.aldevia.base.utils.CommonUtil;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog implements OnTimeSelectListener, DialogInterface.OnDismissListener{
	private Dialog dialog;
	private CustomerToolBar topToolbar;
	private TimePickerView timePickerView;
	private OnTimePickResultListener timePickResultListener;
	private DialogInterface.OnDismissListener dismissListener;
	/**
	 * Shared by init and setCurrentDate: it is mutated in place and handed to the picker as the
	 * date to display.
	 */
	private Calendar showDate = Calendar.getInstance();

	public TimePickerDialog(Context context){
		// The default title is the Chinese for "date selection".
		this(context, "日期选择");
	}

	public TimePickerDialog(Context context, String title){
		Calendar now = Calendar.getInstance();
		int initYear = now.get(Calendar.YEAR);
		// Calendar months are 0-based, but init expects a 1-based month and subtracts one again.
		int initMonth = now.get(Calendar.MONTH) + 1;
		int initDay = now.get(Calendar.DAY_OF_MONTH);
		int initHour = now.get(Calendar.HOUR_OF_DAY);
		int initMinute = now.get(Calendar.MINUTE);
		init(context, title, null, null, initYear, initMonth, initDay, initHour, initMinute);
	}

	public TimePickerDialog(Context context, String title, int initYear, int initMonth, int initDay, int initHour, int initMinute){
		init(context, title, null, null, initYear, initMonth, initDay, initHour, initMinute);
	}

	public TimePickerDialog(Context context, String title, String leftNavText, String rightMenuText, int initYear, int initMonth, int initDay, int initHour, int initMinute){
		init(context, title, leftNavText, rightMenuText, initYear, initMonth, initDay, initHour, initMinute);
	}

	private void init(Context context, String title, String leftNavText, String rightMenuText, int initYear, int initMonth, int initDay, int initHour, int initMinute){
		// Inflated without a parent, so the dialog supplies the layout parameters when it takes
		// this view as its content.
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);
		topToolbar = v.findViewById(R.id.top_toolbar);
		topToolbar.setCenterText(title);
		topToolbar.setLeftItemText(leftNavText);
		// Without a given text the right item keeps the layout's 确定.
		if (rightMenuText != null) {
			topToolbar.setRightItemText(rightMenuText);
		}
		FrameLayout flTimePickerContainer = v.findViewById(R.id.fl_time_picker_container);


		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// The selectable range starts at midnight on 1 January of the current year, because month
		// 0 is January.
		startDate.set(startDate.get(Calendar.YEAR), 0,1, 0, 0);
		// The end year is five years ahead; the next line then moves it to 31 December 23:59 of
		// that year.
		endDate.add(Calendar.YEAR, 5);
		//可选范围到五年后的年底
		endDate.set(endDate.get(Calendar.YEAR), 11,31, 23, 59);
		// Converts the 1-based initMonth back to Calendar's 0-based month, so 3 becomes 2 for
		// March.
		showDate.set(initYear, initMonth - 1, initDay, initHour, initMinute);
		timePickerView = new TimePickerBuilder(context, this)
				.setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
				.setTextColorCenter(CommonUtil.getColor(context, R.color.color_222222))
				.setCancelColor(CommonUtil.getColor(context, R.color.textTitleLeft))
				.setSubmitColor(CommonUtil.getColor(context, R.color.textTitleRight))
				.setTitleSize(CommonUtil.getDimenAsPx(context, R.dimen.textTitleCenter))
				.setRangDate(startDate, endDate)
				.setOutSideCancelable(true)
				.isCenterLabel(true)
				.isCyclic(true)
				.setBgColor(Color.WHITE)
				.setDate(showDate)
				.isDialog(false)
				.build();
		// Hides the picker's own cancel/confirm bar so that only the dialog toolbar offers those
		// actions.
		timePickerView.findViewById(R.id.rv_topbar).setVisibility(View.GONE);

		((ViewGroup) timePickerView.getDialogContainerLayout().getParent()).removeView(timePickerView.getDialogContainerLayout());
		// A View can have only one parent, so the container is removed from the picker's own
		// hierarchy before being added here. Otherwise addView would throw.
		flTimePickerContainer.addView(timePickerView.getDialogContainerLayout());

		// The picker was built with isDialog(false), so this dialog is what actually shows it,
		// full width at the bottom of the screen.
		dialog = new CocoaDialog.Builder(context, CocoaDialogStyle.custom)
				.setAnimStyle(com.berwin.cocoadialog.R.style.Animation_CocoaDialog_ActionSheet)
				.setCustomContentView(v)
				.setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
				.setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setCustomGravity(Gravity.BOTTOM)
				.setOnDismissListener(this)
				.build();
		topToolbar.setOnLeftItemClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first also fires onDismiss, so an external dismiss listener runs
				// before the cancel callback.
				dismiss();
				if (timePickResultListener != null){
					timePickResultListener.onTimePickCancel();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		topToolbar.setOnRightItemClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (timePickResultListener != null){
					// Asks the picker to deliver its current selection, which reaches onTimeSelect
					// because this object was registered as the picker's listener. With no result
					// listener the selection is not requested.
					timePickerView.returnData();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public TimePickerView getTimePickerView() {
		return timePickerView;
	}

	public void setTitle(String title){
		topToolbar.setCenterText(title);
	}

	public void setCurrentDate(Date date){
		// Date.getYear() 返回的是减去1900后的年份
		showDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());
		timePickerView.setDate(showDate);
	}

	public void show(){
		dialog.show();
	}

	public void dismiss(){
		dialog.dismiss();
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener){
		dismissListener = listener;
	}

	public void setOnTimePickResultListener(OnTimePickResultListener onTimePickResultListener){
		timePickResultListener = onTimePickResultListener;
	}

	@Override
	public void onTimeSelect(Date date, View v) {
		if (timePickResultListener != null){
			// Adds 1900 to the year and 1 to the month so the listener receives calendar values,
			// for example month 0 becomes 1.
			timePickResultListener.onTimePickComplete(date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes());
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dismissListener != null){
			dismissListener.onDismiss(dialog);
		}
	}

	/**
	 * Receives the picked values with month in 1 to 12 and hour in 0 to 23. onTimePickCancel is
	 * called only from the toolbar's left item.
	 */
	public interface OnTimePickResultListener{
		void onTimePickComplete(int year, int month, int date, int hour, int minute);
		void onTimePickCancel();
	}
}
