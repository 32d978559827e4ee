/*
 * Runs the face liveness capture from the face SDK's base activity. When capture finishes with
 * status OK, it uploads the captured image through a chain of three requests, then opens a success
 * or failure screen. onLivenessCompletion starts the chain with getUploadFaceUrl, which stores the
 * returned address in uploadFaceUrl. aLiUploadFace posts the base64 image in mBmpStr and the
 * user's phone to that address, and keeps the returned address in imageBackUrl. uploadFace sends
 * that address to the face endpoint. Each step runs only from the success callback of the one
 * before, and a timeout status shows TimeoutDialog instead.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.UploadFaceReq;
import cn.rallador.app.c.netresp.UploadImgResp;
import cn.rallador.app.c.utils.ImageUtils;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.HashMap;

/**
 * Implements the timeout dialog's listener, so the dialog's retry and return buttons call back
 * into onRecollect and onReturn here.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener {

    /**
     * Bitmap decoded from the captured base64 image, kept so the frame can stay as the camera
     * surface background while the upload runs.
     */
    private Bitmap bmp;
    private TimeoutDialog mTimeoutDialog;
    private String imageUrl;
    /**
     * Set by aLiUploadFace from the response's image address and read by uploadFace; a null or
     * empty value stops the chain at step two.
     */
    private String imageBackUrl;//上传后返回的图片地址
    /**
     * Address returned as data by the first request; the base64 image is posted to it. A null or
     * empty value ends the chain with a toast.
     */
    private String uploadFaceUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExampleApplication.addDestroyActivity(FaceLivenessExpActivity.this, "FaceLivenessExpActivity");
    }


    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        // The base class handles the result first; the branches below then read mIsCompletion and
        // mBmpStr, which are inherited fields.
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount);
        // The upload starts only when the status is OK and mIsCompletion is true; any other status
        // except the remind-code timeout gets no handling here beyond the super call.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            //获取上传图片链接
            getUploadFaceUrl();
            DialogHelper.showLoadingDialog(FaceLivenessExpActivity.this, "上传中...", -1L);
            // Decodes the same base64 string that aLiUploadFace later sends, and sets it as the
            // surface background so the captured face stays on screen during the upload.
            bmp = ImageUtils.base64ToBitmap(mBmpStr);
            Drawable drawable = new BitmapDrawable(bmp);
            mSurfaceView.setBackground(drawable);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                // The background view is shown behind the timeout dialog; onRecollect hides it
                // again.
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }
    }

    /**
     * Builds a fresh TimeoutDialog each time, which neither back nor an outside touch can cancel,
     * so the user must pick retry or return. It then calls onPause directly, which onRecollect
     * matches with onResume.
     */
    private void showMessageDialog() {
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(FaceLivenessExpActivity.this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        onResume();
    }

    @Override
    public void onReturn() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        finish();
    }

    /**
     * 获取上传图片链接(人脸上传用)
     */
    private void getUploadFaceUrl() {
        // Step one of the upload chain. The loading dialog is hidden whenever the chain ends here:
        // on an error code, an empty or non-JSON body, code 200 with empty data, or a failed
        // request.
        XEngineNetRESTImpl netREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // Sends a GET with no params or headers; the reply's code and data field decide whether
        // the chain goes on to aLiUploadFace.
        netREST.get(NetResource.URL_GET_FACE_UPLOAD_URL, null, null, new IXEngineNetProtocolCallback() {

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    LogUtils.d(TAG, "update-avatar:" + body);
                    UploadImgResp baseResp = JSON.parseObject(body, UploadImgResp.class);
                    // Only code 200 with a non-empty data string continues. Each failure branch
                    // posts the same toast to the UI thread and hides the loading dialog.
                    if (baseResp.getCode() == 200) {
                        uploadFaceUrl = baseResp.getData();
                        if (uploadFaceUrl != null && !uploadFaceUrl.isEmpty()) {
                            // Called from inside this callback after uploadFaceUrl is assigned, so
                            // aLiUploadFace always reads the fresh address.
                            aLiUploadFace();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showCenterToast("获取上传图片链接失败");
                                }
                            });
                            DialogHelper.hideDialog();
                        }

                    } else {
                        //获取上传图片地址失败弹框
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCenterToast("获取上传图片链接失败");
                            }
                        });
                        DialogHelper.hideDialog();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showCenterToast("获取上传图片链接失败");
                        }
                    });
                    DialogHelper.hideDialog();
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenterToast("获取上传图片链接失败");
                    }
                });
                DialogHelper.hideDialog();
            }
        });
    }

    /**
     * 上传图片到获取的链接
     */
    private void aLiUploadFace() {
        // Reads the stored user for the phone number; the request body pairs it with the base64
        // image in mBmpStr.
        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        XEngineNetRESTImpl netREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        UploadFaceReq faceReq = new UploadFaceReq();
        faceReq.setImage_base64(mBmpStr);
        faceReq.setPhone(userBean.getPhone());
        // Posts the JSON body to the address fetched in step one, not to a fixed resource; the
        // progress callbacks are left empty.
        netREST.post(uploadFaceUrl, null, null, JSON.toJSONString(faceReq), new IXEngineNetProtocolCallback() {

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    LogUtils.d(TAG, "update-avatar:" + body);
                    UploadImgResp baseResp = JSON.parseObject(body, UploadImgResp.class);
                    // Step two continues only on code 200 with a non-empty image address;
                    // otherwise it shows the upload-failed toast and hides the dialog.
                    if (baseResp.getCode() == 200) {

                        imageBackUrl = baseResp.getImageUrl();
                        if (imageBackUrl != null && !imageBackUrl.isEmpty()) {
                            // uploadFace reads imageBackUrl, so it is called only after that field
                            // has been set just above.
                            uploadFace();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showCenterToast("上传图片失败");
                                }
                            });
                            DialogHelper.hideDialog();
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCenterToast("上传图片失败");
                            }
                        });
                        DialogHelper.hideDialog();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showCenterToast("上传图片失败");
                        }
                    });
                    DialogHelper.hideDialog();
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenterToast("上传图片失败");
                    }
                });
                DialogHelper.hideDialog();
            }
        });
    }

    /**
     * 人脸图片上传
     */
    private void uploadFace() {
        XEngineNetRESTImpl netREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        UploadFaceReq faceReq = new UploadFaceReq();
        // The image address from step two goes in the imgBase64 field, in place of the image data
        // itself.
        faceReq.setImgBase64(imageBackUrl);

        netREST.post(NetResource.URL_FACE_UPLOAD, null, null, JSON.toJSONString(faceReq), new IXEngineNetProtocolCallback() {

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                    LogUtils.d(TAG, "update-avatar:" + body);
                    UploadImgResp baseResp = JSON.parseObject(body, UploadImgResp.class);
                    // Code 200 hands the captured image to IntentUtils and opens the success
                    // screen, and any other code opens the failure screen instead. In both cases
                    // the dialog is hidden and this activity finishes.
                    if (baseResp.getCode() == 200) {
                        //到成功界面
                        Log.i("uplaodFace", "人脸图片上传成功");
                        IntentUtils.getInstance().setBitmap(mBmpStr);
                        Intent intent = new Intent(FaceLivenessExpActivity.this, CollectionSuccessExpActivity.class);
                        intent.putExtra("destroyType", "FaceDetectExpActivity");
                        startActivity(intent);
                        DialogHelper.hideDialog();
                        finish();

                    } else {
                        //到失败界面
                        Log.i("uplaodFace", "人脸图片上传失败");
                        IntentUtils.getInstance().setBitmap(mBmpStr);
                        Intent intent = new Intent(FaceLivenessExpActivity.this, CollectionFailActivity.class);
                        intent.putExtra("destroyType", "FaceDetectExpActivity");
                        if (baseResp != null) {
                            // Appends a full-width comma to the server message shown on the
                            // failure screen; for example, a message "X" becomes "X，".
                            intent.putExtra("message", baseResp.getMessage() + "，");
                        } else {
                            intent.putExtra("message", "");
                        }
                        startActivity(intent);
                        DialogHelper.hideDialog();
                        finish();
                    }
                } else {
                    // An empty or non-JSON reply only hides the dialog: no toast and no screen
                    // change, so this activity stays open.
                    DialogHelper.hideDialog();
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
                // A failed request opens the failure screen with an empty message and finishes
                // this activity, the same as the error-code path without a message.
                Log.i("uplaodFace", "人脸图片上传报错" + error);
                IntentUtils.getInstance().setBitmap(mBmpStr);
                Intent intent = new Intent(FaceLivenessExpActivity.this, CollectionFailActivity.class);
                intent.putExtra("destroyType", "FaceDetectExpActivity");
                intent.putExtra("message", "");
                startActivity(intent);
                DialogHelper.hideDialog();
                finish();
            }
        });
    }
}
