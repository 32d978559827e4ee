/*
 * Lets the user choose the time for a scene condition: either a single trigger time
 * (ARGUMENT_TIME) or a start/end range with weekday repeats and an all-day switch
 * (ARGUMENT_MOMENT). initView reads the mode and an optional SHSceneTime from the arguments, fills
 * four hour/minute wheels, and presets them from the saved values, the current clock or fixed
 * defaults. The wheel listeners keep the start and end labels in step with the wheels, and tapping
 * a time row plays a height animation that opens or closes its wheels. save writes the chosen
 * values back into the same SHSceneTime and checks the range. It then tells the optional listener
 * and hands the object back in an Intent through navigate2FragmentBeforeTargetWithResult,
 * targeting SceneConditionTypeFragment.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.TimerUtils;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;
import cn.aldevia.smarthome_v2_android.utils.AnimatorWrapper;
import cn.aldevia.smarthome_v2_android.utils.widgets.WeekView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimerFragment extends BaseFragment {

    private static final String TAG = TimerFragment.class.getSimpleName();
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.switch_all_day)
    Switch mSwitchAllDay;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_start_time_tip)
    TextView mTvTimeTip;
    @BindView(R.id.start_hour_wheel)
    WheelView mStartHourWheel;
    @BindView(R.id.start_min_wheel)
    WheelView mStartMinWheel;
    @BindView(R.id.ll_start_time)
    LinearLayout mLlStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.ll_time_setting)
    LinearLayout mLlTimeSetting;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @BindView(R.id.end_hour_wheel)
    WheelView mEndHourWheel;
    @BindView(R.id.end_min_wheel)
    WheelView mEndMinWheel;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.week_view)
    WeekView mWeekView;
    @BindView(R.id.rl_full_day)
    RelativeLayout mRlFullDay;

    /**
     * 0-触发时,1-持续
     */
    private int mViewType;

    /**
     * Tracks whether the start wheels are expanded; each tap on rl_start_time flips it, and the
     * new value decides between start() and reverse().
     */
    private boolean mStartTimeShowed = false;
    private boolean mEndTimeShowed = false;

    /**
     * Created lazily by getStartAnimator/getEndAnimator, then cancelled and set to null in
     * onDestroyView so a new view builds fresh ones.
     */
    private ObjectAnimator mStartAnimator;
    private ObjectAnimator mEndAnimator;
    private AnimatorWrapper mStartTimeWrapper;
    private AnimatorWrapper mEndTimeWrapper;

    private static final String DEFAULT_START_TIME = "08:00";
    private static final String DEFAULT_END_TIME = "18:00";
    /**
     * Used by save when the all-day switch is on: 00:00 to 23:59 spans the whole day, and these
     * are the same values initTimeList checks for to switch all-day back on.
     */
    private static final String DEFAULT_START_HOUR = "00";
    private static final String DEFAULT_END_HOUR = "23";
    private static final String DEFAULT_START_MIN = "00";
    private static final String DEFAULT_END_MIN = "59";

    /**
     * Values for the TYPE argument: ARGUMENT_TIME is a single trigger time, ARGUMENT_MOMENT a
     * start/end range.
     */
    public static final int ARGUMENT_TIME = 0;
    public static final int ARGUMENT_MOMENT = 1;
    public static final String TYPE = "type";
    public static final String SCENE_TIME = "sceneTime";

    private SHSceneTime mSceneTime;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * sceneTime may be null; initTimeList then substitutes an empty SHSceneTime and treats the
     * screen as a new condition.
     */
    public static TimerFragment getInstance(int type, SHSceneTime sceneTime) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putSerializable(SCENE_TIME, sceneTime);
        TimerFragment timerFragment = new TimerFragment();
        timerFragment.setArguments(bundle);
        return timerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance.
        mViewType = getArguments().getInt(TYPE);
        initTimeList();

        // The wrappers are built after initTimeList, which is fine because the animators that use
        // them are only created on the first row tap.
        mStartTimeWrapper = new AnimatorWrapper(mLlStartTime);
        mEndTimeWrapper = new AnimatorWrapper(mLlEndTime);
    }

    @OnTouch({R.id.start_hour_wheel, R.id.start_min_wheel, R.id.end_hour_wheel, R.id.end_min_wheel})
    public boolean onTouch(View view, MotionEvent event) {
        // While a finger is on any wheel, the ScrollView is told not to intercept, so a vertical
        // drag turns the wheel instead of scrolling the page; ACTION_UP gives scrolling back.
        // Returning false leaves the event to the wheel itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mScrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            mScrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item, R.id.rl_start_time, R.id.rl_end_time})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            //返回
            onBackPressed();
        } else if (id == R.id.toolbar_right_item) {
            //保存
            save();
        } else if (id == R.id.rl_start_time) {
            //开始时间滚轮
            mStartTimeShowed = !mStartTimeShowed;
            if (mStartTimeShowed) {
                //显示动画
                getStartAnimator().start();
            } else {
                // reverse() plays the same 0 to 200dp animation backwards, collapsing the wheels
                // to height 0.
                getStartAnimator().reverse();
            }
        } else if (id == R.id.rl_end_time) {
            //结束时间滚轮
            mEndTimeShowed = !mEndTimeShowed;
            if (mEndTimeShowed) {
                //显示动画
                getEndAnimator().start();
            } else {
                getEndAnimator().reverse();
            }
        }

    }

    @OnCheckedChanged(R.id.switch_all_day)
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            // Hiding the whole time block matches save, which ignores the wheels and weekday view
            // while the switch is checked.
            mLlTimeSetting.setVisibility(View.GONE);
        } else {
            mLlTimeSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化WheelView数量 文字显示 监听器
     */
    private void initTimeList() {
        // Trigger mode has no end time and no all-day row, so those views are hidden and every
        // weekday is checked by default.
        if (mViewType == ARGUMENT_TIME) {
            //触发
            mSwitchAllDay.setChecked(false);
            mRlFullDay.setVisibility(View.GONE);
            mTvEndTime.setVisibility(View.GONE);
            mLlEndTime.setVisibility(View.GONE);
            mRlStartTime.setVisibility(View.VISIBLE);
            mLlStartTime.setVisibility(View.VISIBLE);
            mRlEndTime.setVisibility(View.GONE);
            mLlEndTime.setVisibility(View.GONE);
            mTvTime.setText(R.string.trigger_time);
            mTvTimeTip.setText(R.string.time);
            mWeekView.setCheckAll(true);
        } else {
            //持续
            mRlFullDay.setVisibility(View.VISIBLE);
            mWeekView.setCheckAll(false);
        }
        mSceneTime = (SHSceneTime) getArguments().getSerializable(SCENE_TIME);
        if (mSceneTime == null) {
            mSceneTime = new SHSceneTime();
        }

        // Item i holds the string of i, so a wheel index equals its hour or minute;
        // setCurrentItem(hour) and getCurrentItem() convert directly with no lookup.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String hour = String.valueOf(i);
            hours.add(hour);
        }
        List<String> mins = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String min = String.valueOf(i);
            mins.add(min);
        }

        mStartHourWheel.setAdapter(new ArrayWheelAdapter(hours));
        mEndHourWheel.setAdapter(new ArrayWheelAdapter(hours));
        mStartMinWheel.setAdapter(new ArrayWheelAdapter(mins));
        mEndMinWheel.setAdapter(new ArrayWheelAdapter(mins));

        mStartHourWheel.setOnItemSelectedListener(mStartHourListener);
        mStartMinWheel.setOnItemSelectedListener(mStartMinListener);
        mEndHourWheel.setOnItemSelectedListener(mEndHourListener);
        mEndMinWheel.setOnItemSelectedListener(mEndMinListener);


        List<Integer> weekRepeat = mSceneTime.getWeekRepeat();
        mWeekView.setWeekInt(TimerUtils.getWeekInt(weekRepeat));

        // No weekday repeat counts as a new condition. Range mode presets 08:00–18:00 with all-day
        // on. Trigger mode uses the saved start only when both hour and minute strings are
        // non-empty, else the clock: at 14:37 the start wheels go to indices 14 and 37. In trigger
        // mode the end stays 00:00.
        if (weekRepeat == null || weekRepeat.size() == 0) {
            int startHour;
            int endHour = 0;
            int startMinute;
            int endMinute = 0;
            if (mViewType == ARGUMENT_MOMENT) {
                //全天 默认
                mSwitchAllDay.setChecked(true);
                startHour = 8;
                endHour = 18;
                startMinute = 0;
                endMinute = 0;
            } else {
                //设置一个初始数据
                if (!StringUtil.isEmpty(mSceneTime.getStartMinute()) && !StringUtil.isEmpty(mSceneTime.getStartHour())) {
                    //之前设置的时间
                    startHour = Integer.parseInt(mSceneTime.getStartHour());
                    startMinute = Integer.parseInt(mSceneTime.getStartMinute());
                } else {
                    //系统当前时间
                    Calendar calendar = Calendar.getInstance();
                    startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    startMinute = calendar.get(Calendar.MINUTE);
                }
                mSwitchAllDay.setChecked(false);
            }
            String startTime = TimerUtils.format(startHour, startMinute);
            String endTime = TimerUtils.format(endHour, endMinute);
            mTvStartTime.setText(startTime);
            mTvEndTime.setText(endTime);
            mStartHourWheel.setCurrentItem(startHour);
            mStartMinWheel.setCurrentItem(startMinute);
            mEndHourWheel.setCurrentItem(endHour);
            mEndMinWheel.setCurrentItem(endMinute);
        } else {
            //编辑
            mTvStartTime.setText(TimerUtils.format(Integer.parseInt(mSceneTime.getStartHour()), Integer.parseInt(mSceneTime.getStartMinute())));
            int startHour = Integer.parseInt(mSceneTime.getStartHour());
            int startMinute = Integer.parseInt(mSceneTime.getStartMinute());
            int endHour = 0;
            int endMinute = 0;
            mStartHourWheel.setCurrentItem(startHour);
            mStartMinWheel.setCurrentItem(startMinute);
            // End values are read only in range mode; in trigger mode endHour and endMinute stay
            // 0, so the all-day test below can never pass.
            if (mViewType == ARGUMENT_MOMENT) {
                endHour = Integer.parseInt(mSceneTime.getEndHour());
                endMinute = Integer.parseInt(mSceneTime.getEndMinute());
                mTvEndTime.setText(TimerUtils.format(Integer.parseInt(mSceneTime.getEndHour()), Integer.parseInt(mSceneTime.getEndMinute())));
                mEndHourWheel.setCurrentItem(Integer.parseInt(mSceneTime.getEndHour()));
                mEndMinWheel.setCurrentItem(Integer.parseInt(mSceneTime.getEndMinute()));
            }
            // A range over all 7 days from 00:00 to 23:59 is exactly what save writes with all-day
            // on, so it is shown as all-day again.
            if (mViewType == ARGUMENT_MOMENT && mSceneTime.getWeekRepeat().size() == 7 &&
                    startHour == 0 && startMinute == 0 && endHour == 23 && endMinute == 59) {
                //持续7天 开始时间00:00 结束时间23：59 选中全天
                mSwitchAllDay.setChecked(true);
            } else {
                mSwitchAllDay.setChecked(false);
            }
        }
    }

    /**
     * Each listener rebuilds its label from the changed index plus the paired wheel's current
     * item: turning the start hour to 9 with minutes at 5 formats both through
     * TimerUtils.formatTime into R.string.time_format.
     */
    private OnItemSelectedListener mStartHourListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            mTvStartTime.setText(getString(R.string.time_format, TimerUtils.formatTime(index), TimerUtils.formatTime(mStartMinWheel.getCurrentItem())));
        }
    };
    private OnItemSelectedListener mStartMinListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // Skips the update when the hour wheel field is null, as it is after the binding
            // clears the fields.
            if (mStartHourWheel != null) {
                mTvStartTime.setText(getString(R.string.time_format, TimerUtils.formatTime(mStartHourWheel.getCurrentItem()), TimerUtils.formatTime(index)));
            }
        }
    };
    private OnItemSelectedListener mEndHourListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            mTvEndTime.setText(getString(R.string.time_format, TimerUtils.formatTime(index), TimerUtils.formatTime(mEndMinWheel.getCurrentItem())));
        }
    };
    private OnItemSelectedListener mEndMinListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            mTvEndTime.setText(getString(R.string.time_format, TimerUtils.formatTime(mEndHourWheel.getCurrentItem()), TimerUtils.formatTime(index)));
        }
    };

    /**
     * 保存设置 数据传给编辑页或者返回
     */
    private void save() {
        Intent data = new Intent();
        String startHour = DEFAULT_START_HOUR;
        String startMin = DEFAULT_START_MIN;
        String endHour = DEFAULT_END_HOUR;
        String endMin = DEFAULT_END_MIN;
        List<Integer> weekInts = new ArrayList<>();
        // All-day stores days 1 to 7 with the default 00:00–23:59 strings; otherwise the four
        // wheel indices are formatted and the weekdays come from WeekView.
        if (mSwitchAllDay.isChecked()) {
            //全天
            for (int i = 1; i < 8; i++) {
                weekInts.add(i);
            }
        } else {
            //其他选择
            startHour = TimerUtils.formatTime(mStartHourWheel.getCurrentItem());
            startMin = TimerUtils.formatTime(mStartMinWheel.getCurrentItem());
            endHour = TimerUtils.formatTime(mEndHourWheel.getCurrentItem());
            endMin = TimerUtils.formatTime(mEndMinWheel.getCurrentItem());
            weekInts = TimerUtils.getWeekRepeat(mWeekView.getWeekInt());
        }
        // Start and end are written into mSceneTime before the range check, so a rejected save
        // still leaves those fields changed in that object, though nothing is returned.
        mSceneTime.setStartHour(startHour);
        mSceneTime.setStartMinute(startMin);
        if (mViewType == ARGUMENT_MOMENT) {
            mSceneTime.setEndHour(endHour);
            mSceneTime.setEndMinute(endMin);
            // Only checked with all-day off. The start must be strictly before the end on the same
            // day: 18:30–18:30 is rejected because equal minutes fail the >= test, and 22:00–06:00
            // is rejected because 22 > 6, so a range cannot cross midnight.
            if (!mSwitchAllDay.isChecked() && (mStartHourWheel.getCurrentItem() > mEndHourWheel.getCurrentItem()
                    || (mStartHourWheel.getCurrentItem() == mEndHourWheel.getCurrentItem() && mStartMinWheel.getCurrentItem() >= mEndMinWheel.getCurrentItem()))) {
                showTipMsg(R.string.start_time_not_bigger_end_time);
                return;
            }

        }
        // The weekday list is stored only after validation passes.
        mSceneTime.setWeekRepeat(weekInts);


        data.putExtra(SCENE_TIME, mSceneTime);
        // The listener receives the same mutated object that is put into the result Intent.
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(mSceneTime);
        }
        navigate2FragmentBeforeTargetWithResult(data, SceneConditionTypeFragment.class);
    }

    /**
     * 动画效果
     */
    private ObjectAnimator getStartAnimator() {
        if (mStartAnimator == null) {
            // The animator targets the wrapper's "height" property, which ObjectAnimator sets
            // through the wrapper's setter on each frame; it is built once and reused.
            mStartAnimator = ObjectAnimator.ofInt(mStartTimeWrapper, "height", 0);
        }
        // Values are reset on every call to 0 to 200dp converted to pixels, so start() always
        // expands from 0 and reverse() collapses from 200dp.
        mStartAnimator.setIntValues(0, DisplayUtils.dip2px(200));
        return mStartAnimator;
    }

    /**
     * 动画效果
     */
    private ObjectAnimator getEndAnimator() {
        if (mEndAnimator == null) {
            // Same lazy build-and-reset scheme as getStartAnimator, driving the end-time wheels'
            // container.
            mEndAnimator = ObjectAnimator.ofInt(mEndTimeWrapper, "height", 0);
        }
        mEndAnimator.setIntValues(0, DisplayUtils.dip2px(200));
        return mEndAnimator;
    }

    @Override
    public boolean onBackPressed() {
        // Back tells the listener the selection was cancelled, closes this fragment and returns
        // true to mark the event handled.
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onCancel();
        }
        finishFragment();
        return true;
    }

    @Override
    public void onDestroyView() {
        // Animators are cancelled before the view is destroyed so they stop changing the wrapped
        // layouts' height; nulling them makes a recreated view build new ones.
        if (mStartAnimator != null) {
            mStartAnimator.cancel();
            mStartAnimator = null;
        }
        if (mEndAnimator != null) {
            mEndAnimator.cancel();
            mEndAnimator = null;
        }
        super.onDestroyView();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * Callback for the hosting code: onTimeSelect fires after a save passes validation, onCancel
     * fires on back.
     */
    public interface OnTimeSelectListener {

        void onTimeSelect(SHSceneTime sceneTime);


        void onCancel();
    }
}
