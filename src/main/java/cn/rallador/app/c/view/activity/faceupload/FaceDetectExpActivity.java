/*
 * Extends the face detection screen. When detection finishes successfully, it posts the captured
 * base64 image to the face upload endpoint, then opens the success or failure screen depending on
 * the response code and closes itself. A detection timeout instead shows a non-cancelable dialog
 * whose callbacks either resume detection or finish the activity. The scaled bitmap made in
 * onCreate is written to the app files directory as face.png once the upload has started. The
 * upload itself sends the original string mBmpStr, which both result paths also hand to
 * IntentUtils.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.UploadFaceReq;
import cn.rallador.app.c.netresp.UploadImgResp;
import cn.rallador.app.c.utils.ImageUtils;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.HashMap;

public class FaceDetectExpActivity extends FaceDetectActivity implements TimeoutDialog.OnTimeoutDialogClickListener {

    private Bitmap bmp;
    private TimeoutDialog mTimeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExampleApplication.addDestroyActivity(this, "FaceDetectExpActivity");
        // mBmpStr comes from the superclass; it is decoded and then scaled to a 200dp square, for
        // example 600px on a screen of density 3.0, so face.png is stored at that size rather than
        // the capture size.
        bmp = ImageUtils.base64ToBitmap(mBmpStr);
        bmp = FaceSDKManager.getInstance().scaleImage(bmp, DensityUtils.dip2px(getApplicationContext(), 200), DensityUtils.dip2px(getApplicationContext(), 200));;
    }

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
        // The upload runs only on an OK status once mIsCompletion is set; face.png is saved right
        // after the request is started, not after it succeeds.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            uploadFace();
            String printTxtPath = getApplicationContext().getFilesDir().getAbsolutePath();
            ImageUtils.saveImage(bmp,printTxtPath,"face.png");
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // On timeout the background view, when present, is shown behind the dialog;
            // onRecollect hides it again.
            if (mViewBg!=null){
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must pick recollect
     * or return; onPause is called by hand to run the superclass pause logic while it is open, and
     * onRecollect balances it with onResume.
     */
    private void showMessageDialog() {
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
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
        if (mViewBg!=null){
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

    private void uploadFace() {
        // The loading dialog is hidden in onFailed and as soon as onSuccess starts.
        DialogHelper.showLoadingDialog(this, "上传中...", -1);
        XEngineNetRESTImpl engineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        ProjectBean currentProject = ConfigStore.getInstance().getCurrentProject();
        UploadFaceReq uploadFaceReq = new UploadFaceReq();
        // The image is attached only when a current project with a non-null id exists; otherwise a
        // request without the image is still posted.
        if (currentProject != null && currentProject.getProjectId()!=null) {
            uploadFaceReq.setImgBase64(mBmpStr);
        }

        String url = NetResource.URL_FACE_UPLOAD;

        // No extra params or headers are passed; the request body is the JSON form of
        // uploadFaceReq.
        engineNetREST.post(url, null, null, JSON.toJSONString(uploadFaceReq), new IXEngineNetProtocolCallback() {
            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readed, long fullSize,
                                           boolean finish) {
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long writed, long fullSize, boolean finish) {
            }

            @Override
            public void onFailed(XEngineNetRequest request, String description) {
                Log.i("uplaodFace", "人脸图片上传报错" + description);
                // A network failure is only logged; the activity stays open with no further
                // navigation.
                DialogHelper.hideDialog();
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // An empty or non-JSON body only hides the loading dialog.
                DialogHelper.hideDialog();
                String read = FileUtils.readInputSteam(response.getBody());

                if(!TextUtils.isEmpty(read)){
                    if (Utils.isJsonObject(read)) {
                        LogUtils.d(TAG, "update-avatar:" + read);
                        UploadImgResp uploadImgResp = JSON.parseObject(read, UploadImgResp.class);

                        // Only a code of 200 counts as success, and any other code goes to
                        // CollectionFailActivity. Both branches keep mBmpStr in IntentUtils for
                        // the next screen and finish this one, and only the success intent carries
                        // the destroyType extra naming this activity.
                        if (uploadImgResp.getCode()==200) {
                            Log.i("uplaodFace", "人脸图片上传成功");
                            IntentUtils.getInstance().setBitmap(mBmpStr);
                            Intent intent = new Intent(FaceDetectExpActivity.this, CollectionSuccessExpActivity.class);
                            intent.putExtra("destroyType","FaceDetectExpActivity");
                            startActivity(intent);
                            finish();
                        } else {
                            Log.i("uplaodFace", "人脸图片上传失败");
                            IntentUtils.getInstance().setBitmap(mBmpStr);
                            startActivity(new Intent(FaceDetectExpActivity.this,CollectionFailActivity.class));
                            finish();
                        }
                    }
                }
            }
        });
    }
}
