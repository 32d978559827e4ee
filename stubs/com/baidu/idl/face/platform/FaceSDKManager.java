/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform):
 * there is no licence server here, so initialize always answers a refused licence; the capture
 * screens can therefore not be used. scaleImage is plain bitmap scaling. */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    public static final int ERR_LICENSE = -10;
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig config = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFile, IInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.initFailure(ERR_LICENSE, "license refused: " + licenseId));
    }

    public FaceConfig getFaceConfig() {
        return config;
    }

    public void setFaceConfig(FaceConfig config) {
        this.config = config;
    }

    public Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
