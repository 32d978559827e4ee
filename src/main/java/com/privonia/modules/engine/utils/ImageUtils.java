/*
 * Saves a picture from a URL into the app's own pictures folder by handing the engine's HTTP
 * client a target path, then shows a toast on success or failure.
 */
package com.privonia.modules.engine.utils;

import android.content.Context;
import android.os.Environment;

import com.privonia.modules.loaded.callback.IXEngineNetProtocol;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Image helpers of the engine.
 */
public class ImageUtils {

    /** Downloads the picture at url into the pictures folder and tells the user. */
    public static void savePictureByUrl(Context context, String url) {
        // getExternalFilesDir returns null when shared storage is not available, so the picture
        // falls back to internal storage. Both folders are app-specific.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond share one file. The extension is .jpg whatever the server sends.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        Map<String, String> files = new HashMap<>();
        // doDownloadFile reads its target from the "path" key, so this key must match exactly.
        files.put("path", file.getAbsolutePath());
        XEngineNetImpl.getInstance().doDownloadFile(IXEngineNetProtocol.Method.GET, url, null, files, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // Network callbacks run on OkHttp worker threads, so the toast goes through
                // showThreadToast, which posts to the main thread.
                ToastUtils.showThreadToast("图片已保存");
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                ToastUtils.showThreadToast("图片保存失败");
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {
            }
        }, null);
    }
}
