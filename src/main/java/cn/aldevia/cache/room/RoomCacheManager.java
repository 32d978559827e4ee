/*
 * Lazily created singleton with two RoomCacheHelper instances, each built over one of
 * DeviceCacheManager's helpers, so room data reads from the matching device cache.
 */
package cn.aldevia.cache.room;

import cn.aldevia.cache.device.DeviceCacheManager;

/**
 * Rooms of the current home (over the home's devices) and the installer's rooms (over the
 * installer's device points).
 */
public class RoomCacheManager {

    private static volatile RoomCacheManager sInstance;

    private final RoomCacheHelper mRoomCacheHelper;
    private final RoomCacheHelper mInstallerRoomCacheHelper;

    private RoomCacheManager() {
        // Calling DeviceCacheManager here makes that singleton exist before this one; both room
        // helpers use that same instance's helpers.
        mRoomCacheHelper = new RoomCacheHelper(DeviceCacheManager.getInstance().getDeviceCacheHelper());
        mInstallerRoomCacheHelper = new RoomCacheHelper(DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper());
    }

    public static RoomCacheManager getInstance() {
        // Double-checked locking on the volatile field builds a single instance.
        if (sInstance == null) {
            synchronized (RoomCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new RoomCacheManager();
                }
            }
        }
        return sInstance;
    }

    public RoomCacheHelper getRoomCacheHelper() {
        return mRoomCacheHelper;
    }

    public RoomCacheHelper getInstallerRoomCacheHelper() {
        return mInstallerRoomCacheHelper;
    }
}
