/*
 * Fills each grid cell from one DeviceShowProperty using the item_device_show_property layout,
 * showing its name, value and unit in three text views.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.DeviceShowProperty;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Grid of readings (name, value with unit) on the environment monitor pages.
 */
public class DeviceShowPropertyAdapter extends BaseQuickAdapter<DeviceShowProperty, BaseViewHolder> {

    public DeviceShowPropertyAdapter() {
        super(R.layout.item_device_show_property);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceShowProperty item) {
        // Each setText returns the holder, so the three calls chain. The value and unit go into
        // separate views and are not joined here.
        helper.setText(R.id.tv_property_name, item.getName())
                .setText(R.id.tv_property_value, item.getValue())
                .setText(R.id.tv_property_unit, item.getUnit());
    }
}
