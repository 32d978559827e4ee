/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform):
 * the capture screen. With no camera here, capture ends at once with DetectRemindCodeTimeout (no face
 * seen); mBmpStr stays empty. */
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceLivenessActivity extends BaseActivity {
    public static final String TAG = "FaceLivenessActivity";
    protected View mViewBg;
    protected SurfaceView mSurfaceView;
    protected String mBmpStr;
    protected boolean mIsCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mSurfaceView = new SurfaceView(this);
        mViewBg = new View(this);
        mViewBg.setVisibility(View.GONE);
        root.addView(mSurfaceView);
        root.addView(mViewBg);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsCompletion = false;
        // Posted on every resume, so the subclass gets a fresh timeout with empty image maps and a
        // liveness count of 0 each time the screen comes back.
        getWindow().getDecorView().post(() -> onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "no camera", new HashMap<>(), new HashMap<>(), 0));
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                   HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
    }
}
