/*
 * Lazily created singleton owning one HomeCacheHelper for the whole process, built through
 * double-checked locking on the volatile field.
 */
package cn.aldevia.cache.home;

public class HomeCacheManager {

    private static volatile HomeCacheManager sInstance;

    private final HomeCacheHelper mHomeCacheHelper = new HomeCacheHelper();

    private HomeCacheManager() {
    }

    public static HomeCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (HomeCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new HomeCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always returns the same helper, created with the manager.
     */
    public HomeCacheHelper getHomeCacheHelper() {
        return mHomeCacheHelper;
    }
}
