/*
 * Shows devices as a multi-select list for assigning them to one room. Each bind looks up the
 * device's room in the room cache and sorts the row into one of three cases. A device already in
 * this room is shown checked and disabled. A device in another named, non-default room gets the
 * two-state icon and its position is recorded. Any other device gets the four-state icon.
 * Selection is tracked by the base multi-select adapter, and isDeviceInOtherRoom exposes the
 * recorded positions.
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
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 房间-分配给设备Adapter
 */

public class RoomAssignDevicesNewAdapter extends BaseMultiItemSelectQuickAdapter<SHBaseDevice, BaseViewHolder> {

    /**
     * The room being assigned to. Each device's room id is compared with it to decide whether the
     * row is locked.
     */
    private final String mCurrentRoomId;
    /**
     * Adapter positions of devices that sit in a named, non-default room other than this one.
     * Positions are added or removed while binding, to match the device bound there.
     */
    private Set<Integer> mInOtherRoomIndexSet = new HashSet<>();

    public RoomAssignDevicesNewAdapter(List<SHBaseDevice> data, String roomId) {
        super(R.layout.item_room_device_list, data);
        mCurrentRoomId = roomId;
    }

    /**
     * Called by the base adapter when a selection changes. With a null holder nothing changes
     * here, and the row picks up its state on its next bind.
     */
    @Override
    protected void setItemSelectedState(BaseViewHolder helper, int dataItemPosition, boolean isChecked) {
        if(helper !=null){
            CheckBox cb = helper.getView(R.id.iv_pick);
            cb.setChecked(isChecked);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = baseViewHolder.getViewOrNull(R.id.iv_icon);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice item) {
        String deviceId = item.getDeviceId();
        int pos = helper.getAdapterPosition();
        RoomCacheHelper roomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();
        // A device with no room in the cache keeps the defaults below: null id and an empty name.
        // So it never counts as in another room and shows no room label.
        SHRoom room = roomCacheHelper.getRoomByDeviceId(deviceId, false);
        boolean isDefaultRoom = false;
        String deviceRoomId = null;
        String deviceRoomName = "";
        if (room != null) {
            isDefaultRoom = room.isDefault();
            deviceRoomId = room.getId();
            deviceRoomName = room.getName();
        }
        boolean belongToCurrentRoom = StringUtil.equals(mCurrentRoomId, deviceRoomId);
        // Example: a device in a room named Kitchen, bound while assigning to another room, gives
        // true. The same device in a default room, or in a room with an empty name, gives false.
        boolean inOtherRoom = !belongToCurrentRoom && !isDefaultRoom && !TextUtils.isEmpty(deviceRoomName);
        // Both branches are needed because the data behind a position can change: a flagged
        // position stays flagged until it is rebound with a device that is not in another room.
        if (inOtherRoom) {
            mInOtherRoomIndexSet.add(pos);
        } else {
            mInOtherRoomIndexSet.remove(pos);
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(item.getProductId()), ivIcon);

        CheckBox cbPick = helper.getView(R.id.iv_pick);
        // The drawable is set on every bind, not once per holder, because one holder can show rows
        // from both groups.
        cbPick.setButtonDrawable(inOtherRoom ? StyleHelper.createTwoStateRoundIconDrawable():StyleHelper.createFourStateRoundIconDrawable());
        // Devices already in this room cannot be toggled: the box and the whole row are disabled,
        // and the OR below keeps the box checked.
        cbPick.setEnabled(!belongToCurrentRoom);
        // The selected flag feeds the state drawable. It is true when the device is outside this
        // room and its room is not a default one.
        cbPick.setSelected(!belongToCurrentRoom && !isDefaultRoom);
        helper.itemView.setEnabled(!belongToCurrentRoom);
        ((Checkable) helper.getView(R.id.iv_pick)).setChecked(isItemSelected(helper) || belongToCurrentRoom);
        helper.setVisible(R.id.iv_pick, true)
                .setText(R.id.tv_name, SmartHomeCommonUtil.getDeviceName(item))
                .setText(R.id.tv_room_name, deviceRoomName)
                .setVisible(R.id.tv_room_name, !TextUtils.isEmpty(deviceRoomName));
        // The base checked set gets the position from getRealDataItemPosition, not the raw adapter
        // position that mInOtherRoomIndexSet uses.
        if (belongToCurrentRoom && isItemSelected(helper)) {
            addCheckedIndex(getRealDataItemPosition(pos));
        }
    }

    /**
     * Expects an adapter position, as recorded during binding. A position not yet bound returns
     * false.
     */
    public boolean isDeviceInOtherRoom(int pos){
        return mInOtherRoomIndexSet.contains(pos);
    }
}
