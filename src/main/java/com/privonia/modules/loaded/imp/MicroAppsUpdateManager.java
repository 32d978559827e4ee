/*
 * Fetches a micro app package with the engine HTTP client and unpacks it into the app's versioned
 * folder under MicroAppsManager's app folder. It reports the download to the caller's network
 * callback and the install outcome to a separate listener.
 */
package com.privonia.modules.loaded.imp;

import com.privonia.modules.engine.manager.MicroAppsManager;
import com.privonia.modules.engine.utils.ZipUtils;
import com.privonia.modules.loaded.callback.IMicroAppInstallListener;
import com.privonia.modules.loaded.callback.IXEngineNetProtocol;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a micro app package and installs it as &lt;appId&gt;/&lt;version&gt;.
 */
public class MicroAppsUpdateManager {
    /**
     * Eagerly created single instance; it holds no state of its own.
     */
    private static final MicroAppsUpdateManager INSTANCE = new MicroAppsUpdateManager();

    public static MicroAppsUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * callback and installListener are used without null checks, so both must be non-null.
     */
    public void downLoadMicroAppWithFullUrl(String url, String appId, int version, IXEngineNetProtocolCallback callback,
                                            IMicroAppInstallListener installListener) {
        // doRequest holds the whole package in memory, and its callbacks run on an OkHttp worker
        // thread, so unpacking also runs there, off the main thread.
        XEngineNetImpl.getInstance().doRequest(IXEngineNetProtocol.Method.GET, url, null, null, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The caller hears of the download before unpacking begins, so an onSuccess here
                // does not mean the install succeeded.
                callback.onSuccess(request, response);
                // For example, appId "demo" and version 3 give the folder "3" inside
                // getAppDir("demo").
                File dir = new File(MicroAppsManager.getInstance().getAppDir(appId), String.valueOf(version));
                try {
                    ZipUtils.unzip(response.getBody(), dir);
                } catch (IOException e) {
                    // A failed unpack reports false with an empty path. Files already extracted
                    // are left in place.
                    installListener.onIMicroAppInstallListener(false, "");
                    return;
                }
                String path = MicroAppsManager.getInstance().getMicroAppPath(appId, String.valueOf(version));
                // Success depends on getMicroAppPath finding the installed app. An empty path
                // reports false with that empty path.
                installListener.onIMicroAppInstallListener(!path.isEmpty(), path);
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                callback.onFailed(request, error);
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {
                callback.onDownLoadProgress(request, response, current, total, done);
            }

            // A GET sends no body, so upload progress is ignored.
            @Override
            public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {
            }
        });
    }
}
