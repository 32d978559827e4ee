/*
 * Entry screen for face capture. It shows the face image already on record, requires the agreement
 * box to be ticked and the face SDK to be initialised, and then opens either the liveness or the
 * detection capture screen. onCreate fills the shared liveness action list, binds the views and
 * starts SDK initialisation. The SDK's callbacks set mIsInitSuccess on the UI thread. onResume
 * fetches the stored face image every time the screen returns, so a face uploaded on a capture
 * screen can appear here afterwards.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallador.app.c.R;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.UploadImgResp;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.ui.BaseActivity;
import com.baidu.idl.face.platform.ui.FaceHomeAgreementActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the agreement link and the start button in onClick, while the back button has
 * its own inline listener.
 */
public class FaceUploadActivity extends BaseActivity implements  View.OnClickListener {
    private static final String TAG =FaceUploadActivity.class.getSimpleName();
    private Context mContext;
    private ImageView imgBack,imgFace;
    private CheckBox isCheckBox;
    /**
     * Written only by the SDK init callbacks; it stays false until initSuccess runs, so an early
     * tap on start gets a waiting toast.
     */
    private boolean mIsInitSuccess;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceupload);
        mContext = this;
        addActionLive();
        initView();
        // Initialisation finishes later in callbacks, so the start button checks mIsInitSuccess
        // instead of assuming the SDK is ready.
        initLicense();
    }

    /**
     * 设置活体动作
     */
    private void addActionLive() {
        // Clears the shared list first so a repeated onCreate does not add the actions twice;
        // seven actions are then added in order.
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);
        ExampleApplication.livenessList.add(LivenessTypeEnum.Mouth);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadRight);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadLeft);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadUp);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadDown);
        ExampleApplication.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
    }
    /**
     * FaceSDK 初始化
     */
    private void initLicense() {
        // The config is applied before initialize, so the SDK starts with these thresholds.
        setFaceConfig();
        // Both callbacks post their work to the UI thread, so mIsInitSuccess is written on the
        // thread that reads it in onClick.
        FaceSDKManager.getInstance().initialize(mContext, "YOUR_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "初始化成功");
                                mIsInitSuccess = true;
                            }
                        });
                    }
                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                                mIsInitSuccess = false;
                            }
                        });
                    }
                });
    }

    /*
    初始化界面
     */
    private void initView(){
        //请选择协议
        isCheckBox = findViewById(R.id.is_check_box);
        imgBack = findViewById(R.id.activity_faceupload_img_back);
        imgFace = findViewById(R.id.activity_faceupload_img_face);
        isCheckBox = findViewById(R.id.is_check_box);
        TextView faceAgreement = findViewById(R.id.face_agreement);
        faceAgreement.setOnClickListener(this);
        TextView butStartGather = findViewById(R.id.tv_start_gather);
        butStartGather.setOnClickListener(this);
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceUploadActivity.this.finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_my_member_center_bg);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        bd.getBitmap();
    }

    /**
     * 对相关参数设置
     */
    private void setFaceConfig() {
        // Edits the SDK's current config object and writes it back with setFaceConfig at the end
        // of this method.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setBlurnessValue(0.3f);
        config.setBrightnessValue(82f);
        config.setOcclusionValue(0.5f);
        config.setHeadPitchValue(8);
        config.setHeadYawValue(8);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setOpenMask(true);
        config.setMaskValue(0.7f);
        // The SDK's liveness actions come from this four-item list, not from
        // ExampleApplication.livenessList; random order and sound come from ExampleApplication
        // flags.
        List<LivenessTypeEnum> list = new ArrayList<>();
        list.add(LivenessTypeEnum.Eye);
        list.add(LivenessTypeEnum.Mouth);
        list.add(LivenessTypeEnum.HeadDown);
        list.add(LivenessTypeEnum.HeadLeftOrRight);
        config.setLivenessTypeList(list);
        config.setLivenessRandom(ExampleApplication.isLivenessRandom);
        config.setSound(ExampleApplication.isOpenSound);
        config.setScale(1.0f);
        config.setCropHeight(640);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the stored face on every resume, including the first, so the picture is
        // requested again after a capture screen closes.
        getFaceImg();
    }

    @Override
    public void onClick(View view) {
        // Uses two separate ifs, so a click on any view reaches the tracking call at the end
        // unless the start branch returns early.
        if (view.getId() == R.id.face_agreement) {
            startActivity(new Intent(mContext, FaceHomeAgreementActivity.class));
        }
        if(view.getId() == R.id.tv_start_gather) {
            boolean checked = isCheckBox.isChecked();
            if (!checked) {
                showToast("请先同意《人脸验证协议》");
                // The click is tracked here because the early return skips the tracking call at
                // the end of onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (!mIsInitSuccess) {
                showToast("初始化中，请稍候...");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            startCollect();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /*
    跳转开始采集
     */
    public void startCollect(){
        // ExampleApplication.isActionLive picks between the liveness screen, which runs the upload
        // chain, and the detection-only screen.
        if (ExampleApplication.isActionLive) {
            Intent intent = new Intent(mContext, FaceLivenessExpActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, FaceDetectExpActivity.class);
            startActivity(intent);
        }
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    /**
     * 获取已采集的人脸图片
     */
    private void getFaceImg(){
        XEngineNetRESTImpl netREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // GET with no params; on code 200 the data field holds the stored image address.
        netREST.get(NetResource.URL_FACE_GET, null, null, new IXEngineNetProtocolCallback() {

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                // An empty or non-JSON body is ignored without touching the image view.
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    LogUtils.d(TAG, "update-avatar:" + body);
                    UploadImgResp baseResp = JSON.parseObject(body, UploadImgResp.class);

                    if (baseResp.getCode() == 200) {
                        Log.i("getFaceImg", "人脸获取成功");
                        // A non-empty address is loaded with disk caching off, so a newly uploaded
                        // face is fetched fresh. The placeholder shows while loading and the
                        // default face icon shows on error.
                        if(baseResp != null && !TextUtils.isEmpty(baseResp.getData())) {
                            String imgUrl = baseResp.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgFace.setVisibility(View.VISIBLE);
                                    Glide.with(mContext).load(imgUrl)
                                            .placeholder(R.mipmap.icon_placeholder_face)
                                            .error(R.mipmap.icon_faceupload)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .override(480, 640).into(imgFace);
                                }
                            });
                        }
                        else{
                            // Code 200 with no address shows the default face icon, the same as a
                            // non-200 code below.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgFace.setVisibility(View.VISIBLE);
                                    Glide.with(mContext).load(R.mipmap.icon_faceupload).
                                            override(558, 555).into(imgFace);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgFace.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(R.mipmap.icon_faceupload).
                                        override(558, 555).into(imgFace);
                            }
                        });
                        Log.i("getFaceImg", "人脸获取失败");
                    }
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentBytes, long totalBytes, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentBytes, long totalBytes, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                // A failed request is only logged; imgFace keeps whatever it showed before.
                Log.i("getFaceImg", "获取人脸图片报错" + error);
            }
        });
    }
}
