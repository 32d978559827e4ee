/*
 * Opens the detail screen for one device. buildIntent stores the device and category ids.
 * createFragment asks the app's config adapter for the fragment class registered for that category
 * and builds it through BaseNativeDetailFragment.newInstance; an unknown category shows a tip and
 * closes the activity.
 */
package cn.aldevia.smarthome_v2_android.ui.device;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;

public class DeviceDetailActivity extends BaseFragmentActivity{
    public static final String CATEGORY_ID = "categoryId";
    public static final String DEVICE = "device";

    public static Intent buildIntent(Context context, String deviceId, String categoryId){
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra("KEY_DEVICE_ID",deviceId).putExtra("KEY_CATEGORY_ID",categoryId);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The host activity keeps no presenter of its own.
        return null;
    }

    @Override
    protected Fragment createFragment() {
        // Without an intent there are no ids to read, so no fragment is created.
        if(getIntent() == null){
            return null;
        }
        String deviceId =  getIntent().getStringExtra("KEY_DEVICE_ID");
        String categoryId = getIntent().getStringExtra("KEY_CATEGORY_ID");
        SmartHomeAdapterContract contacts = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();
        Class<? extends BaseNativeDetailFragment> clazz = contacts.getDevicePageByCategoryId(categoryId);
        if(clazz != null){
            return BaseNativeDetailFragment.newInstance(clazz, deviceId, categoryId);
        }else {
            // No page class exists for the category: the user sees the tip, the activity finishes,
            // and null is returned as the fragment.
            showTipMsg(R.string.operation_not_supported_cause_error_data);
            finish();
            return null;
        }
    }
}
