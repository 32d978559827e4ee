/*
 * Detail presenter for a central air-conditioner that overrides the enum-option lookup only for
 * the wind-direction property, answering with a fixed two-item list and deferring to the
 * product-based lookup for every other property.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import android.text.TextUtils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.contract.NativeDeviceDetailContact;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;

import java.util.ArrayList;
import java.util.List;

public class CenterAirConditionDetailPresenter extends NativeDeviceDetailPresenter {
    public static final String TYPE_WIND_ORIENTATION = "WindDirection";

    public CenterAirConditionDetailPresenter(NativeDeviceDetailContact.View view) {
        super(view);
    }

    @Override
    public List<ControlItem> getControlItem(String property, String productId) {
        // A new list with values 0 and 1, each with its own drawable and label, is built on every
        // call; no product lookup is made, so productId is ignored for this property.
        if (TextUtils.equals(property, TYPE_WIND_ORIENTATION)) {
            List<ControlItem> list = new ArrayList<>();
            list.clear();
            list.add(new ControlItem(TYPE_WIND_ORIENTATION, 0, R.drawable.icon_wind_down, "上下"));
            list.add(new ControlItem(TYPE_WIND_ORIENTATION, 1, R.drawable.icon_wind_small, "左右"));
            return list;
        }
        return super.getControlItem(property, productId);
    }
}
