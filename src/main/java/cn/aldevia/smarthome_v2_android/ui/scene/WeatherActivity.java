/*
 * Hosts a WeatherFragment for choosing a weather condition, seeded with the WeatherState passed in
 * the Intent, and closes when a state is selected. Back presses go to an EnvironmentFragment or
 * MeteorologyFragment when one is the current fragment; otherwise the default handling applies.
 */
package cn.aldevia.smarthome_v2_android.ui.scene;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.entity.scene.WeatherState;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.EnvironmentFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.MeteorologyFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.WeatherFragment;

public class WeatherActivity extends BaseFragmentActivity {

    /**
     * Stays null when the Intent or its weatherState extra is missing, and the fragment is then
     * created with null.
     */
    private WeatherState mWeatherState;

    public static Intent buildIntent(Context context, WeatherState weatherState) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("weatherState", weatherState);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment() {

        if (getIntent() != null) {
            mWeatherState = (WeatherState) getIntent().getSerializableExtra("weatherState");
        }

        WeatherFragment fragment = WeatherFragment.newInstance(mWeatherState);
        fragment.setOnWeatherStateSelectListener(new WeatherFragment.OnWeatherStateSelectListener() {
            @Override
            public void onWeatherStateSelect(WeatherState weatherState) {
                finish();
            }
        });
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // When one of these two fragments is current, it handles back itself and the activity
        // stays open; only other fragments reach super.
        if(getCurrentFragment() instanceof EnvironmentFragment){
            ((EnvironmentFragment)getCurrentFragment()).onBackPressed();
            return;
        }else if(getCurrentFragment() instanceof MeteorologyFragment){
            ((MeteorologyFragment)getCurrentFragment()).onBackPressed();
            return;
        }
        super.onBackPressed();
    }
}
