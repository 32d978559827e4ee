/*
 * Drives ID-card certification: it offers camera or album, checks storage and camera permissions,
 * launches capture or pick, then crop, and later uploads each side and submits. The activity calls
 * back as results return, so the order is takePhoto then dealCapture, or pickPhoto then dealPick,
 * followed by dealCrop once the crop has written mCropedFile. Upload ids for front and back are
 * held in fields until submit passes them to apply. apply sends either the auto or the manual
 * certification request, chosen by a config flag.
 */
package cn.aldevia.mine.identity.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.helper.ImagePickHelper;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.estate.api.models.userapi.UserIdentifyCertificate;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.MineConstants;
import cn.aldevia.mine.R;
import cn.aldevia.mine.api.converter.UserIdentifyCertificate2IdentifyConverter;
import cn.aldevia.mine.identity.contract.IdentityContract;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.view.IdentityActivity;
import cn.aldevia.mine.manager.IdentifyManager;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;

import java.io.File;

public class IdentityPresenterImpl extends BasePresenter<IdentityActivity>
        implements IdentityContract.IdentityPresenter {

    /**
     * Camera output file, replaced on each takePhoto and read back by dealCapture to start the
     * crop.
     */
    private File mImageFile;
    /**
     * Crop destination, recreated by every startCrop. dealCrop dereferences it, so a crop must
     * have been started first.
     */
    private File mCropedFile;
    /**
     * Server ids from uploadFile. Each stays null until its side uploads successfully, and submit
     * sends whatever is held at that moment.
     */
    private String uploadFrontId = null;
    private String uploadBackId = null;
    private Identity mOcrIdentity = null;

    public IdentityPresenterImpl(IdentityActivity view) {
        super(view);
    }

    //选择照片
    @Override
    public void selectPicture() {
        // The first action (take photo) needs both storage and camera permission. The second
        // (album) needs only storage.
        DialogUtil.actionSheet(getView(), 0, 0, R.string.cancel,
                R.string.take_photo, R.string.select_from_album, null, new CocoaDialogAction.OnClickListener() {
            @Override
            public void onClick(CocoaDialog action) {
                if (getView().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && getView().checkPermission(Manifest.permission.CAMERA)) {
                    takePhoto();
                } else {
                    requestCapturePermission();
                }
            }
        }, new CocoaDialogAction.OnClickListener() {
            @Override
            public void onClick(CocoaDialog action) {
                //没有存储权限时先申请
                if (!getView().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPickPermission();
                } else {
                    //已有权限，直接打开相册
                    pickPhoto();
                }

            }
        }).show();
    }

    @Override
    public void dealCapture() {
        // Expects takePhoto to have set mImageFile, since the camera wrote into that file. A
        // recreated screen has a new presenter without it, so nothing is cropped then.
        if (mImageFile == null) {
            return;
        }
        Uri realUri = null;
        // Android N 及以上需通过 FileProvider 获取文件 Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            realUri = FileProvider.getUriForFile(getView(),
                    MineConstants.FILE_PROVIDER, mImageFile);
        } else {
            realUri = Uri.fromFile(mImageFile);
        }
        startCrop(realUri);
    }

    @Override
    public void dealPick(Intent data) {
        // The picked item's Uri goes straight to the cropper with no copy. A null data Intent
        // would throw here.
        Uri realUri = data.getData();
        startCrop(realUri);
    }

    @Override
    public void dealCrop() {
        getView().showSelectedPicture(mCropedFile.getAbsolutePath());
    }

    @Override
    public void submit() {
        // The ids may still be null if an upload has not finished or has failed.
        apply(uploadFrontId, uploadBackId);
    }

    private void requestCapturePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Distinct request codes (16 here, 256 for picking) let the permission result tell the
            // two requests apart.
            getView().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 16);
        } else {
            // Below Android M there is no runtime request, so a missing permission goes straight
            // to the prompt to open settings.
            showPermissionDeniedDialog();
        }

    }

    private void requestPickPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getView().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 256);
        } else {
            showPermissionDeniedDialog();
        }
    }

    public void showPermissionDeniedDialog() {
        DialogUtil.alert(getView(), R.string.alert, R.string.header_permission_denied, R.string.cancel, R.string.go_to_open, null, new CocoaDialogAction.OnClickListener() {
            @Override
            public void onClick(CocoaDialog action) {
                // Opens this app's system details page, addressed by a package: Uri built from the
                // app's own package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getView().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getView().startActivity(intent);
            }
        }).show();
    }

    // 申请身份认证时，拍照获取图片
    public void takePhoto() {
        // The file is named from the current time in milliseconds and kept in mImageFile, so
        // dealCapture can crop the same file.
        mImageFile = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(getView()));
        Uri realUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            realUri = FileProvider.getUriForFile(getView(),
                    MineConstants.FILE_PROVIDER, mImageFile);
        } else {
            realUri = Uri.fromFile(mImageFile);
        }
        ImagePickHelper.startCapture(getView(), realUri);
    }

    // 申请身份认证时，从相册获取图片
    public void pickPhoto() {
        ImagePickHelper.startPick(getView());
    }

    private void startCrop(Uri srcUri) {
        mCropedFile = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(getView()));
        // Unlike the capture path, the crop output always uses a plain file Uri.
        Uri out = Uri.fromFile(mCropedFile);
        // The crop size is 288 by 180 dp converted to pixels, a 1.6:1 ratio. For example, at
        // density 3.0 this comes to about 864 by 540 px.
        ImagePickHelper.startCrop(getView(), srcUri, DisplayUtils.dip2px(288.0F), DisplayUtils.dip2px(180.0F), out);
    }

    //上传身份证正面(0)或反面图片
    @Override
    public void uploadFile(final int type) {
        // The path comes from the view's stored front or back image. Type 0 selects the front, and
        // any other value the back.
        IdentityActivity activity = getView();
        String filePath;
        if (type == 0) {
            filePath = activity.getFrontUrl();
        } else {
            filePath = activity.getBackUrl();
        }
        IdentifyManager.getInstance().uploadCertificationFile(getContext(), filePath, new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The returned id is stored only while the view is attached, so a late response
                // leaves the field unchanged and submit would send null for that side.
                if (getView() != null) {
                    getView().showUploadResult(type, true);
                    if (type == 0) {
                        uploadFrontId = result;
                    } else {
                        uploadBackId = result;
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (getView() != null) {
                    getView().showUploadResult(type, false);
                }
            }
        });
    }

    private void apply(String frontId, String backId) {
        // The current mobile number is sent as the account alongside the id number and name read
        // from the view.
        String username = UserInfo.getCurrentMobile();
        OnResponseCallback<UserIdentifyCertificate> callback = new OnResponseCallback<UserIdentifyCertificate>() {
            @Override
            public void onSuccess(UserIdentifyCertificate result) {
                if (getView() != null) {
                    // Only status 2 is converted to an Identity. Any other status still calls
                    // showApplyIdentitySuccess, but with null, so the view must accept a null
                    // Identity.
                    if (result.status.intValue() == 2) {
                        UserIdentifyCertificate2IdentifyConverter converter = EntityConverter.getConverter(UserIdentifyCertificate2IdentifyConverter.class);
                        getView().showApplyIdentitySuccess(converter.convert(result));
                    } else {
                        getView().showApplyIdentitySuccess(null);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (getView() != null) {
                    getView().showApplyIdentityFailed(msg);
                }
            }
        };
        // Bit flag 2 of the configured identify flag chooses auto certification. Both requests
        // take the same arguments and share one callback.
        boolean isAutoCertification = CommonUtil.containsFlag(MineApplication.getMineConfig().getIdentifyFlag(), 2);
        if (isAutoCertification) {
            IdentifyManager.getInstance().applyIdCardAutoCertification(getView().getIdentityId(), getView().getUserName(), username, frontId, backId, callback);
        } else {
            IdentifyManager.getInstance().applyIdCardCertification(getView().getIdentityId(), getView().getUserName(), username, frontId, backId, callback);
        }
    }
}
