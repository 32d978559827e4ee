/*
 * Maps an openId and a version to a folder under the app's files directory, using "latest" when
 * the version is empty. getWgtDir only builds the path and creates nothing. isWgtExit treats a
 * folder with at least one entry as installed, and saveUniApp unzips a stream into that folder.
 */
package com.privonia.modules.loaded.jsapi;

import android.text.TextUtils;

import com.privonia.modules.engine.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import cn.rallador.app.c.TimesCApplication;

/**
 * Stored uni-app packages (.wgt): files/xengine/wgt/&lt;openId&gt;/&lt;version|latest&gt;/.
 */
public class WgtManager {
    private static final WgtManager INSTANCE = new WgtManager();

    public static WgtManager getInstance() {
        return INSTANCE;
    }

    public File getWgtDir(String openId, String version) {
        File root = new File(TimesCApplication.getMyApplication().getFilesDir(), "xengine/wgt");
        return new File(new File(root, openId), TextUtils.isEmpty(version) ? "latest" : version);
    }

    public boolean isWgtExit(String openId, String version) {
        // list() returns null when the folder does not exist, so a missing folder and an empty
        // folder both answer false.
        String[] files = getWgtDir(openId, version).list();
        return files != null && files.length > 0;
    }

    /** Unpacks the package; its folder, or "" when it could not be stored. */
    public String saveUniApp(InputStream in, String openId, String version) {
        File dir = getWgtDir(openId, version);
        try {
            ZipUtils.unzip(in, dir);
        } catch (IOException e) {
            return "";
        }
        return dir.getAbsolutePath();
    }
}
