/*
 * Stand-in for the AppUpdate library (azhon): downloads the new apk into the download folder (plain
 * HTTP GET); installing is left to the system, which has no installer here.
 */
package com.azhon.appupdate.manager;

import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String downloadPath;
    private String apkName;
    private String apkUrl;
    private String apkDescription;
    private String apkVersionName;
    private int apkVersionCode;
    private int smallIcon;
    private String authorities;
    private UpdateConfiguration configuration;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadPath = this.context.getExternalCacheDir() != null
                ? this.context.getExternalCacheDir().getPath() : this.context.getCacheDir().getPath();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setDownloadPath(String path) {
        downloadPath = path;
        return this;
    }

    public DownloadManager setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadManager setApkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public DownloadManager setApkDescription(String description) {
        apkDescription = description;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int code) {
        apkVersionCode = code;
        return this;
    }

    public DownloadManager setApkVersionName(String name) {
        apkVersionName = name;
        return this;
    }

    public DownloadManager setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    /** Starts the download on a worker thread. */
    public void download() {
        // Only the URL and name are checked, and a failed fetch just deletes the partial file with
        // no callback. apkVersionCode, smallIcon, authorities and the configuration are never read
        // here, whereas AppUpdate uses them to offer its update dialog, show a progress
        // notification and install through a FileProvider.
        if (apkUrl == null || apkName == null) {
            return;
        }
        new Thread(() -> {
            File dir = new File(downloadPath);
            dir.mkdirs();
            try (InputStream in = new URL(apkUrl).openStream(); OutputStream out = new FileOutputStream(new File(dir, apkName))) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } catch (Exception ignored) {
                new File(dir, apkName).delete();
            }
        }, "apk-download").start();
    }
}
