/*
 * Drives the house-certification screen: it gets a certificate photo from the camera or gallery,
 * shows it, uploads files, asks for a phone verification code and submits the certification
 * request through `IdentifyManager`. Taking a photo is split across two calls. `takePhoto` creates
 * `mImageFile` and launches the camera, and `dealCapture` later reads that same field when the
 * result comes back. Both image paths end in `dealCrop`, which shows whatever `mCropedFile` holds.
 * Each network callback checks `isViewValid` before it touches the view, because the screen may be
 * gone by the time the response arrives.
 */
package cn.aldevia.mine.house.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Pair;

import androidx.core.content.FileProvider;

import cn.aldevia.base.helper.ImagePickHelper;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.mine.MineConstants;
import cn.aldevia.mine.R;
import cn.aldevia.mine.house.contract.HouseIdentifyContract;
import cn.aldevia.mine.manager.IdentifyManager;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;

import java.io.File;
import java.util.List;

public class HouseIdentifyPresenterImpl extends BasePresenter<HouseIdentifyContract.HouseIdentifyView> implements
        HouseIdentifyContract.HouseIdentifyPresenter {
    /**
     * Path of the image to display. It is set either by `dealCapture` (camera) or by `startCrop`
     * (gallery), and it must be set before `dealCrop` runs, since `dealCrop` dereferences it.
     */
    private File mCropedFile;
    /**
     * Camera output file created in `takePhoto`. It stays null until that runs, and `dealCapture`
     * treats null as a failed capture.
     */
    private File mImageFile;

    public HouseIdentifyPresenterImpl(HouseIdentifyContract.HouseIdentifyView houseIdentifyView) {
        super(houseIdentifyView);
    }

    @Override
    public void submitHouseIdentify(boolean isUnitaryCertificate, String houseId, List<String> certificates, List<String> certificateFileIds,int certificateType, String certificateId, String name, int identityWay, int role, String verifyCode, String phone) {
        // `applyHouseCertification` takes `verifyCode` before `role`, so these arguments are
        // passed in a different order from this method's parameters; keep that order if either
        // signature changes.
        IdentifyManager.getInstance().applyHouseCertification(isUnitaryCertificate,houseId, certificates, certificateFileIds,certificateType,certificateId,
                name,identityWay,verifyCode,role,
                phone, new OnResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Responses arrive asynchronously, so the view is only touched while it is
                        // still valid; otherwise the result is dropped.
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().identitySuccess(result);
                        }
                    }
                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showTipMsg(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void selectPicture() {
        // The first listener belongs to the take-photo action and the second to the
        // select-from-album action, matching the order of the two string resources.
        DialogUtil.actionSheet(getView().getActivity(),
                0, 0,
                R.string.cancel,
                R.string.take_photo,
                R.string.select_from_album,
                null,
                new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Capturing needs both storage and camera permission; if either one is
                        // missing, both are requested together.
                        if (getView().getActivity().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && getView()
                                .getActivity()
                                .checkPermission(Manifest.permission.CAMERA)) {
                            takePhoto();
                        } else {
                            requestCapturePermission();
                        }
                    }
                }, new CocoaDialogAction.OnClickListener() {

                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Picking from the album only needs storage permission.
                        if (!(getView().getActivity()
                                .checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            requestPickPermission();
                        } else {
                            pickPhoto();
                        }
                    }
                }).show();
    }

    @Override
    public void dealCapture() {
        // Reached when the camera result comes back on an instance where `takePhoto` never ran, or
        // ran on a lost instance; the user gets a failure tip and nothing is shown.
        if (mImageFile == null) {
            if (getView() != null) {
                getView().showTipMsg("获取照片失败");
            }
            return;
        }
        // No cropping happens here; the displayed file is simply the captured file's own path.
        mCropedFile = new File(mImageFile.getAbsolutePath());
        dealCrop();
    }

    @Override
    public void dealPick(Intent data) {
        // `data` must be non-null. A null URI inside it is reported as a failure by `startCrop`.
        Uri uri = data.getData();
        startCrop(uri);
    }

    @Override
    public void dealCrop() {
        getView().showSelectedPicture(mCropedFile.getAbsolutePath());
    }

    /**
     * The file name is the current time in milliseconds, e.g. 1234567 gives "1234567.jpg" in the
     * app cache directory, so successive captures do not overwrite each other.
     */
    public void takePhoto() {
        mImageFile = FileUtil.createFile(System.currentTimeMillis() + ".jpg",
                FileUtil.getAppCacheDir(getView().getActivity()));
        Uri dst;
        // From API 24 a plain file URI handed to another app throws `FileUriExposedException`, so
        // a `FileProvider` content URI is used. The authority must match the provider declared for
        // the app.
        if (Build.VERSION.SDK_INT >= 24) {
            dst = FileProvider.getUriForFile(getView().getActivity(), MineConstants.FILE_PROVIDER, mImageFile);
        } else {
            dst = Uri.fromFile(mImageFile);
        }
        ImagePickHelper.startCapture(getView().getActivity(), dst);
    }

    public void pickPhoto() {
        ImagePickHelper.startPick(getView().getActivity());
    }

    private void requestCapturePermission()
    {
        // Runtime permission requests only exist from API 23. Below that, the settings dialog is
        // shown instead. The value 16 is the request code delivered back with the permission
        // result.
        if (Build.VERSION.SDK_INT >= 23)
        {
            getView().getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                    16);
        }
        else
        {
            showPermissionDeniedDialog();
        }
    }

    private void requestPickPermission()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            // Uses request code 256, so its result can be told apart from the capture request's.
            getView().getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    256);
        }
        else
        {
            showPermissionDeniedDialog();
        }
    }

    /**
     * 获取uri的本地路径，启动剪切
     *
     */
    private void startCrop(Uri uri) {
        // The URI is resolved to a local file path and shown as is. A null URI only produces a
        // tip, and `mCropedFile` keeps its previous value.
        if (uri != null) {
            mCropedFile = new File(FileUtil.getFilePathByUri(getView().getActivity(), uri));
            dealCrop();
        } else if (getView() != null) {
            getView().showTipMsg("获取照片失败");
        }
    }

    /**
     * 显示权限弹窗
     */
    public void showPermissionDeniedDialog() {
        DialogUtil.alert(getView().getActivity(), R.string.alert,
                R.string.header_permission_denied,
                R.string.cancel,
                R.string.go_to_open,
                null,
                new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Opens this app's details page in system settings so the user can grant
                        // the permission by hand. The `package` scheme URI built from the package
                        // name is what this settings action expects.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getView().getActivity().getPackageName(), null);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getView().getActivity().startActivity(intent);
                    }
                }).show();
    }

    /**
     * 查詢手機號碼是否為業主
     */
    @Override
    public void getIdentityVerify(String houseId, String phoneNum) {
        // The dialing prefix is fixed to "+86" for every lookup.
        IdentifyManager.getInstance().getHouseIdentityVerify(houseId, phoneNum, "+86", new OnResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().showVerifyCode(result);
                        }
                    }
                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            // One specific error code is replaced with a fixed message; any other
                            // failure shows the server's message.
                            String s = code == 40311050
                                    ? "该手机号码不是当前房屋的业主的手机号码"
                                    : errorMsg;
                            getView().showTipMsg(s);
                        }
                    }
                });
    }


    @Override
    public void uploadFile(final int position, final String localPath) {
        // `position` and `localPath` are echoed back so the view can match the result to the slot
        // that started the upload.
        IdentifyManager.getInstance().uploadFiles(getContext(), localPath, new OnResponseCallback<Pair<String, String>>() {
                    @Override
                    public void onSuccess(Pair<String, String> resultPair) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showUploadUrl(position, localPath, resultPair);
                        }
                    }
                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showTipMsg(errorMsg);
                            // On failure `showUploadUrl` is still called, with a null pair, so the
                            // view hears about that position either way.
                            getView().showUploadUrl(position, localPath, null);
                        }
                    }
                });
    }
}
