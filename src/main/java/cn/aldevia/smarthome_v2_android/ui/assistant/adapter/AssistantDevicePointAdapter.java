/*
 * Shows device points with their name, installed device, room, install status and an online or
 * offline background. It lets a long press reveal a delete button on points that have no installed
 * device. The adapter keeps the attached RecyclerView, so the long-press listener can reach the
 * pressed item's ViewHolder. It also remembers the last revealed delete view so hideDeleteItem can
 * hide it. Every bind resets the delete button to invisible. setDeleteEnable controls whether the
 * long-press listener is registered at all.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AssistantDevicePointAdapter extends BaseQuickAdapter<SHBaseDevice, BaseViewHolder> {

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView. While it is null,
     * long presses return false and reveal nothing.
     */
    private RecyclerView recyclerView;
    /**
     * One listener instance is kept, so setDeleteEnable can register it again after disabling.
     */
    private OnItemLongClickListener listener = new DevicePointItemLongClickListener();
    /**
     * Starts false, so the constructor's setDeleteEnable(!disableDelete) registers the long-press
     * listener.
     */
    private boolean disableDelete = false;
    // 显示删除操作按钮的控件，每一个 ViewHolder 都有一个，但是同一时间只有一个显示
    private View vDeleteGroup;

    /**
     * Reveals the pressed item's delete button and records it in the outer adapter's vDeleteGroup
     * field.
     */
    private class DevicePointItemLongClickListener implements OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            // 获取 ViewHolder 实例
            if (recyclerView != null) {
                // The pressed view is resolved to its ViewHolder, because the delete button lives
                // inside that holder's layout.
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.getChildViewHolder(view);
                if (viewHolder != null) {
                    SHBaseDevice devicePoint = (SHBaseDevice) adapter.getItem(position);
                    // Points that already have an installed device never show delete. The method
                    // falls through to return false, leaving the long press unconsumed.
                    boolean hasInstalledDevice = SmartHomeCommonUtil.isDevicePointHasInstallDevice(devicePoint);
                    if (!hasInstalledDevice) {
                        View vDeleteGroup = viewHolder.getView(R.id.iv_item_device_point_delete);
                        if (vDeleteGroup.getVisibility() != View.VISIBLE) {
                            vDeleteGroup.setVisibility(View.VISIBLE);
                        }
                        // The outer field is updated so hideDeleteItem can later hide this same
                        // view.
                        AssistantDevicePointAdapter.this.vDeleteGroup = vDeleteGroup;
                        // Returning true consumes the long press.
                        return true;
                    }
                }
            }
            return false;
        }
    }


    public AssistantDevicePointAdapter() {
        // Starts with no data; items are supplied later.
        super(R.layout.item_assistant_device_point, null);
        // disableDelete is false here, so this registers the long-press listener.
        setDeleteEnable(!disableDelete);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Registers the delete button for child-click callbacks, which is how a tap on it reaches
        // the adapter's child click listener.
        addChildClickViewIds(R.id.iv_item_device_point_delete);
        TextView tvTargetValue = baseViewHolder.getView(R.id.tv_name);
        // The name text is set up to auto-size once per holder, not on every bind.
        ViewUtil.setTextViewAutoTextSize(tvTargetValue, 11);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice item) {
        // The point name falls back in order: the point's own name, then the installed device's
        // name, then the product name, then "未知产品". For example, a point with an empty name and an
        // installed device named Lamp shows Lamp in both tv_name and tv_device_name.
        String devicePointName = "";
        String installedDeviceName = "";

        // device point room
        String roomName = SmartHomeCommonUtil.getDevicePointBelongRoomName(item.getDeviceId());

        SHBaseDevice installedDevice = SmartHomeCommonUtil.getInstalledDeviceByDevicePoint(item);
        boolean hasInstallDevice = installedDevice != null;
        if (hasInstallDevice) {
            installedDeviceName = SmartHomeCommonUtil.getDeviceName(installedDevice);
        }


        if (!TextUtils.isEmpty(item.getDeviceName())) {
            // device point name
            devicePointName = item.getDeviceName();
        } else if (hasInstallDevice) {
            // installed device name
            devicePointName = SmartHomeCommonUtil.getDeviceName(installedDevice);
        } else {
            // product name
            devicePointName = SmartHomeCommonUtil.getProductName(item.getProductId());
            if (TextUtils.isEmpty(devicePointName)) {
                devicePointName = "未知产品";
            }
        }

        // Room name is hidden when empty. Status is "已安装" in green when an installed device is
        // found. Otherwise it is "暂未安装" when no install device id is set, or "未找到设备" when an id is
        // set but no device matches, both in gray.
        helper.setText(R.id.tv_name, devicePointName)
                .setText(R.id.tv_device_name, installedDeviceName)
                .setText(R.id.tv_room_name, roomName)
                .setVisible(R.id.tv_room_name, !TextUtils.isEmpty(roomName))
                .setText(R.id.tv_status, hasInstallDevice ? "已安装" :  TextUtils.isEmpty(item.getInstallDeviceId()) ? "暂未安装" : "未找到设备")
                .setTextColor(R.id.tv_status, hasInstallDevice ? helper.itemView.getResources().getColor(R.color.color_2DBE76) : helper.itemView.getResources().getColor(R.color.color_919191));
        View containerView = helper.getView(R.id.cl_item_device_point_container);
        // The background depends only on the point's own isOnline flag, not on the installed
        // device.
        containerView.setBackgroundResource(item.isOnline() ? R.drawable.smart_home_shape_bg_corner_white : R.drawable.smart_home_shape_bg_corner_gray);
        // Holders are recycled, so the delete button is reset on every bind. Without this, a
        // revealed button would reappear on whichever item reuses the holder.
        helper.getView(R.id.iv_item_device_point_delete).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so the long-press listener can look up ViewHolders.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cleared so long presses are ignored once detached.
        this.recyclerView = null;
    }

    /**
     * Passing false removes the listener, so no new delete buttons appear. A button already
     * revealed stays until hideDeleteItem or a rebind.
     */
    public void setDeleteEnable(boolean enable) {
        disableDelete = !enable;
        setOnItemLongClickListener(disableDelete ? null : listener);
    }

    /**
     * Only the most recently revealed delete view is tracked and hidden here.
     */
    public void hideDeleteItem() {
        if (vDeleteGroup != null && vDeleteGroup.getVisibility() == View.VISIBLE) {
            vDeleteGroup.setVisibility(View.INVISIBLE);
        }
    }
}
