/*
 * Hosts a TimerFragment for choosing a scene time, seeded with a type and an initial SHSceneTime
 * from the Intent. It finishes when the fragment reports either a selection or a cancel. Back
 * presses are routed to the fragment first.
 */
package cn.aldevia.smarthome_v2_android.ui.scene;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.TimerFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;

public class TimerActivity extends BaseFragmentActivity {

    public static final String TYPE = "type";
    public static final String INIT_SCENE_TIME = "sceneTime";


    public static Intent buildIntent(Context context, int type, SHSceneTime sceneTime) {
        Intent intent = new Intent(context, TimerActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(INIT_SCENE_TIME, sceneTime);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        TimerFragment fragment;
        if (getIntent() == null) {
            // Without an Intent the fragment starts in ARGUMENT_MOMENT mode with no initial time;
            // the same mode is also the fallback when the type extra is missing.
            fragment = TimerFragment.getInstance(TimerFragment.ARGUMENT_MOMENT,null);
        } else {
            int type = getIntent().getIntExtra(TYPE, TimerFragment.ARGUMENT_MOMENT);
            SHSceneTime sceneTime = (SHSceneTime) getIntent().getSerializableExtra(INIT_SCENE_TIME);
            fragment = TimerFragment.getInstance(type, sceneTime);
        }

        fragment.setOnTimeSelectListener(new TimerFragment.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(SHSceneTime sceneTime) {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // While a TimerFragment is current, it alone handles back and the activity does not close
        // here; super runs only for any other fragment.
        if(getCurrentFragment() instanceof TimerFragment){
            ((TimerFragment)getCurrentFragment()).onBackPressed();
            return;
        }
        super.onBackPressed();
    }
}
