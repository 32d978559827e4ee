/*
 * Lazily created process-wide singleton owning one DevicePropertiesCacheHelper, which is made
 * together with the manager.
 */
package cn.aldevia.cache.device;

public class DevicePropertiesCacheManager {

    private static volatile DevicePropertiesCacheManager sInstance;

    private final DevicePropertiesCacheHelper mDevicePropertiesCacheHelper = new DevicePropertiesCacheHelper();

    private DevicePropertiesCacheManager() {
    }

    public static DevicePropertiesCacheManager getInstance() {
        // Double-checked locking: the volatile field and the second check under the lock make sure
        // only one instance is ever built.
        if (sInstance == null) {
            synchronized (DevicePropertiesCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new DevicePropertiesCacheManager();
                }
            }
        }
        return sInstance;
    }

    public DevicePropertiesCacheHelper getDevicePropertiesCacheHelper() {
        return mDevicePropertiesCacheHelper;
    }
}
