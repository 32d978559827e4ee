/*
 * Drives a fresh-air fan detail screen with a spinning fan blade image, a temperature label, power
 * on/off images and a three-item wind speed selector. A controller made in init from the
 * fragment's device holds the state. deviceStatusObserver pushes incoming properties into it, and
 * widgetChangeObserver pulls power, wind speed and temperature back out to refresh the views.
 * changeWindSpeed both highlights the speed item and picks the blade animation from the cached
 * isOn flag, so that flag must be updated before it runs. Clicks write values to the controller
 * inside a transaction and send the changed properties through the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.FanModeAdapater;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.AliFreshAirController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 阿里 新风扇详情
 */
public class AliFanDetailFragment extends BaseNativeDetailFragment {


    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.layout_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_fan_blade)
    ImageView mIvFanBlade;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_temp_unit)
    TextView mTvTempUnit;
    @BindView(R.id.rv_fan_controller)
    RecyclerView mRvController;

    private FanModeAdapater mModeAdapater;
    private AliFreshAirController mFreshAir;
    /**
     * Cached device speed level, 2 to 4 on this screen with 2 the lowest; it is resent with every
     * power command.
     */
    private int mGrade = 2;
    private boolean isOn;
    private float mCurrentTemp;

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_fan_changed_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_fan_changed_on;
    }

    @Override
    protected CustomerToolBar getToolbarView() {
        return mToolBar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void init() {
        // Created before the selector is built; the item listener reads this field at click time.
        mFreshAir = new AliFreshAirController(getDevice());

        initController();
    }

    private void initController() {
        mModeAdapater = new FanModeAdapater();
        mRvController.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvController.setAdapter(mModeAdapater);
        List<Integer> iconList = Arrays.asList(
                R.drawable.selector_fan_speed_low,
                R.drawable.selector_fan_speed_middle,
                R.drawable.selector_fan_speed_high
        );
        mModeAdapater.setNewData(iconList);
        mModeAdapater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                // Positions 0..2 map to levels 2..4, e.g. tapping the first icon sends level 2;
                // getGradeFromProgress performs the reverse mapping.
                int grade = position + 2;
                mFreshAir.beginTransaction();
                mFreshAir.setWindSpeed(grade);
                // Only the WindSpeed property is collected, and it is taken before endTransaction
                // closes the batch.
                List<XGDeviceProperty> property = mFreshAir.getUpdateDeviceProperties("WindSpeed");
                mFreshAir.endTransaction();
                getPresenter().controlDevice(mFreshAir.getDeviceId(), property);
            }
        });
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mFreshAir.initPropertyState(mFreshAir.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ali_fan_detail;
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        // The cache must be updated here because changeWindSpeed picks the blade animation from
        // isOn; INVISIBLE hides the selector while keeping its space in the layout.
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        mRvController.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mFreshAir.isOn();
        mGrade = mFreshAir.getWindSpeed();
        mCurrentTemp = mFreshAir.getCurrentTemperature();

        // Power state goes first so changeWindSpeed sees the new isOn when it chooses between
        // spin-up, spin-down or a speed change.
        setPowerSwitchButtonState(isOn);
        changeWindSpeed(mGrade);
        // The float is shown via String.valueOf, e.g. 23.5f becomes "23.5" and 23f becomes "23.0".
        mTvTemp.setText(String.valueOf(mCurrentTemp));
    }

    @Override
    protected boolean isOffLineButtonSmall() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPause cleared the blade animation, so getAnimation is null here and a powered fan
        // restarts with the spin-up animation; isOn still holds its last cached value.
        changeWindSpeed(mFreshAir.getWindSpeed());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the blade spinning while the screen is paused; onResume rebuilds the animation.
        mIvFanBlade.clearAnimation();
    }

    @OnClick({R.id.iv_fan_changed_on, R.id.iv_fan_changed_off})
    public void onViewClick(View view) {
        // Starts from the cached power state; only the two bound ids override it.
        boolean tempOn = isOn;
        int id = view.getId();
        if (id == R.id.iv_fan_changed_on) {
            tempOn = true;
        } else if (id == R.id.iv_fan_changed_off) {
            tempOn = false;
        }
        mFreshAir.beginTransaction();
        // The cached speed is written with the power value so switching on resumes the last level;
        // PowerSwitch properties are collected before endTransaction.
        mFreshAir.setWindSpeed(mGrade);
        mFreshAir.setOn(tempOn);
        List<XGDeviceProperty> property = mFreshAir.getUpdateDeviceProperties("PowerSwitch");
        mFreshAir.endTransaction();
        getPresenter().controlDevice(mFreshAir.getDeviceId(), property);
    }

    // Maps the device wind speed level to the selected item index of the mode list
    private int getGradeFromProgress(int progress) {
        // Levels outside 2..4, such as 1 or 5, fall back to index 0, the lowest speed icon.
        switch (progress) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
        }
        return 0;
    }

    /**
     * Latest animation built for the blade; the spin-up listener overwrites it when it chains into
     * the endless spin.
     */
    private Animation mAnimation;

    private void changeWindSpeed(int grade) {
        // The selection is updated before any animation is built because getFanSpeed reads it to
        // set rotation timing.
        mModeAdapater.setSelectedModeIndex(getGradeFromProgress(grade));
        mModeAdapater.notifyDataSetChanged();

        // Four cases: on and still spins up; off and moving spins down; on and moving restarts at
        // the new speed; off and still makes sure nothing runs.
        if (isOn && mIvFanBlade.getAnimation() == null) {
            mAnimation = createFanStartAnimation();
            mIvFanBlade.startAnimation(mAnimation);
        } else if (!isOn && mIvFanBlade.getAnimation() != null) {
            mAnimation = createFanStopAnimation();
            mIvFanBlade.startAnimation(mAnimation);
        } else if (isOn) {
            mAnimation = createFanSpeedAnimation();
            changedFanAnimation(mAnimation);
        } else {
            mIvFanBlade.clearAnimation();
        }
    }

    private void changedFanAnimation(Animation animation) {
        mIvFanBlade.startAnimation(animation);
    }

    private int getFanSpeed() {
        // Selected index 0..2 becomes a factor of 1..3 used by the interpolators and the rotation
        // period.
        return mModeAdapater.getSelectedModeIndex() + 1;
    }

    private Animation createFanStartAnimation() {
        // One full turn about the image centre, at half of its own width and height.
        Animation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        // A higher speed gives a stronger acceleration curve over the fixed 1.5 s, so factor 3
        // starts slower and ends faster than factor 1.
        animation.setInterpolator(new AccelerateInterpolator(getFanSpeed()));
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p0) {

            }

            @Override
            public void onAnimationEnd(Animation p0) {
                // When spin-up ends, it hands over to the endless spin using the speed selected at
                // that moment.
                mAnimation = createFanSpeedAnimation();
                mIvFanBlade.startAnimation(mAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation p0) {

            }
        });
        return animation;
    }

    private Animation createFanSpeedAnimation() {
        Animation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The period per turn shrinks with speed by integer division: factor 1 gives 1000 ms, 2
        // gives 500 ms, 3 gives 333 ms.
        animation.setDuration(1000 / getFanSpeed());
        animation.setInterpolator(new LinearInterpolator());
        // Repeats until cleared by spin-down, onPause or another startAnimation on the blade.
        animation.setRepeatCount(Animation.INFINITE);

        return animation;
    }

    private Animation createFanStopAnimation() {
        Animation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        // Mirrors spin-up: a fixed 1.5 s turn that slows down, with a sharper curve at higher
        // speed.
        animation.setInterpolator(new DecelerateInterpolator(getFanSpeed()));
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p0) {

            }

            @Override
            public void onAnimationEnd(Animation p0) {
                // Clearing after the last turn leaves getAnimation null, so the next power-on
                // takes the spin-up branch.
                mIvFanBlade.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation p0) {

            }
        });
        return animation;
    }
}
