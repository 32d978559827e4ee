/*
 * Caches rooms by id, each room carrying a list of device ids. Putting or updating a room strips
 * its device ids from every other cached room before one notification, so a device put into one
 * room leaves the others. Removing a non-default room first hands its devices to the default room.
 * Lookups find rooms by device id and resolve a room's devices through the DeviceCacheHelper
 * passed in. A device-removed trigger is added as a source of mMapResult on the UI thread, and
 * each emission removes that device id from all rooms.
 */
package cn.aldevia.cache.room;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.CloneUtil;
import cn.aldevia.cache.CacheCloneable;
import cn.aldevia.cache.CacheHelper;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.sys.XMutableLiveData;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RoomCacheHelper extends CacheHelper<String, SHRoom> {

    private DeviceCacheHelper mDeviceCacheHelper;

    /**
     * Emissions reach DeviceRemovedObserver once initMapDeviceRemoveObserver has added it as a
     * source of mMapResult.
     */
    private XMutableLiveData<DeviceRemoved> mDeviceRemovedTrigger = new XMutableLiveData<>();

    /**
     * Starts empty; setRoomBackgroundList replaces it whole and clearAll empties it.
     */
    private List<RoomBackground> mRoomBackgroundList;

    public RoomCacheHelper(DeviceCacheHelper deviceCacheHelper) {
        mDeviceCacheHelper = deviceCacheHelper;
        mRoomBackgroundList = new ArrayList<>();
        initMapDeviceRemoveObserver();

        // Ordering puts the default room first, then rooms with an empty id, then the rest by id
        // string, e.g. default D, "", "a", "b".
        setDefaultValueComparator(new Comparator<SHRoom>() {
            @Override
            public int compare(SHRoom o1, SHRoom o2) {
                if (o1.isDefault()) {
                    return -1;
                } else if (o2.isDefault()) {
                    return 1;
                }

                if (TextUtils.isEmpty(o1.getId())) {
                    return -1;
                } else if (TextUtils.isEmpty(o2.getId())) {
                    return 1;
                }

                return o1.getId().compareTo(o2.getId());
            }
        });
    }

    private void initMapDeviceRemoveObserver() {
        BaseApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMapResult.addSource(mDeviceRemovedTrigger, new DeviceRemovedObserver());
            }
        });
    }

    @Override
    public String getKeyFromValue(SHRoom value) {
        return value.getId();
    }

    @Override
    protected CacheCloneable<SHRoom> createCacheCloneable() {
        return new CacheCloneable<SHRoom>() {
            @Override
            public SHRoom clone(SHRoom value) {
                return CloneUtil.deepCopyParcelable(value);
            }
        };
    }

    @Override
    public void clearAll() {
        super.clearAll();
        mRoomBackgroundList.clear();
    }

    @Override
    public boolean removeByKey(String key) {
        SHRoom removeRoom = getSourceDataByKey(key);
        // Before a non-default room goes, its device ids are added to the default room so those
        // devices stay assigned. Removing the default room moves nothing, and with no default room
        // the ids go with the removed room.
        if (removeRoom != null && !removeRoom.isDefault()) {
            SHRoom defaultRoom = getDefaultRoom();
            if (defaultRoom != null) {
                defaultRoom.getDeviceIds().addAll(removeRoom.getDeviceIds());
            }
        }

        return super.removeByKey(key);
    }

    @Override
    protected void internalPutData(String key, SHRoom value, boolean notify, String tag) {
        // The base put runs without notifying, so the other rooms are cleaned before observers
        // hear of one change. For example, R1 [d1, d2] and a put of R2 [d2] leave R1 as [d1]
        // before the notification.
        super.internalPutData(key, value, false, tag);
        updateRoomDeviceIds(value);
        if (notify) {
            notifyMapResult();
        }
    }

    @Override
    protected boolean internalUpdateData(String key, SHRoom newData, boolean notify, String tag) {
        // Same order as internalPutData: update without notifying, strip the ids from other rooms,
        // then notify once if asked. The returned flag is the base result.
        boolean updated = super.internalUpdateData(key, newData, false, tag);
        updateRoomDeviceIds(newData);
        if (notify) {
            notifyMapResult();
        }

        return updated;
    }

    public void removeRoomDeviceId(String deviceId) {
        final List<SHRoom> list = getSourceListData();
        if (list == null) {
            return;
        }

        // Null rooms are skipped; the whole list then goes through update, so the changes are
        // stored.
        for (SHRoom item : list) {
            if (item == null) {
                continue;
            }
            item.getDeviceIds().remove(deviceId);
        }

        update(list);
    }

    public List<SHRoom> getRoomsByDeviceIds(Collection<String> deviceIds, boolean clone) {
        final List<SHRoom> list = getSourceListData();
        if (list == null) {
            return Collections.emptyList();
        }

        final List<SHRoom> resultList = new ArrayList<>(list.size());
        // 用来减少循环
        final List<SHRoom> refList = new ArrayList<>(list);
        SHRoom result;
        // For each device id, the first remaining room holding it is taken and dropped from
        // refList, so a room appears at most once. With ids [d1, d2, d3], R1 {d1, d2} and R2 {d3},
        // the result is [R1, R2]. Ids with no room add nothing.
        for (String deviceId : deviceIds) {
            Iterator<SHRoom> iterator = refList.iterator();
            SHRoom item;
            while (iterator.hasNext()) {
                item = iterator.next();
                if (item.getDeviceIds() != null && item.getDeviceIds().contains(deviceId)) {
                    result = clone ? internalGetCloneValue(item) : item;
                    resultList.add(result);

                    iterator.remove();
                    break;
                }
            }
        }

        return resultList;
    }

    public SHRoom getRoomByDeviceId(String deviceId, boolean clone) {
        List<SHRoom> list = getSourceListData();
        if (list == null) {
            return null;
        }

        // Returns the first room in source list order holding the id, cloned only when asked; null
        // rooms and rooms without a device list are skipped.
        for (SHRoom room : list) {
            if (room == null || room.getDeviceIds() == null) {
                continue;
            }

            if (room.getDeviceIds().contains(deviceId)) {
                return clone ? internalGetCloneValue(room) : room;
            }
        }

        return null;
    }

    public SHRoom getCloneRoomByDeviceId(String deviceId) {
        return getRoomByDeviceId(deviceId, true);
    }

    public void updateDeviceId2NewRoom(String deviceId, String roomId) {
        SHRoom sourceRoom = getSourceDataByKey(roomId);
        if (sourceRoom != null) {
            // Only the target room gets the id here; update stores it, and internalUpdateData,
            // when reached, strips the id from every other room. An unknown room id changes
            // nothing.
            sourceRoom.getDeviceIds().add(deviceId);
            update(sourceRoom);
        }
    }

    public List<SHBaseDevice> getRoomDevices(String roomId) {
        List<SHBaseDevice> roomDevices = new ArrayList<>();
        // Only the clone's device ids are read. Devices come back in the order of the
        // DeviceCacheHelper user device list, and ids with no matching device are ignored.
        final SHRoom room = getCloneDataByKey(roomId);
        if (room == null || room.getDeviceIds() == null) {
            return roomDevices;
        }

        List<SHBaseDevice> devices = mDeviceCacheHelper.getUserDeviceList();
        for (SHBaseDevice device : devices) {
            if (room.getDeviceIds().contains(device.getDeviceId())) {
                roomDevices.add(device);
            }
        }

        return roomDevices;
    }

    public List<RoomBackground> getRoomBackgroundList() {
        return mRoomBackgroundList;
    }

    public void setRoomBackgroundList(List<RoomBackground> roomBackgroundList) {
        // Keeps the caller's list itself, so a later clearAll empties that same list.
        this.mRoomBackgroundList = roomBackgroundList;
    }

    public SHRoom getDefaultRoom() {
        // The first room flagged as default in list order, or null.
        List<SHRoom> rooms = getSourceListData();
        if (rooms != null) {
            for (SHRoom room : rooms) {
                if (room.isDefault()) {
                    return room;
                }
            }
        }

        return null;
    }

    private void updateRoomDeviceIds(SHRoom newRoom) {
        List<SHRoom> list = getSourceListData();
        if (list == null) {
            return;
        }

        for (SHRoom room : list) {
            // The room with the new room's own id is skipped so it keeps its ids; every other room
            // loses any of them.
            if (TextUtils.equals(room.getId(), newRoom.getId())) {
                continue;
            }

            room.getDeviceIds().removeAll(newRoom.getDeviceIds());
        }
    }

    private class DeviceRemovedObserver implements Observer<DeviceRemoved> {

        @Override
        public void onChanged(DeviceRemoved deviceRemoved) {
            // Each emitted removal strips the device's id from all rooms through
            // removeRoomDeviceId.
            removeRoomDeviceId(deviceRemoved.device.getDeviceId());
        }
    }

    private class DeviceRemoved {

        private SHBaseDevice device;

        DeviceRemoved(SHBaseDevice device) {
            this.device = device;
        }
    }
}
