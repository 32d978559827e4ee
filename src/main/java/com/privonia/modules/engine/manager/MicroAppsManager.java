/*
 * Finds installed micro apps under the app's files directory: one folder per app id, with one
 * subfolder per version. A version counts as installed only when its folder holds an index.html
 * file. Paths come back as absolute strings, and an empty string means nothing was found.
 */
package com.privonia.modules.engine.manager;

import android.content.Context;

import java.io.File;

import cn.rallador.app.c.TimesCApplication;

/**
 * Installed micro apps: files/xengine/microapps/&lt;appId&gt;/&lt;version&gt;/ with an index.html.
 */
public class MicroAppsManager {
    private static final MicroAppsManager INSTANCE = new MicroAppsManager();

    public static MicroAppsManager getInstance() {
        return INSTANCE;
    }

    public File getAppDir(String appId) {
        Context context = TimesCApplication.getMyApplication();
        // Takes the context from the application singleton, so callers need not pass one.
        return new File(new File(context.getFilesDir(), "xengine/microapps"), appId);
    }

    /** The newest installed version's folder, or "" when none is installed. */
    public String getMicroAppPath(String appId) {
        File[] versions = getAppDir(appId).listFiles();
        File best = null;
        if (versions != null) {
            for (File v : versions) {
                // Versions compare as whole numbers, so "10" beats "9". A name that is not a
                // number ranks as -1. On a tie, the first folder listed is kept.
                if (new File(v, "index.html").isFile() && (best == null || version(v.getName()) > version(best.getName()))) {
                    best = v;
                }
            }
        }
        return best == null ? "" : best.getAbsolutePath();
    }

    /** That version's folder, or "" when it is not installed. */
    public String getMicroAppPath(String appId, String version) {
        File dir = new File(getAppDir(appId), version);
        // Looks for the exact folder name given, so "010" and "10" are different versions here.
        return new File(dir, "index.html").isFile() ? dir.getAbsolutePath() : "";
    }

    private static long version(String name) {
        try {
            return Long.parseLong(name);
        } catch (NumberFormatException e) {
            // The -1 rank lets non-numeric folders still be chosen, but only when no folder with a
            // non-negative number qualifies.
            return -1;
        }
    }
}
