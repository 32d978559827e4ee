/*
 * Fan detail screen driven by a FreshAirController. It shows three speed buttons, on/off buttons
 * and a fan blade that spins at a rate set by the selected speed. deviceStatusObserver feeds
 * device properties into the controller. widgetChangeObserver reads power and wind speed from it,
 * updates the power button and the speed list, and then chooses the blade animation. Speed taps
 * send a wind_speed update and power taps send a power_switch update, each built inside a
 * begin/end transaction and sent through the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.FanModeAdapater;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.FreshAirController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

public class FanDetailFragment extends BaseNativeDetailFragment {
    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R2.id.layout_empty_view)
    View mEmptyView;
    @BindView(R2.id.iv_fan_blade)
    ImageView mIvFanBlade;
    @BindView(R2.id.rv_controller)
    RecyclerView mRvController;

    private FanModeAdapater mModeAdapater;
    private FreshAirController mFreshAir;

    private boolean isOn;
    private Animation mAnimation;
    /**
     * Last wind speed read from the device, starting at 1; it is resent with every power toggle.
     */
    private int mGrade = 1;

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
        mFreshAir = new FreshAirController(getDevice());
        initController();
    }

    private void initController() {
        mModeAdapater = new FanModeAdapater();
        // Three columns, so the three speed images sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvController.setLayoutManager(gridLayoutManager);
        mRvController.setAdapter(mModeAdapater);
        List<Integer> imgs = Arrays.asList(R.drawable.selector_fan_speed_low, R.drawable.selector_fan_speed_middle, R.drawable.selector_fan_speed_high);
        mModeAdapater.setNewData(imgs);
        mModeAdapater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps list positions 0, 1 and 2 to wind speeds 1, 2 and 3.
                int progress = position + 1;
                mFreshAir.beginTransaction();
                mFreshAir.setWindSpeed((byte) progress);
                List<XGDeviceProperty> deviceProperties = mFreshAir.getUpdateDeviceProperties("wind_speed");
                mFreshAir.endTransaction();
                getPresenter().controlDevice(mFreshAir.getDeviceId(), deviceProperties);
            }
        });
    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mFreshAir.isOn();
        mGrade = mFreshAir.getWindSpeed();
        // setPowerSwitchButtonState updates visibility and isOn before changeWindSpeed, which
        // reads isOn to choose the animation.
        setPowerSwitchButtonState(isOn);
        changeWindSpeed(mGrade);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty property) {
        mFreshAir.initPropertyState(mFreshAir.getSHBaseDevice().getProductId(), property);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_fan;
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        // INVISIBLE rather than GONE keeps the speed row's space in the layout while the fan is
        // off.
        mRvController.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause clears the blade animation, so on resume getAnimation is null and, if the fan is
        // on, the start animation runs again.
        changeWindSpeed(mFreshAir.getWindSpeed());
    }

    @Override
    public void onPause() {
        super.onPause();
        mIvFanBlade.clearAnimation();
    }

    @OnClick({R2.id.iv_fan_changed_on, R2.id.iv_fan_changed_off})
    public void onViewClick(View view) {
        boolean isOn = this.isOn;
        int id = view.getId();
        if (id == R.id.iv_fan_changed_on) {
            isOn = true;
        } else if (id == R.id.iv_fan_changed_off) {
            isOn = false;
        }
        mFreshAir.beginTransaction();
        // The stored speed is set together with the new power state before the power_switch update
        // list is taken.
        mFreshAir.setWindSpeed((byte) mGrade);
        mFreshAir.setOn(isOn);
        List<XGDeviceProperty> xgDeviceProperties = mFreshAir.getUpdateDeviceProperties("power_switch");
        mFreshAir.endTransaction();
        getPresenter().controlDevice(mFreshAir.getDeviceId(), xgDeviceProperties);
    }

    /**
     * Turns a wind speed into an adapter index: 2 gives 1, 3 gives 2, and 1 or any other value
     * gives 0, for example a reported speed of 3 selects the third button.
     */
    private int getGradeFromProgress(int progress) {
        int result = 0;
        switch (progress) {
            case 2:
                result = 1;
                break;
            case 3:
                result = 2;
                break;
        }
        return result;
    }

    /**
     * Four cases: on with no animation starts with a spin-up; off while animating spins down; on
     * while already animating swaps to a steady loop at the new speed; off with no animation just
     * clears.
     */
    private void changeWindSpeed(int progress) {
        mModeAdapater.setSelectedModeIndex(getGradeFromProgress(progress));
        mModeAdapater.notifyDataSetChanged();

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

    /**
     * With indices 0 to 2 from getGradeFromProgress this gives 1 to 3. It depends on
     * setSelectedModeIndex having run first, as it does in changeWindSpeed.
     */
    private int getFanSpeed() {
        return mModeAdapater.getSelectedModeIndex() + 1;
    }

    private Animation createFanStartAnimation() {
        RotateAnimation ra = new RotateAnimation(0f,
                360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A single 1.5-second turn that speeds up more for higher speeds; when it ends, the
        // listener hands over to the endless steady loop.
        ra.setDuration(1500);
        ra.setInterpolator(new AccelerateInterpolator(getFanSpeed()));
        ra.setRepeatCount(0);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimation = createFanSpeedAnimation();
                changedFanAnimation(mAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return ra;
    }

    private Animation createFanSpeedAnimation() {
        RotateAnimation ra = new RotateAnimation(0f,
                360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 1000 divided by the speed in milliseconds: 1000 at speed 1, 500 at
        // 2, and 333 at 3 after integer division.
        ra.setDuration(1000 / getFanSpeed());
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        return ra;
    }

    private Animation createFanStopAnimation() {
        RotateAnimation ra = new RotateAnimation(0f,
                360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(1500);
        // A single 1.5-second turn that slows down more for higher speeds.
        ra.setInterpolator(new DecelerateInterpolator(getFanSpeed()));
        ra.setRepeatCount(0);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing at the end leaves getAnimation null, so the next switch-on takes the
                // spin-up path in changeWindSpeed.
                mIvFanBlade.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return ra;
    }
}
