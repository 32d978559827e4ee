/*
 * Hosts a SceneDeviceListFragment for choosing a device state, configured from the launching
 * Intent's type, device and optional field extras, and closes itself once the fragment reports a
 * selection. No presenter is created for this screen.
 */
package cn.aldevia.smarthome_v2_android.ui.scene;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.SceneDeviceListFragment;

public class DeviceStateActivity extends BaseFragmentActivity {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_FIELD = "field";

    private SHBaseDevice mDevice;
    /**
     * Defaults to 3, which is used both when there is no Intent and when the Intent lacks the type
     * extra.
     */
    private int mType = 3;

    /**
     * Variant without a field, so createFragment later reads a null field from the Intent.
     */
    public static Intent buildIntent(Context context, int type, SHBaseDevice SHBaseDevice) {
        Intent intent = new Intent(context, DeviceStateActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DEVICE, SHBaseDevice);
        return intent;
    }

    public static Intent buildIntent(Context context, int type, SHBaseDevice SHBaseDevice, String field) {
        Intent intent = new Intent(context, DeviceStateActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DEVICE, SHBaseDevice);
        intent.putExtra(KEY_FIELD,field);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        SceneDeviceListFragment fragment;
        if (getIntent() != null) {
            // A missing device extra gives null, which is passed to the fragment as it is.
            mDevice = (SHBaseDevice) getIntent().getSerializableExtra(KEY_DEVICE);
            mType = getIntent().getIntExtra(KEY_TYPE, 3);
            String field = getIntent().getStringExtra(KEY_FIELD);
            fragment = SceneDeviceListFragment.getInstance(mType, mDevice, field);
        } else {
            fragment = SceneDeviceListFragment.getInstance(mType);
        }

        fragment.setOnDeviceStateSelectListener(new SceneDeviceListFragment.OnDeviceStateSelectListener() {
            @Override
            public void onDeviceStateSelect(SHBaseDevice device) {
                // Any selection closes the activity and returns to the caller.
                finish();
            }
        });


        return fragment;
    }


}
