/*
 * Binds each device of a room into a small grid cell. The icon is loaded from the product icon URL
 * found by the device's product id, and a checkable marker shows whether the device is online.
 */
package cn.aldevia.smarthome_v2_android.ui.room.adapter;

import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;

import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 新版本的房间列表的设备列表
 */
public class RoomListDevicesNewAdapter extends BaseQuickAdapter<SHBaseDevice, BaseViewHolder> {


    public RoomListDevicesNewAdapter(List<SHBaseDevice> data) {
        super(R.layout.item_room_device, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The icon tint step runs once for each created holder, not on every bind.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView imgIcon = baseViewHolder.getViewOrNull(R.id.iv_room_device);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(imgIcon);
        return baseViewHolder;
    }

    /**
     * The online view is cast to Checkable, so the layout's iv_online must implement it or binding
     * throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice item) {
        ImageView iconView = helper.getView(R.id.iv_room_device);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(item.getProductId()), iconView);
        ((Checkable) helper.getView(R.id.iv_online)).setChecked(DeviceUtil.isDeviceOnline(item));
    }


}
