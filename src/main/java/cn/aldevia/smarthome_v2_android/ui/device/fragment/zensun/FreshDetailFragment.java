/*
 * Shows a fresh-air unit with a spinning fan blade and a three-level speed grid, and sends power
 * and speed commands. Reported properties go into the FreshAirController model;
 * widgetChangeObserver reads the power state and wind speed from it, shows or hides the grid and
 * calls changeWindSpeed. changeWindSpeed marks the selected grid item first and then picks an
 * animation whose speed is read back from that selection. A start animation hands off to an
 * endless spin when it ends, and a stop animation clears itself when it ends. onPause clears the
 * blade animation and onResume rebuilds it from the model.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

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

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.FanModeAdapater;
import cn.aldevia.smarthome_v2_android.ui.device.model.FreshAirController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

public class FreshDetailFragment extends BaseDefaultNativeDetailFragment {
    @BindView(R2.id.rv_controller)
    RecyclerView mRvController;
    @BindView(R2.id.iv_fan_blade)
    ImageView mIvFanBlade;
    private Animation mAnimation;
    private FanModeAdapater mModeAdapater;
    /**
     * Last wind speed read from the model, 1 until the first update; the power buttons send it
     * again with the power change.
     */
    private int mGrade = 1;
    private boolean isOn;
    private FreshAirController mFreshAir;
    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_device_fresh;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_fan_changed_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_fan_changed_on;
    }

    @Override
    protected void init() {
        mFreshAir = new FreshAirController(getDevice());
        initController();
    }

    private void initController() {
        mModeAdapater = new FanModeAdapater();
        mRvController.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvController.setAdapter(mModeAdapater);
        // Three entries, so grid positions 0..2 correspond to speeds 1..3.
        List<Integer> iconList = Arrays.asList(R.drawable.ic_air_condition_wind, R.drawable.ic_speed_middle, R.drawable.ic_speed_high);
        mModeAdapater.setNewData(iconList);
        mModeAdapater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 becomes speed 1, position 2 becomes speed 3.
                int grade=position+1;
                mFreshAir.beginTransaction();
                mFreshAir.setWindSpeed((byte)grade);
                // Only wind_speed properties are sent; the power state is left as it is.
                List<XGDeviceProperty> properties = mFreshAir.getUpdateDeviceProperties("wind_speed");
                mFreshAir.endTransaction();

                getPresenter().controlDevice(mFreshAir.getDeviceId(),properties);
            }
        });
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mFreshAir.initPropertyState(mFreshAir.getSHBaseDevice().getProductId(),oneProperty);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        isOn =isOpen;
        // The speed grid is hidden while the unit is off.
        mRvController.setVisibility(isOpen?View.VISIBLE:View.GONE);
    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mFreshAir.isOn();
        mGrade = mFreshAir.getWindSpeed();
        setPowerSwitchButtonState(isOn);
        changeWindSpeed(mGrade);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cleared the blade, so getAnimation is null here and, if the unit is on,
        // changeWindSpeed starts the spin-up again.
        changeWindSpeed(mFreshAir.getWindSpeed());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation while the fragment is not in the foreground.
        mIvFanBlade.clearAnimation();
    }

    @OnClick({R2.id.iv_fan_changed_on, R2.id.iv_fan_changed_off})
    public void onViewClick(View view){
        boolean tempOn=isOn;
        int id = view.getId();
        if (id == R.id.iv_fan_changed_on) {
            tempOn =true;
        } else if (id == R.id.iv_fan_changed_off) {
            tempOn =false;
        }
        mFreshAir.beginTransaction();
        // The speed is set to the last value read in widgetChangeObserver, but only the
        // power_switch properties are requested.
        mFreshAir.setWindSpeed((byte)mGrade);
        mFreshAir.setOn(tempOn);
        List<XGDeviceProperty> properties = mFreshAir.getUpdateDeviceProperties("power_switch");
        mFreshAir.endTransaction();
        getPresenter().controlDevice(mFreshAir.getDeviceId(),properties);
    }

    /**
     * Turns a speed of 1, 2 or 3 into a grid index of 0, 1 or 2; any other value, such as 0 or 4,
     * selects index 0.
     */
    private int getGradeFromProgress(int grade){
        switch (grade){
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
        }
        return 0;
    }
    private void changeWindSpeed(int grade){
        // The selection must be set before any animation is created, because getFanSpeed reads it
        // to set the rotation speed.
        mModeAdapater.setSelectedModeIndex(getGradeFromProgress(grade));
        mModeAdapater.notifyDataSetChanged();
        // Four cases: on with no animation starts the spin-up; off with an animation running
        // starts the spin-down; on with an animation running replaces it with a spin at the new
        // speed; off with nothing running just clears.
        if(isOn&&mIvFanBlade.getAnimation()==null){
            mAnimation = createFanStartAnimation();
            mIvFanBlade.startAnimation(mAnimation);
        }else if(!isOn&&mIvFanBlade.getAnimation()!=null){
            mAnimation = createFanStopAnimation();
            mIvFanBlade.startAnimation(mAnimation);
        }else if(isOn){
            mAnimation = createFanSpeedAnimation();
            changedFanAnimation(mAnimation);
        }else{
            mIvFanBlade.clearAnimation();
        }
    }



    private void changedFanAnimation(Animation animation) {
        mIvFanBlade.startAnimation(animation);
    }

    private int getFanSpeed() {
        // Turns the selected index 0..2 back into a speed of 1..3, used both as a timing factor
        // and as a divisor.
        return mModeAdapater.getSelectedModeIndex()+1;
    }

    private Animation createFanStartAnimation() {
        Animation animationSpeedOpen = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSpeedOpen.setDuration(1500);
        // The acceleration factor equals the speed, so higher speeds ramp up more sharply over the
        // same 1500 ms.
        animationSpeedOpen.setInterpolator(new AccelerateInterpolator(getFanSpeed()));
        animationSpeedOpen.setRepeatCount(0);
        animationSpeedOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the single spin-up turn ends, it is replaced by the endless spin and kept
                // in mAnimation.
                mAnimation = createFanSpeedAnimation();
                mIvFanBlade.startAnimation(mAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSpeedOpen;
    }

    private Animation createFanSpeedAnimation() {
        Animation animationSpeedOpen = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn takes 1000 / speed ms with integer division: speed 1 gives 1000 ms, 2 gives 500
        // ms, 3 gives 333 ms.
        animationSpeedOpen.setDuration(1000 / getFanSpeed());
        animationSpeedOpen.setInterpolator(new LinearInterpolator());
        animationSpeedOpen.setRepeatCount(Animation.INFINITE);
        return animationSpeedOpen;
    }


    private Animation createFanStopAnimation() {
        Animation animationSpeedClose = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSpeedClose.setDuration(1500);
        // The deceleration factor equals the speed, so a faster fan slows down more sharply over
        // the same 1500 ms.
        animationSpeedClose.setInterpolator(new DecelerateInterpolator(getFanSpeed()));
        animationSpeedClose.setRepeatCount(0);
        animationSpeedClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing leaves getAnimation null afterwards, so the next power-on in
                // changeWindSpeed takes the spin-up branch.
                mIvFanBlade.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animationSpeedClose;
    }
}
