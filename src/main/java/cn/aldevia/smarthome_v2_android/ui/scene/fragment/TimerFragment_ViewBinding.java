/*
 * Connects TimerFragment's annotated fields and handlers to the inflated views. The constructor
 * looks up each view by id, failing with an error naming the field when the view is absent or of
 * another type, assigns it to the fragment's field and installs listeners forwarding to
 * onCheckedChanged, onTouch and onViewClicked. Views that carry listeners are also kept in this
 * binding's own fields so unbind can detach them. unbind clears every fragment field and listener,
 * and may run only once.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.widgets.WeekView;

import com.contrarywind.view.WheelView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TimerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private TimerFragment target;

  /**
   * These view references exist only so unbind can remove the listeners installed here; the two
   * toolbar items have no fragment field at all.
   */
  private View viewSwitchAllDay;

  private View viewStartHourWheel;

  private View viewStartMinWheel;

  private View viewRlEndTime;

  private View viewRlStartTime;

  private View viewEndHourWheel;

  private View viewEndMinWheel;

  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRlFullDay = Utils.findRequiredViewAsType(source, R.id.rl_full_day, "field 'mRlFullDay'", RelativeLayout.class);
    // The description names both the field and the handler method so a lookup failure reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.switch_all_day, "field 'mSwitchAllDay' and method 'onCheckedChanged'");
    target.mSwitchAllDay = Utils.castView(view, R.id.switch_all_day, "field 'mSwitchAllDay'", Switch.class);
    viewSwitchAllDay = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    target.mLlTimeSetting = Utils.findRequiredViewAsType(source, R.id.ll_time_setting, "field 'mLlTimeSetting'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_start_time_tip, "field 'mTvTimeTip'", TextView.class);
    target.mLlStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'mLlStartTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_hour_wheel, "field 'mStartHourWheel' and method 'onTouch'");
    target.mStartHourWheel = Utils.castView(view, R.id.start_hour_wheel, "field 'mStartHourWheel'", WheelView.class);
    viewStartHourWheel = view;
    // Returns the fragment's result, which is false, so the wheel still gets the touch and scrolls
    // normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_min_wheel, "field 'mStartMinWheel' and method 'onTouch'");
    target.mStartMinWheel = Utils.castView(view, R.id.start_min_wheel, "field 'mStartMinWheel'", WheelView.class);
    viewStartMinWheel = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'onViewClicked'");
    target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    viewRlEndTime = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap on a time row does not toggle the wheel animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'onViewClicked'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.end_hour_wheel, "field 'mEndHourWheel' and method 'onTouch'");
    target.mEndHourWheel = Utils.castView(view, R.id.end_hour_wheel, "field 'mEndHourWheel'", WheelView.class);
    viewEndHourWheel = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_min_wheel, "field 'mEndMinWheel' and method 'onTouch'");
    target.mEndMinWheel = Utils.castView(view, R.id.end_min_wheel, "field 'mEndMinWheel'", WheelView.class);
    viewEndMinWheel = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'mWeekView'", WeekView.class);
    // Toolbar items get only a click listener that reaches onViewClicked, where their ids select
    // back or save.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its view is destroyed.
    target.mToolBar = null;
    target.mScrollView = null;
    target.mRlFullDay = null;
    target.mSwitchAllDay = null;
    target.mLlTimeSetting = null;
    target.mTvStartTime = null;
    target.mTvTime = null;
    target.mTvTimeTip = null;
    target.mLlStartTime = null;
    target.mStartHourWheel = null;
    target.mStartMinWheel = null;
    target.mRlEndTime = null;
    target.mRlStartTime = null;
    target.mTvEndTime = null;
    target.mLlEndTime = null;
    target.mEndHourWheel = null;
    target.mEndMinWheel = null;
    target.mWeekView = null;

    ((CompoundButton) viewSwitchAllDay).setOnCheckedChangeListener(null);
    viewSwitchAllDay = null;
    viewStartHourWheel.setOnTouchListener(null);
    viewStartHourWheel = null;
    viewStartMinWheel.setOnTouchListener(null);
    viewStartMinWheel = null;
    viewRlEndTime.setOnClickListener(null);
    viewRlEndTime = null;
    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;
    viewEndHourWheel.setOnTouchListener(null);
    viewEndHourWheel = null;
    viewEndMinWheel.setOnTouchListener(null);
    viewEndMinWheel = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}
