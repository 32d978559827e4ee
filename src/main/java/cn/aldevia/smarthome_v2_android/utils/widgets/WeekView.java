/*
 * Shows seven day-of-week check boxes, Monday to Sunday, and converts their state to and from a
 * 7-bit mask with Monday as the lowest bit and a string of day numbers 1 to 7. Every box reports
 * to onCheckedChanged, which, when checkAll is false, tracks checkedCount and enables or disables
 * boxes as the count moves between one and two, then notifies the optional OnStateChangeListener.
 * The bulk setters change boxes one at a time and then call getCheckedCount to recount and reset
 * every box's enabled state.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import cn.aldevia.smarthome_v2_android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class WeekView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {
    private CheckBox monday;
    private CheckBox tuesday;
    private CheckBox wednesday;
    private CheckBox thursday;
    private CheckBox friday;
    private CheckBox saturday;
    private CheckBox sunday;
    private List<CheckBox> dayList;
    /**
     * When false, the box left as the only checked one is disabled so it cannot be tapped off;
     * when true there is no such limit.
     */
    private boolean checkAll = true;
    /**
     * Updated by onCheckedChanged only while checkAll is false, so it can go stale;
     * getCheckedCount recounts it from the boxes.
     */
    private int checkedCount = 0;

    private OnStateChangeListener onStateChangeListener;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_week, this, true);
        monday = view.findViewById(R.id.monday);
        tuesday = view.findViewById(R.id.tuesday);
        wednesday = view.findViewById(R.id.wednesday);
        thursday = view.findViewById(R.id.thursday);
        friday = view.findViewById(R.id.friday);
        saturday = view.findViewById(R.id.saturday);
        sunday = view.findViewById(R.id.sunday);

        monday.setOnCheckedChangeListener(this);
        tuesday.setOnCheckedChangeListener(this);
        wednesday.setOnCheckedChangeListener(this);
        thursday.setOnCheckedChangeListener(this);
        friday.setOnCheckedChangeListener(this);
        saturday.setOnCheckedChangeListener(this);
        sunday.setOnCheckedChangeListener(this);

        dayList = new ArrayList<>();
        dayList.add(monday);
        dayList.add(tuesday);
        dayList.add(wednesday);
        dayList.add(thursday);
        dayList.add(friday);
        dayList.add(saturday);
        dayList.add(sunday);
    }

    public int getWeekInt() {
        // Each day is prepended, so Monday ends up as the last digit and lowest bit and Sunday as
        // the highest: Monday and Wednesday checked give "0000101", which parses to 5.
        String s = "";
        s = (monday.isChecked() ? 1 : 0) + s;
        s = (tuesday.isChecked() ? 1 : 0) + s;
        s = (wednesday.isChecked() ? 1 : 0) + s;
        s = (thursday.isChecked() ? 1 : 0) + s;
        s = (friday.isChecked() ? 1 : 0) + s;
        s = (saturday.isChecked() ? 1 : 0) + s;
        s = (sunday.isChecked() ? 1 : 0) + s;
        return Integer.parseInt(s, 2);
    }

    public void setWeekInt(int weekInt) {
        // Bit 0 is Monday up to bit 6 Sunday, matching getWeekInt; higher bits are ignored, so
        // setWeekInt(5) checks only Monday and Wednesday.
        monday.setChecked((weekInt >> 0 & 1) == 1);
        tuesday.setChecked((weekInt >> 1 & 1) == 1);
        wednesday.setChecked((weekInt >> 2 & 1) == 1);
        thursday.setChecked((weekInt >> 3 & 1) == 1);
        friday.setChecked((weekInt >> 4 & 1) == 1);
        saturday.setChecked((weekInt >> 5 & 1) == 1);
        sunday.setChecked((weekInt >> 6 & 1) == 1);

        // Recounts after the batch so checkedCount and the enabled states match the final boxes,
        // whatever the per-box callbacks did in between.
        getCheckedCount();
    }

    //返回选中的星期序号，以逗号分隔，如 "1,3,5"
    public String getWeekStr() {
        StringBuilder seqSb = new StringBuilder();
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).isChecked()) {
                // i + 1 numbers Monday as 1 and Sunday as 7, the digits setWeekStr looks for.
                seqSb.append(i + 1);
                seqSb.append(",");
            }
        }
        // Drops the trailing comma; with no day checked the builder stays empty and an empty
        // string is returned.
        if (seqSb.lastIndexOf(",") != -1 && seqSb.lastIndexOf(",") == seqSb.length() - 1) {
            seqSb.deleteCharAt(seqSb.length() - 1);
        }
        return seqSb.toString();
    }

    public void setWeekStr(String week) {
        // Null or empty input leaves the boxes as they are rather than clearing them.
        if (TextUtils.isEmpty(week)) return;
        // Each digit is matched anywhere in the string, so separators do not matter: "135" and
        // "1,3,5" select the same days.
        monday.setChecked(week.contains("1"));
        tuesday.setChecked(week.contains("2"));
        wednesday.setChecked(week.contains("3"));
        thursday.setChecked(week.contains("4"));
        friday.setChecked(week.contains("5"));
        saturday.setChecked(week.contains("6"));
        sunday.setChecked(week.contains("7"));

        getCheckedCount();
    }

    //统计当前选中的天数
    private void getCheckedCount() {
        // Replaces the incremental count with the real number of checked boxes, then, with
        // checkAll off, disables the only checked box when exactly one is checked and enables
        // the rest.
        checkedCount = 0;
        for (CheckBox cb : dayList) {
            if (cb.isChecked()) {
                checkedCount++;
            }
        }
        for (CheckBox cb : dayList) {
            cb.setEnabled(checkAll || checkedCount != 1 || !cb.isChecked());
        }
    }

    public boolean isEveryDay() {
        boolean everyDay = true;
        for (int i = 0; i < dayList.size(); i++) {
            if (!dayList.get(i).isChecked()) {
                everyDay = false;
                break;
            }
        }
        return everyDay;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public boolean isMondayCheck() {
        return monday.isChecked();
    }

    public void setMondayCheck(boolean mondayCheck) {
        monday.setChecked(mondayCheck);
    }

    public boolean isTuesdayCheck() {
        return tuesday.isChecked();
    }

    public void setTuesdayCheck(boolean tuesdayCheck) {
        tuesday.setChecked(tuesdayCheck);
    }

    public boolean isWednesdayCheck() {
        return wednesday.isChecked();
    }

    public void setWednesdayCheck(boolean wednesdayCheck) {
        wednesday.setChecked(wednesdayCheck);
    }

    public boolean isThursdayCheck() {
        return thursday.isChecked();
    }

    public void setThursdayCheck(boolean thursdayCheck) {
        thursday.setChecked(thursdayCheck);
    }

    public boolean isFridayCheck() {
        return friday.isChecked();
    }

    public void setFridayCheck(boolean fridayCheck) {
        friday.setChecked(fridayCheck);
    }

    public boolean isSaturdayCheck() {
        return saturday.isChecked();
    }

    public void setSaturdayCheck(boolean saturdayCheck) {
        saturday.setChecked(saturdayCheck);
    }

    public boolean isSundayCheck() {
        return sunday.isChecked();
    }

    public void setSundayCheck(boolean sundayCheck) {
        sunday.setChecked(sundayCheck);
    }

    public void setCheckAll(boolean checkAll) {
        // Set before the loop so the callbacks it triggers already run under the new mode; true
        // checks every day and false clears every day.
        this.checkAll = checkAll;
        for (int i = 0; i < dayList.size(); i++) {
            dayList.get(i).setChecked(checkAll);
        }
        // While clearing, the callbacks can disable a box as the count passes 1; the recount with
        // nothing checked enables all of them again.
        getCheckedCount();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!checkAll) {
            if (!b) {
                checkedCount--;
                // Count fell to one: the box still checked is disabled so the last day cannot be
                // tapped off.
                if (checkedCount == 1) {
                    for (CheckBox cb : dayList) {
                        if (cb.isChecked()) {
                            cb.setEnabled(false);
                        }
                    }
                }
            } else {
                checkedCount++;
                // Count rose to two: every box is enabled again, including the one disabled above.
                if (checkedCount == 2) {
                    for (CheckBox cb : dayList) {
                        cb.setEnabled(true);
                    }
                }
            }
        }
        // Runs for programmatic changes as well, since setChecked calls this listener whenever a
        // box's state actually changes; bulk setters therefore notify once per box that flips.
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    public interface OnStateChangeListener {
        void onStateChange();
    }
}
