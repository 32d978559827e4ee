/*
 * Process-wide singleton holding two separate DeviceCacheHelper instances, both created with the
 * manager and never replaced.
 */
package cn.aldevia.cache.device;

/**
 * Holds the device cache of the current home and the installer's device-point cache.
 */
public class DeviceCacheManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance; the
     * lock is taken only while the field is null.
     */
    private static volatile DeviceCacheManager sInstance;

    private final DeviceCacheHelper mDeviceCacheHelper = new DeviceCacheHelper();
    /**
     * A separate instance from the home helper; the two share no state here.
     */
    private final DeviceCacheHelper mInstallerDevicePointCacheHelper = new DeviceCacheHelper();

    private DeviceCacheManager() {
    }

    public static DeviceCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceCacheManager();
                }
            }
        }
        return sInstance;
    }

    public DeviceCacheHelper getDeviceCacheHelper() {
        return mDeviceCacheHelper;
    }

    public DeviceCacheHelper getInstallerDevicePointCacheHelper() {
        return mInstallerDevicePointCacheHelper;
    }
}
