/*
 * Edits and saves the signed-in user's profile for the personal screen. The presenter keeps one
 * cached UserInfo, fills it from the view's nickname, gender and birthday, and sends it to the
 * server. When an avatar was cropped, the image is uploaded first and its returned URL is stored
 * before the same save runs. Avatar changes go through camera or album, then crop, then dealCrop,
 * with permission checks and requests in between. The camera and crop output files are kept in
 * fields so the later callbacks can find them.
 */
package cn.aldevia.mine.personal.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.userapi.user.response.ResponseUserAvatarUpload;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.helper.ImagePickHelper;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.base.widgets.DatePickerDialog;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.mine.MineConstants;
import cn.aldevia.mine.R;
import cn.aldevia.mine.event.UpdateUserInfoEvent;
import cn.aldevia.mine.personal.contract.PersonalContract;
import cn.aldevia.mine.personal.view.PersonalActivity;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class PersonalPresenterImpl extends BasePresenter<PersonalActivity> implements PersonalContract.PersonalPresenter {
    /**
     * Cached profile that every save edits and sends; it is replaced by the server copy once
     * getUserInfo succeeds.
     */
    private UserInfo mUserInfo;
    /**
     * Camera output file, created by takePhoto and read back by dealCapture.
     */
    private File mAvatarImage;
    /**
     * Crop output file, set as soon as a crop starts; while it is null, uploadAvatar skips the
     * upload and only saves the profile.
     */
    private File mCropedAvatar;

    /**
     * Starts from the stored current user, or from an empty UserInfo holding only the current user
     * id when none is stored, so later saves have an object to fill.
     */
    public PersonalPresenterImpl(PersonalActivity view) {
        super(view);
        mUserInfo = UserInfo.getCurrentUserInfo();
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
            mUserInfo.setUserId(Long.valueOf(UserInfo.getCurrentUserId()));
        }
    }

    @Override
    public void getUserInfo() {
        getView().showLoading();
        UserInfoModel.getInstance().getUserInfo()
                .subscribe(new DefaultApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        // The cache is refreshed even when the view has gone, so a later save
                        // sends the server's values for every field the view does not supply.
                        mUserInfo = result;
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showUserInfo(new Result<>(mUserInfo));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable tr) {
                        getView().hideLoading();
                        if (isViewValid()) {
                            getView().showUserInfo(new Result<UserInfo>(error));
                        }
                    }
                });
    }

    @Override
    public void uploadAvatar() {
        String path = getView().getAvatarUrl();
        //未经过裁切直接进行保存
        if (mCropedAvatar == null) {
            getView().showLoading();
            // Saves straight away with no upload; the indicator shown above is hidden by
            // updateUserInfo's callbacks.
            updateUserInfo();
            mUserInfo.setAvatarUrl(path);
        } else {

            // Takes the text after the last dot as the extension and compares it
            // case-insensitively: for /cache/1700.JPG the suffix is JPG and the type becomes
            // image/jpeg. Any suffix other than jpg, jpeg or png shows a tip and stops before any
            // request, and a path with no dot makes the whole path the suffix.
            String suffix = path.substring(path.lastIndexOf(".") + 1);
            StringBuilder contentType = new StringBuilder("image/");
            if (suffix.toLowerCase().equals("jpg") || suffix.toLowerCase().equals("jpeg")) {
                contentType.append("jpeg");
            } else if (suffix.toLowerCase().equals("png")) {
                contentType.append("png");
            } else {
                getView().showTipMsg("请选择正确的图片格式");
                return;
            }


            // Loading stays visible across both requests: a successful upload goes on to
            // updateUserInfo, whose callbacks hide it.
            getView().showLoading();
            UserInfoModel.getInstance().uploadAvatar(path, contentType.toString())
                    .subscribe(new DefaultApiObserver<ResponseUserAvatarUpload>() {
                        @Override
                        public void onSuccess(ResponseUserAvatarUpload result) {
                            // Stores the server's URL before saving, so the profile update carries
                            // the uploaded avatar.
                            mUserInfo.setAvatarUrl(result.url);

                            updateUserInfo();
                        }

                        @Override
                        public void onFail(Error error, Throwable tr) {
                            if (isViewValid()) {
                                getView().hideLoading();
                                getView().showTipMsg(error.getErrorDescStr());
                            }

                        }
                    });
        }

    }

    @Override
    public void updateUserInfo() {
        // Copies the view's current gender, nickname and birthday into the cache before sending,
        // so the request includes unsaved edits.
        mUserInfo.setGender(getView().getGender());
        mUserInfo.setNickName(getView().getNickname());
        mUserInfo.setBirthday(getView().getBirthday());
        UserInfoModel.getInstance().updateUserInfo(mUserInfo)
                .subscribe(new DefaultApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        // Posts the event with the cached object, not the server response. It
                        // posts even when the view is gone, so listeners still learn of the
                        // change.
                        EventBus.getDefault().post(new UpdateUserInfoEvent(mUserInfo));
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showTipMsg(CommonUtil.getString(R.string.save_completely));
                            // A successful save closes the screen.
                            getView().finishPage();
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable tr) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().showTipMsg(CommonUtil.getString(R.string.save_failed));
                        }
                    }
                });
    }

    @Override
    public void selectPicture() {
        // Builds a sheet with a cancel entry and two actions; the first listener handles taking a
        // photo and the second handles picking from the album.
        DialogUtil.actionSheet(getView(), 0, 0, R.string.cancel, R.string.take_photo,
                R.string.select_from_album, null, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        // Taking a photo needs both storage and camera permission, while picking
                        // below needs only storage; a missing permission leads to a request
                        // instead of the action.
                        if (getView().checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                getView().checkPermission(android.Manifest.permission.CAMERA)) {
                            takePhoto();
                        } else {
                            requestCapturePermission();
                        }
                    }
                }, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        if (!getView().checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPickPermission();
                        } else {
                            pickPhoto();
                        }
                    }
                })
                .show();
    }

    @Override
    public void dealCapture() {
        // A recreated screen has a new presenter without the capture file.
        if (mAvatarImage == null) {
            return;
        }
        Uri srcUri;
        // From API 24 the camera file is exposed through the FileProvider content URI, the same
        // way takePhoto handed it out, because file URIs passed to other apps are rejected there.
        if (Build.VERSION.SDK_INT >= 24) {
            srcUri = FileProvider.getUriForFile(getView(), MineConstants.FILE_PROVIDER, mAvatarImage);
        } else {
            srcUri = Uri.fromFile(mAvatarImage);
        }
        startCrop(srcUri);
    }

    @Override
    public void dealPick(Intent data) {
        // Expects a non-null pick result intent; its data is the URI of the chosen image, which is
        // passed straight to the crop.
        Uri uri = data.getData();
        startCrop(uri);
    }

    @Override
    public void dealCrop() {
        // Needs a prior startCrop to have set the file; the view receives the cropped file's
        // absolute path.
        getView().setAvatar(mCropedAvatar.getAbsolutePath());
    }

    @Override
    public void selectDate() {

        // Defaults to today; Calendar months are zero-based.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DATE);

        // A stored birthday in year-month-day form replaces the default only when it splits into
        // exactly three parts: 1990-05-17 gives year 1990, month 4 and day 17. A part that is not
        // a number throws NumberFormatException.
        if (!TextUtils.isEmpty(getView().getBirthday())) {
            String date[] = getView().getBirthday().split("-");
            if (date.length == 3) {
                year = Integer.parseInt(date[0]);
                month = Integer.parseInt(date[1]) - 1;
                day = Integer.parseInt(date[2]);
            }

        }
        DatePickerDialog dialog = new DatePickerDialog(getView(), CommonUtil.getString(R.string.date_select), year, month, day);
        dialog.setOnDatePickResultListener(new DatePickerDialog.OnDatePickResultListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(String year, String month, String day, int intYear, int intMonth, int intDay) {
                // Rebuilds the text from the picker's string parts joined by dashes and passes the
                // numeric values alongside.
                getView().setBirthday(year + "-" + month + "-" + day, intYear, intMonth, intDay);
            }
        });
        dialog.show();
    }

    @Override
    public void selectGender() {
        String genders[] = getView().getResources().getStringArray(R.array.gender);
        CocoaDialog.Builder builder = new CocoaDialog.Builder(getContext(), CocoaDialogStyle.actionSheet);

        // Adds one action per entry of the gender array; each listener captures its own item and
        // writes that text to the view.
        for (int i = 0; i < genders.length; i++) {
            final String item = genders[i];
            builder.addAction(new CocoaDialogAction(item, CocoaDialogActionStyle.normal, new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    getView().setGender(item);
                    dialog.dismiss();
                }
            }));
        }
        // The cancel action only closes the sheet.
        builder.addAction(new CocoaDialogAction(CommonUtil.getString(R.string.cancel), CocoaDialogActionStyle.cancel, new CocoaDialogAction.OnClickListener() {
            @Override
            public void onClick(CocoaDialog dialog) {
                dialog.dismiss();
            }
        }));


        builder.build().show();


    }


    private void requestCapturePermission() {
        // Runtime requests exist only from API 23. The distinct codes, 0x10 here and 0x100 for
        // picking, let a permission result be told apart. On older versions permissions are fixed
        // at install, so the user is pointed to settings instead.
        if (Build.VERSION.SDK_INT >= 23) {
            getView().requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 0x10);
        } else {
            showPermissionDeniedDialog();
        }
    }

    private void requestPickPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            getView().requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x100);
        } else {
            showPermissionDeniedDialog();
        }
    }

    /**
     * The confirm action opens this app's details page in system settings, started with the
     * new-task flag.
     */
    public void showPermissionDeniedDialog() {
        DialogUtil.alert(getView(), R.string.alert, R.string.header_permission_denied, R.string.cancel,
                R.string.go_to_open, null, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getView().getPackageName(), null);
                        localIntent.setData(uri);
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getView().startActivity(localIntent);
                    }
                }).show();
    }

    public void takePhoto() {
        // Names the file by the current time in milliseconds inside the app cache directory and
        // keeps it in mAvatarImage, so dealCapture can find it when the camera returns.
        mAvatarImage = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(getView()));
        Uri destUri;
        if (Build.VERSION.SDK_INT >= 24) {
            destUri = FileProvider.getUriForFile(getView(), MineConstants.FILE_PROVIDER, mAvatarImage);
        } else {
            destUri = Uri.fromFile(mAvatarImage);
        }
        ImagePickHelper.startCapture(getView(), destUri);
    }

    public void pickPhoto() {
        ImagePickHelper.startPick(getView());
    }

    private void startCrop(Uri sourceUri) {
        // Each crop gets its own timestamped file in the cache directory. The crop is given this
        // file's URI as its destination and 100dp, converted to pixels, for both size arguments.
        mCropedAvatar = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(getView()));
        Uri destUri = Uri.fromFile(mCropedAvatar);
        ImagePickHelper.startCrop(getView(), sourceUri, DisplayUtils.dip2px(100), DisplayUtils.dip2px(100), destUri);
    }
}
