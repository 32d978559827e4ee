/*
 * Keeps a process-wide list of live activities in creation order and lets code queue actions for
 * the next activity to appear. After registerCallback installs the single instance, every created
 * activity is appended and every destroyed one removed. Queued ActionRunnables are moved onto the
 * next created activity's class name, run when that activity resumes, then dropped. The static
 * helpers read the list under its own lock to give the first, last or all activities, or to finish
 * every activity except one class.
 */
package cn.aldevia.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.aldevia.base.interfaces.ActionRunnable;
import cn.aldevia.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生命周期回调代理
 */
public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by the first registerCallback; while it is null, registerNextPageActionRunnable drops
     * whatever it is given.
     */
    static BaseActivityLifecycleCallbacks sInstance;
    /**
     * Live activities, oldest first, guarded by synchronizing on the list itself.
     */
    static final ArrayList<Activity> sActivities = new ArrayList<>();
    /**
     * Actions waiting for the next created activity; emptied when they are handed to it.
     */
    static final List<ActionRunnable<Activity>> sActionRunnable = new ArrayList<>();
    /**
     * Pending actions per activity class name, created lazily and used only by the three private
     * helpers that the lifecycle callbacks call.
     */
    private Map<String, List<ActionRunnable<Activity>>> activityRunnable;

    /**
     * Synchronized so two concurrent first calls cannot both create and register an instance;
     * later calls do nothing, even with another BaseApp.
     */
    public synchronized static void registerCallback(BaseApp baseApp) {
        if (sInstance == null) {
            sInstance = new BaseActivityLifecycleCallbacks();
            baseApp.getApplication().registerActivityLifecycleCallbacks(sInstance);
        }
    }

    static void registerNextPageActionRunnable(ActionRunnable<Activity> runnable) {
        if (sInstance != null) {
            synchronized (sActionRunnable) {
                sActionRunnable.add(runnable);
            }
        }
    }

    static void removeAllActivityExcept(Class<? extends Activity> clazz) {
        try {
            List<Activity> temp;
            synchronized (sActivities) {
                // The copy is taken under the lock and iterated outside it, so onActivityDestroyed
                // can remove entries while activities are finishing.
                temp = new ArrayList<>(sActivities);
            }
            for (Activity act : temp) {
                if (act != null) {
                    // The match is by exact class, so a subclass of clazz is finished too;
                    // activities already destroyed are skipped.
                    if (act.getClass() != clazz && !act.isDestroyed()) {
                        act.finish();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    static boolean isNoneActivity() {
        return sActivities.isEmpty();
    }

    static Activity getCurrentActivity() {
        synchronized (sActivities) {
            if (!sActivities.isEmpty()) {
                // The last entry is the most recently created activity that is still alive, which
                // need not be the one in front.
                return sActivities.get(sActivities.size() - 1);
            }
        }
        return null;
    }

    static Activity getFirstActivity() {
        synchronized (sActivities) {
            if (!sActivities.isEmpty()) {
                return sActivities.get(0);
            }
        }
        return null;
    }

    static List<Activity> getAllActivitys() {
        synchronized (sActivities) {
            // Returns a copy, so callers may change it without touching the tracked list.
            return new ArrayList<>(sActivities);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (sActivities) {
            sActivities.add(activity);
        }
        // Moves any queued actions onto this activity's class before its first resume.
        checkActivityActionRunnable(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The first resume runs the actions attached to this class and drops them; later resumes
        // find nothing.
        doActivityActionRunnable(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (sActivities) {
            sActivities.remove(activity);
        }
        // Drops actions still attached to this class when an activity dies before it resumes.
        releaseActivityActionRunnable(activity);
    }

    private void checkActivityActionRunnable(Activity activity) {
        synchronized (sActionRunnable) {
            if (sActionRunnable.size() > 0) {
                // Example: two actions are queued and then activity X is created, so X's list
                // gains both and the queue empties, leaving none for the next activity. Keying by
                // class name means a second live instance of X shares that same list.
                String className = activity.getClass().getName();
                if (activityRunnable == null) {
                    activityRunnable = new HashMap<>();
                }
                List<ActionRunnable<Activity>> list = activityRunnable.get(className);
                if (list == null) {
                    list = new ArrayList<>();
                    activityRunnable.put(className, list);
                }
                list.addAll(sActionRunnable);
                sActionRunnable.clear();
                LogUtil.d("base application attach action runnable 2 activity->" + className);
            }
        }
    }

    private void doActivityActionRunnable(Activity activity) {
        String className = activity.getClass().getName();
        if (activityRunnable != null && activityRunnable.size() > 0) {
            List<ActionRunnable<Activity>> list = activityRunnable.get(className);
            if (list != null && list.size() > 0) {
                for (ActionRunnable<Activity> item : list) {
                    item.run(activity);
                }
            }
            // The entry is removed even when its list is empty, so a batch attached to a class
            // runs at most once.
            activityRunnable.remove(className);
            LogUtil.d("base application detach action runnable from activity->" + className);
        }
    }

    private void releaseActivityActionRunnable(Activity activity) {
        String className = activity.getClass().getName();
        if (activityRunnable != null && activityRunnable.size() > 0) {
            // Removal goes by class name, so it also clears actions meant for another live
            // instance of the same class.
            activityRunnable.remove(className);
            LogUtil.e("this's should not happened. base application remove action runnable from activity->" + className);
        }
    }
}
