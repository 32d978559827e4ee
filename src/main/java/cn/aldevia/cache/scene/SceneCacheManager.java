/*
 * Lazily created singleton holding two independent SceneCacheHelper instances, one for each
 * getter, created with the manager.
 */
package cn.aldevia.cache.scene;

/**
 * Scenes of the current home and the installer's scene templates.
 */
public class SceneCacheManager {

    /**
     * volatile and the second null check under the class lock keep concurrent first calls from
     * creating two managers.
     */
    private static volatile SceneCacheManager sInstance;

    private final SceneCacheHelper mSceneCacheHelper = new SceneCacheHelper();
    /**
     * Same type as the home helper, but a separate instance.
     */
    private final SceneCacheHelper mInstallerSceneModelCacheHelper = new SceneCacheHelper();

    private SceneCacheManager() {
    }

    public static SceneCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (SceneCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SceneCacheManager();
                }
            }
        }
        return sInstance;
    }

    public SceneCacheHelper getSceneCacheHelper() {
        return mSceneCacheHelper;
    }

    public SceneCacheHelper getInstallerSceneModelCacheHelper() {
        return mInstallerSceneModelCacheHelper;
    }
}
