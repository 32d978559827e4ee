/*
 * Starts engine web pages with their URL, navbar flag and page config as intent extras, and keeps
 * a list of registered pages so exitAllXWebPage can finish them all. A single shared instance
 * holds the list. add, remove and the snapshot are synchronized on it.
 */
package com.privonia.modules.engine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privonia.modules.engine.activity.XEngineWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens engine web pages and keeps the open ones, so the shell can close them all.
 */
public class XEngineWebActivityManager {
    /**
     * Eagerly created single instance shared by all callers.
     */
    private static final XEngineWebActivityManager INSTANCE = new XEngineWebActivityManager();
    /**
     * Guarded by this object's lock. It holds strong references to activities until remove is
     * called for them.
     */
    private final List<XEngineWebActivity> activities = new ArrayList<>();

    public static XEngineWebActivityManager sharedInstance() {
        return INSTANCE;
    }

    public void startH5EngineActivity(Context context, String url, boolean hideNavbar, String pageConfig) {
        Intent intent = new Intent(context, XEngineWebActivity.class);
        intent.putExtra(XEngineWebActivity.EXTRA_URL, url);
        intent.putExtra(XEngineWebActivity.EXTRA_HIDE_NAVBAR, hideNavbar);
        intent.putExtra(XEngineWebActivity.EXTRA_PAGE_CONFIG, pageConfig);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public synchronized List<XEngineWebActivity> getActivityList() {
        // Returns a copy made under the lock, so callers can iterate while add or remove run.
        return new ArrayList<>(activities);
    }

    public void exitAllXWebPage() {
        // Loops over a snapshot, so the list may change while pages finish.
        for (XEngineWebActivity a : getActivityList()) {
            a.finish();
        }
    }

    public synchronized void add(XEngineWebActivity activity) {
        activities.add(activity);
    }

    public synchronized void remove(XEngineWebActivity activity) {
        activities.remove(activity);
    }
}
