/*
 * Builds one card per room. Each bind looks up the room's device ids in the device cache and shows
 * at most four of those devices in a nested four-column grid. It then picks a white or gray
 * background from the power state of the online devices. The chosen state is stored by adapter
 * position in a static sparse array that all instances share and that each new instance replaces.
 * A 100 dp footer view is added below the list.
 */
package cn.aldevia.smarthome_v2_android.ui.room.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.TranslateHelperView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 新版本的房间列表
 */
public class RoomListNewAdapter extends BaseQuickAdapter<SHRoom, BaseViewHolder> {
    public RoomListNewAdapter(Context context, List<SHRoom> roomList) {
        super(R.layout.item_room,roomList);
        sRoomState = new SparseBooleanArray();
        View footerView = TranslateHelperView.getView(context, -1,
                DisplayUtils.dip2px(100));
        setFooterView(footerView);

    }

    private static SparseBooleanArray sRoomState;

    @Override
    protected void convert(final BaseViewHolder helper,
                           SHRoom item) {
        Collection<String> deviceIds = item.getDeviceIds();
        // Ids with no cached device are skipped, so the list can be shorter than the id
        // collection.
        List<SHBaseDevice> roomDeviceList = new ArrayList<>(deviceIds.size());
        for (String id : deviceIds) {
            SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getUserDeviceById(id);
            if (device != null) {
                roomDeviceList.add(device);
            }
        }

        // The more icon appears only when five or more devices are found; with six, it is visible
        // and the grid gets the first four.
        helper.setText(R.id.tv_room_name, item.getName()).setVisible(R.id.iv_more,roomDeviceList.size() > 4);

        RecyclerView mRoomDevices = helper.getView(R.id.rv_room_device);
        //显示的设备个数大于4个 则只显示前4个
        RoomListDevicesNewAdapter mDeviceAdapter = new RoomListDevicesNewAdapter(roomDeviceList.size() > 4 ? roomDeviceList.subList(0, 4) : roomDeviceList);
        // A new inner adapter and layout manager are created on every bind, so a recycled card is
        // given this room's devices.
        mRoomDevices.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 4));
        mRoomDevices.setAdapter(mDeviceAdapter);
        mRoomDevices.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passing touches to the card lets presses on the device grid reach the card's own
                // touch handling, and the card's result is returned.
                return helper.itemView.onTouchEvent(event);
            }
        });

        //统计房间内在线设备数, 以及在线设备中关闭状态的设备数
        int onlineDeviceCount = 0;
        int powerCloseCount = 0;
        for (SHBaseDevice device : roomDeviceList) {
            if (DeviceUtil.isDeviceOnline(device)) {
                onlineDeviceCount++;
                Map<String, XGDeviceProperty> propertyMap = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourcePropertiesMap(device.getDeviceId());
                if (propertyMap != null) {
                    XGDeviceProperty property = propertyMap.get("power_switch");
                    if (property != null) {
                        // Only a Boolean false counts as off. A missing map, a missing
                        // power_switch entry or a non-Boolean value leaves the device counted as
                        // online but not off.
                        if (property.getValue() instanceof Boolean) {
                            Boolean value = (Boolean) property.getValue();
                            if (value != null) {
                                if (!value) {
                                    powerCloseCount++;
                                }
                            }
                        }
                    }
                }
            }
        }

        //所有在线设备都关闭的判断为灰色背景
        boolean isHighlineRoom = onlineDeviceCount != powerCloseCount || roomDeviceList.isEmpty();
        sRoomState.put(helper.getAdapterPosition(), isHighlineRoom);
        // Example: three online devices that are all off give 3 == 3, so the card is gray; if one
        // of them is on, 3 vs 2 gives white. A room with devices but none online gives 0 == 0, so
        // gray, while an empty room stays white.
        helper.setBackgroundResource(R.id.cl_content,isHighlineRoom ? R.drawable.smart_home_shape_bg_corner_white : R.drawable.smart_home_bg_corner_gray);
    }
}
