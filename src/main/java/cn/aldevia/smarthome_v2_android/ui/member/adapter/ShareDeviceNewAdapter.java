/*
 * Binds shared devices into rows with an icon, a name, a room name and a delete icon whose
 * visibility follows isEditMode. Clicks on the delete icon are registered when holders are
 * created, and convert applies the edit flag again on every bind.
 */
package cn.aldevia.smarthome_v2_android.ui.member.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShareDeviceNewAdapter extends BaseQuickAdapter<SHBaseDevice, BaseViewHolder> {
    private boolean isEditMode;

    public ShareDeviceNewAdapter() {
        super(R.layout.item_share_devices);
    }

    /**
     * 设备是否可编辑
     *
     * @param editable 为true时显示删除按钮
     */
    public void setEnableEditMode(boolean editable) {
        // Only stores the flag; rows that are already bound show the change after they are
        // rebound, for example by notifyDataSetChanged.
        this.isEditMode = editable;
    }

    public boolean getEnabledEditMode(){
        return isEditMode;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Registers the delete icon with the adapter's child click listener, so a delete tap
        // reaches the screen along with the row position.
        addChildClickViewIds(R.id.iv_item_share_device_delete);

        ImageView ivIcon = holder.getViewOrNull(R.id.iv_item_share_device);
        // Icon tint handling runs once per created holder, since it does not depend on the device.
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);

        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice device) {
        ImageView ivDevIcon = helper.getView(R.id.iv_item_share_device);
        ImageView ivDelete = helper.getView(R.id.iv_item_share_device_delete);
        TextView tvDevName = helper.getView(R.id.tv_item_share_device_name);
        TextView tvRoomName = helper.getView(R.id.tv_item_share_device_room_name);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(device.getProductId()),ivDevIcon);

        tvDevName.setText(SmartHomeCommonUtil.getDeviceName(device));
        String roomName = device.getRoomName();
        // An empty room name hides the label with INVISIBLE, which keeps its space in the row.
        if (StringUtil.isEmpty(roomName)) {
            tvRoomName.setVisibility(View.INVISIBLE);
        } else {
            tvRoomName.setVisibility(View.VISIBLE);
            tvRoomName.setText(roomName);
        }

        // Outside edit mode, GONE takes the delete icon out of the layout completely.
        ivDelete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }
}
