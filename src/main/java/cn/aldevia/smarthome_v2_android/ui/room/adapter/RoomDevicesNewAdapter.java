/*
 * Device list for a room's detail or add screens that keeps its own checked set of adapter
 * positions instead of relying on a multi-select base class. Each bind looks up the device's room
 * in the room cache. Devices already in this room are shown checked and disabled, and their
 * position is added to the checked set. Devices in another named, non-default room have their
 * position recorded for isDeviceInOtherRoom. Callers toggle the other rows through addCheckedIndex
 * and removeCheckedIndex, and both refresh the whole list.
 */
package cn.aldevia.smarthome_v2_android.ui.room.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.cache.room.RoomCacheHelper;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 房间详情-房内设备Adapter
 * 添加-房内设备Adapter
 */
@Deprecated
public class RoomDevicesNewAdapter extends BaseQuickAdapter<SHBaseDevice, BaseViewHolder> {

    /**
     * Adapter positions shown as checked. It holds the user's picks together with the rows already
     * in this room.
     */
    private Set<Integer> mCheckedIndexSet = new HashSet<>();
    private final String mCurrentRoomId;

    private Set<Integer> mInOtherRoomIndexSet = new HashSet<>();

    public RoomDevicesNewAdapter(List<SHBaseDevice> data, String roomId) {
        super(R.layout.item_room_device_list, data);
        mCurrentRoomId = roomId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = baseViewHolder.getViewOrNull(R.id.iv_icon);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        CheckBox cbPick = baseViewHolder.getView(R.id.iv_pick);
        // The drawable is set once per holder, unlike RoomAssignDevicesNewAdapter, which chooses
        // it on each bind.
        cbPick.setButtonDrawable(StyleHelper.createFourStateRoundIconDrawable());
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice item) {
        String deviceId = item.getDeviceId();
        int pos = helper.getAdapterPosition();
        RoomCacheHelper roomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();
        SHRoom room = roomCacheHelper.getRoomByDeviceId(deviceId, false);
        boolean isDefaultRoom = false;
        String deviceRoomId = null;
        String deviceRoomName = "";
        if (room != null) {
            isDefaultRoom = room.isDefault();
            deviceRoomId = room.getId();
            deviceRoomName = room.getName();
        }
        // True locks the row as already in this room. A device with no cached room leaves
        // deviceRoomId null.
        boolean belongToCurrentRoom = StringUtil.equals(mCurrentRoomId, deviceRoomId);
        if (!belongToCurrentRoom) {
            if (!isDefaultRoom && !TextUtils.isEmpty(deviceRoomName)) {
                mInOtherRoomIndexSet.add(pos);
            }
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(item.getProductId()), ivIcon);

        CheckBox cbPick = helper.getView(R.id.iv_pick);
        cbPick.setEnabled(!belongToCurrentRoom);
        helper.itemView.setEnabled(!belongToCurrentRoom);
        ((Checkable) helper.getView(R.id.iv_pick)).setChecked(mCheckedIndexSet.contains(pos) || belongToCurrentRoom);
        helper.setVisible(R.id.iv_pick, true)
                .setText(R.id.tv_name, SmartHomeCommonUtil.getDeviceName(item))
                .setText(R.id.tv_room_name, deviceRoomName)
                .setVisible(R.id.tv_room_name, !TextUtils.isEmpty(deviceRoomName));
        // Devices of this room join the checked set here, when their row is first bound, not when
        // the adapter is built.
        if (belongToCurrentRoom && !mCheckedIndexSet.contains(pos)) {
            mCheckedIndexSet.add(pos);
        }
    }

    public boolean isDeviceInOtherRoom(int pos){
        return mInOtherRoomIndexSet.contains(pos);
    }

    /**
     * Returns the live field, not a copy, so changes a caller makes show up on the next bind.
     */
    public Set<Integer> getCheckedIndexSet() {
        return mCheckedIndexSet;
    }

    public boolean isChecked(int position) {
        return mCheckedIndexSet.contains(position);
    }

    /**
     * Both mutators call notifyDataSetChanged so every row rebinds with the new check state. A
     * duplicate add, or a remove of a position that is not there, still triggers the refresh.
     */
    public void addCheckedIndex(int position) {
        mCheckedIndexSet.add(position);
        notifyDataSetChanged();
    }

    public void removeCheckedIndex(int position) {
        mCheckedIndexSet.remove(position);
        notifyDataSetChanged();
    }
}
