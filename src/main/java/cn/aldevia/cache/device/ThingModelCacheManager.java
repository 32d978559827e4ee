/*
 * Lazily created singleton owning one ThingModelCacheHelper for the whole process.
 */
package cn.aldevia.cache.device;

public class ThingModelCacheManager {

    private static volatile ThingModelCacheManager sInstance;

    private final ThingModelCacheHelper mThingCacheHelper = new ThingModelCacheHelper();

    private ThingModelCacheManager() {
    }

    public static ThingModelCacheManager getInstance() {
        // The unlocked check skips synchronisation once the instance exists; the locked check
        // stops two threads from building two.
        if (sInstance == null) {
            synchronized (ThingModelCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new ThingModelCacheManager();
                }
            }
        }
        return sInstance;
    }

    public ThingModelCacheHelper getThingCacheHelper() {
        return mThingCacheHelper;
    }
}
