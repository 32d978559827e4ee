/*
 * Runs a fan detail screen with a blade image spun by rotation animations, a temperature readout
 * and three wind-speed buttons, all backed by a FreshAirModel. Incoming properties go into the
 * model. widgetChangeObserver reads power, wind speed and temperature back, updates visibility and
 * text, and picks the blade animation. Commands open a model transaction, set values, collect the
 * changed properties for one name and pass them to the presenter. Wind speed uses grades 2 to 4,
 * which map to button indexes 0 to 2, and the selected index in turn sets how fast the blade
 * spins.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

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
import cn.aldevia.smarthome_v2_android.ui.device.model.FreshAirModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 风扇详情
 */

public class FanDetailFragment extends BaseNativeDetailFragment  {
    @BindView(R.id.iv_fan_blade)
    ImageView mIvFanBlade;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_temp_unit)
    TextView mTvTempUnit;
    @BindView(R.id.rv_fan_controller)
    RecyclerView mRvController;
    @BindView(R.id.layout_empty_view)
    View mEmptyView;
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;

    private FanModeAdapater mModeAdapater;

    private FreshAirModel mFreshAir;

    private boolean isOn;

    private float mCurrentTemp;
    /**
     * Wind-speed grade in the range 2 to 4, starting at 2; it is resent with every power command.
     */
    private int mGrade = 2;
    /**
     * Last animation assigned to the blade. The start animation's end callback replaces it with
     * the endless spin.
     */
    private Animation mAnimation;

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
        // The model must exist before any observer or click handler runs, since all of them read
        // or write it.
        mFreshAir = new FreshAirModel(getDevice());//得到模型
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0, 1 and 2 send grades 2, 3 and 4; for example, the middle button
                // sends 3.
                int grade = position + 2;
                mFreshAir.beginTransaction();
                mFreshAir.setWindSpeed(grade);
                List<XGDeviceProperty> properties = mFreshAir.getUpdateDeviceProperties("WindSpeed");
                mFreshAir.endTransaction();
                getPresenter().controlDevice(mFreshAir.getDeviceId(), properties);
            }
        });
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mFreshAir.initPropertyState(mFreshAir.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fan_detail;
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        // INVISIBLE keeps the space reserved, so the layout does not shift when power toggles. The
        // temperature texts show only when the fan is on and the model reports a current
        // temperature.
        mRvController.setVisibility(isOpen? View.VISIBLE : View.INVISIBLE);
        mTvTemp.setVisibility(isOpen && mFreshAir.hasCurrentTemperature()? View.VISIBLE :  View.INVISIBLE);
        mTvTempUnit.setVisibility(isOpen && mFreshAir.hasCurrentTemperature() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void widgetChangeObserver() {//根据模型中的数据，更改界面状态
        // isOn must be set before changeWindSpeed, which uses it to choose between starting,
        // stopping, changing speed and clearing.
        isOn = mFreshAir.isOn();
        mGrade = mFreshAir.getWindSpeed();
        mCurrentTemp = mFreshAir.getCurrentTemperature();
        setPowerSwitchButtonState(isOn);
        changeWindSpeed(mGrade);
        mTvTemp.setText(String.valueOf(mCurrentTemp));
    }

    @Override
    protected boolean isOffLineButtonSmall() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //返回界面时重新拿到状态数据，绘制速度级别的状态
        changeWindSpeed(mFreshAir.getWindSpeed());
    }

    @Override
    public void onPause() {
        super.onPause();
        //退出页面，清除动画
        mIvFanBlade.clearAnimation();
    }

    @OnClick({R.id.iv_fan_changed_on, R.id.iv_fan_changed_off})
    public void onViewClick(View view){
        // An unknown view id keeps the current power state.
        boolean tempOn = isOn;
        int id = view.getId();
        if (id == R.id.iv_fan_changed_on) {
            tempOn = true;
        } else if (id == R.id.iv_fan_changed_off) {
            tempOn = false;
        }
        mFreshAir.beginTransaction();
        // The current grade is sent with the power change; properties are gathered under
        // "PowerSwitch" before the transaction closes.
        mFreshAir.setWindSpeed(mGrade);
        mFreshAir.setOn(tempOn);
        List<XGDeviceProperty> properties = mFreshAir.getUpdateDeviceProperties("PowerSwitch");
        mFreshAir.endTransaction();
        getPresenter().controlDevice(mFreshAir.getDeviceId(), properties);
    }

    /**
     * Maps grade 2, 3 or 4 to button index 0, 1 or 2. Any other grade falls back to index 0.
     */
    private int getGradeFromProgress(int grade) {
        switch (grade) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 更改风速
     * @param grade 风速等级
     */
    private void changeWindSpeed(int grade) {
        // The selected index is set before any animation is built, because getFanSpeed reads it to
        // set the spin rate.
        mModeAdapater.setSelectedModeIndex(getGradeFromProgress(grade));
        mModeAdapater.notifyDataSetChanged();
        // 创建动画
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

    /**
     * 改变风扇将要显示的动画
     * @param animation 动画
     */
    private void changedFanAnimation(Animation animation) {
        mIvFanBlade.startAnimation(animation);
    }

    /**
     * 获取风扇速度
     * @return 风扇转动速度
     */
    private int getFanSpeed() {
        // Index 0 to 2 gives speed 1 to 3.
        return mModeAdapater.getSelectedModeIndex() + 1;
    }

    /**
     * 创建风扇启动动画
     * @return 动画
     */
    private Animation createFanStartAnimation() {
        // Rotates one full turn around the centre of the image.
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn over 1500 ms. The interpolator factor is the speed (1 to 3), so the spin-up is
        // steeper at higher speeds.
        animation.setDuration(1500 / 1);
        animation.setInterpolator(new AccelerateInterpolator(getFanSpeed()));
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the single speed-up turn, the blade switches to the endless constant-speed
                // spin.
                mAnimation = createFanSpeedAnimation();
                mIvFanBlade.startAnimation(mAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    /**
     * 创建风扇速度动画
     * @return 动画
     */
    private Animation createFanSpeedAnimation() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Speeds 1, 2 and 3 give 1000, 500 and 333 ms per turn (integer division), so higher
        // speeds spin faster.
        animation.setDuration(1000 / getFanSpeed());
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * 创建风扇停止动画
     * @return 动画
     */
    private Animation createFanStopAnimation() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500 / 1);
        // Slows over one 1500 ms turn, braking more sharply at higher speeds.
        animation.setInterpolator(new DecelerateInterpolator(getFanSpeed()));
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing at the end leaves the blade at rest with no animation, so the next
                // switch-on plays the start animation.
                mIvFanBlade.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }
}
