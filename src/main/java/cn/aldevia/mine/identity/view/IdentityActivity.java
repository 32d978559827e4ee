/*
 * Runs the ID card verification screen: the user photographs the card's front and back, each photo
 * is shown and uploaded at once, and the name and ID number are typed in. A returned photo is
 * routed by mCurrentSelectItem to the front or back handler. That handler starts the presenter
 * upload and a timer-driven simulated progress bar, which finishes once showUploadResult marks
 * that side complete. Submit is enabled only when both text fields have content and both uploads
 * succeeded. A submission then closes this screen or opens IdCardSuccessActivity or
 * IdentityFailedActivity.
 */
package cn.aldevia.mine.identity.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.base.utils.IdcardUtils;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.ProcessImageView;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.component.base.IMineFragmentService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.RefreshIdentityEvent;
import cn.aldevia.mine.identity.contract.IdentityContract;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.presenter.IdentityPresenterImpl;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class IdentityActivity extends BaseActivity<IdentityPresenterImpl> implements IdentityContract.IdentityView {
    /**
     * Shared by the success screen and the other-identity screen; a RESULT_OK for this code closes
     * this activity.
     */
    private final static int IDENTIFY_SUCCESS_REQUEST_CODE = 0;
    /**
     * Used for every camera launch, front or back; which side was taken is read from
     * mCurrentSelectItem.
     */
    private static final int SELECT_FRONT_REQUEST_CODE = 1001;

    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.cv_identify_card_front)
    CardView mCvIdentifyCardFront;
    @BindView(R2.id.cv_identify_card_back)
    CardView mCvIdentifyCardBack;
    @BindView(R2.id.iv_identify_card_front)
    ProcessImageView mIvIdentifyCardFront;
    @BindView(R2.id.iv_identify_card_back)
    ProcessImageView mIvIdentifyCardBack;
    @BindView(R2.id.layout_upload_failed_front)
    ConstraintLayout mLayoutUploadFailedFront;
    @BindView(R2.id.layout_upload_failed_back)
    ConstraintLayout mLayoutUploadFailedBack;
    @BindView(R2.id.sv_car_identify)
    ScrollView mSvCarIdentify;
    @BindView(R2.id.et_user_name)
    EditText mEtUserName;
    @BindView(R2.id.et_identity_id)
    EditText mEtIdentityId;
    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;

    private Identity mIdentity;
    /**
     * Stays -1 until a card is tapped, then holds 0 for the front or 1 for the back, and decides
     * which side a returned photo belongs to.
     */
    private int mCurrentSelectItem = -1;
    /**
     * Last value reported by the text listener: true when the watched fields all have content.
     */
    private boolean isEditHasContent = false;
    /**
     * The success flags gate the submit button, while the complete flags stop the progress timers
     * and are read from the timer threads.
     */
    private boolean isUploadFrontSuccess = false;
    private boolean isUploadBackSuccess = false;
    private boolean isUploadFrontComplete = false;
    private boolean isUploadBackComplete = false;
    /**
     * Local paths of the chosen photos, handed to the presenter through getFrontUrl and
     * getBackUrl.
     */
    private String mFrontUrl = "";
    private String mBackUrl = "";
    /**
     * Output path of the photo being taken, set before the camera launches and read when it
     * returns.
     */
    private String mCacheUrl = "";
    /**
     * One timer per side; a new upload cancels that side's previous timer before starting another.
     */
    private Timer mUploadFrontTimer;
    private Timer mUploadBackTimer;
    /**
     * Created in showIdentity, so initView must run before any progress timer posts to it.
     */
    private IdentityHandler mHandler;

    public static Intent buildIntent(Context context) {
        return new Intent(context, IdentityActivity.class);
    }

    public static Intent buildIntent(Context context, Identity identity) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("data", identity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    public void initView() {
        // The toolbar's back item takes the same route to the main screen as the back key, and the
        // tracking call records the click for analytics.
        mTopToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        showIdentity();
    }

    @Override
    protected IdentityPresenterImpl createPresenter() {
        return new IdentityPresenterImpl(this);
    }

    /**
     * Tapping a card records its side before the camera starts, so the photo can be matched to
     * that side when it returns.
     */
    @OnClick({R2.id.cv_identify_card_front, R2.id.cv_identify_card_back, R2.id.btn_submit, R2.id.tv_other_identify_type})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cv_identify_card_front) {
            mCurrentSelectItem = 0;
            startCameraActivity(mCurrentSelectItem);
        } else if (view.getId() == R.id.cv_identify_card_back) {
            mCurrentSelectItem = 1;
            startCameraActivity(mCurrentSelectItem);
        } else if (view.getId() == R.id.btn_submit) {
            // Validation runs in addition to the button's enabled state, and the loading indicator
            // stays until a submit callback hides it.
            if (isInputValid()) {
                showLoading();
                presenter.submit();
            }
        } else if (view.getId() == R.id.tv_other_identify_type) {
            // Other identity types use the same request code, so success there also closes this
            // screen.
            startActivityForResult(OtherIdentityActivity.buildIntent(this), IDENTIFY_SUCCESS_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 4, 1 and 2 go to the presenter's crop, capture and pick handlers; only the
                // pick handler receives the returned intent.
                case 4:
                    presenter.dealCrop();
                    break;
                case 1:
                    presenter.dealCapture();
                    break;
                case 2:
                    presenter.dealPick(data);
                    break;
                case IDENTIFY_SUCCESS_REQUEST_CODE:
                    finish();
                    break;
                // The camera wrote its photo to mCacheUrl, so that path is used rather than
                // anything in the intent.
                case SELECT_FRONT_REQUEST_CODE:
                    showSelectedPicture(mCacheUrl);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the main activity service is registered, the main screen opens on the Mine page
        // first; this screen finishes either way.
        IMainActivityService mainActivityService = ComponentServiceFactory.getInstance().getComponentService(IMainActivityService.class);
        if (mainActivityService != null) {
            startActivity(mainActivityService.createTargetIntent());
            mainActivityService.toPage(IMineFragmentService.class.getSimpleName());
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request 256 picks a photo only if its first result is granted.
            case 256:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.pickPhoto();
                } else {
                    presenter.showPermissionDeniedDialog();
                }
                break;
            // Request 16 needs at least two results, both granted, before taking a photo; any
            // other outcome shows the denied dialog.
            case 16:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    presenter.takePhoto();
                } else {
                    presenter.showPermissionDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timers stops pending progress tasks from posting messages after the
        // activity is gone.
        if (mUploadFrontTimer != null) {
            mUploadFrontTimer.cancel();
        }
        if (mUploadBackTimer != null) {
            mUploadBackTimer.cancel();
        }
    }

    @Override
    public void showSelectedPicture(String url) {
        // When no side has been selected (-1), the picture is dropped.
        switch (mCurrentSelectItem) {
            case 0:
                showIdentifyCardFront(url);
                break;
            case 1:
                showIdentifyCardBack(url);
                break;
            default:
                break;
        }
    }

    @Override
    public void showIdentifyCardFront(String url) {
        // A new front photo resets that side's flags and disables submit until its upload succeeds
        // again.
        mFrontUrl = url;
        isUploadFrontSuccess = false;
        isUploadFrontComplete = false;
        mBtnSubmit.setEnabled(false);
        // Hides any earlier failure overlay and raises the image above it.
        mLayoutUploadFailedFront.setVisibility(View.GONE);
        mIvIdentifyCardFront.bringToFront();
        // Caching is off, so the image is always decoded from the given file path; corners are
        // rounded by 4 dp.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new RoundedCorners(DisplayUtils.dip2px(4)));
        Glide.with(this).load(url).apply(options).into(mIvIdentifyCardFront);
        // The upload starts before the progress timer, and its outcome comes back through
        // showUploadResult with type 0.
        presenter.uploadFile(0);
        showUploadProgress(0);
    }

    @Override
    public void showIdentifyCardBack(String url) {
        // Mirrors showIdentifyCardFront for the back side, using type 1.
        mBackUrl = url;
        isUploadBackSuccess = false;
        isUploadBackComplete = false;
        mBtnSubmit.setEnabled(false);
        mLayoutUploadFailedBack.setVisibility(View.GONE);
        mIvIdentifyCardBack.bringToFront();
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new RoundedCorners(DisplayUtils.dip2px(4)));
        Glide.with(this).load(url).apply(options).into(mIvIdentifyCardBack);
        presenter.uploadFile(1);
        showUploadProgress(1);
    }

    @Override
    public void showUploadResult(int type, boolean isSuccess) {
        // Marking a side complete lets its timer jump to 100 and stop, on success or on failure.
        // On success, submit is enabled only if the other side has already succeeded and both
        // fields have content. On failure, the overlay is raised above the image and submit stays
        // disabled.
        switch (type) {
            case 0:
                isUploadFrontComplete = true;
                if (isSuccess) {
                    isUploadFrontSuccess = true;
                    if (isEditHasContent && isUploadBackSuccess) {
                        mBtnSubmit.setEnabled(true);
                    }
                } else {
                    mLayoutUploadFailedFront.setVisibility(View.VISIBLE);
                    mLayoutUploadFailedFront.bringToFront();
                }
                break;
            case 1:
                isUploadBackComplete = true;
                if (isSuccess) {
                    isUploadBackSuccess = true;
                    if (isEditHasContent && isUploadFrontSuccess) {
                        mBtnSubmit.setEnabled(true);
                    }
                } else {
                    mLayoutUploadFailedBack.setVisibility(View.VISIBLE);
                    mLayoutUploadFailedBack.bringToFront();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOcrFailed() {
        hideLoading();
        // Hides loading and opens the failure screen with the OCR tips text; this activity stays
        // open.
        startActivity(IdentityFailedActivity.buildIntent(this, 3, getString(R.string.tip), getString(R.string.identity_ocr_failed_tips)));
    }

    @Override
    public void showApplyIdentitySuccess(Identity ocrIdentity) {
        hideLoading();
        // With no recognised identity the screen simply closes; otherwise the recognised details
        // are shown, and a RESULT_OK from that screen closes this one.
        if (ocrIdentity == null) {
            showTipMsg("提交身份认证成功");
            finish();
        } else {
            startActivityForResult(IdCardSuccessActivity.buildIntent(this, ocrIdentity), IDENTIFY_SUCCESS_REQUEST_CODE);
        }
        // Posted in both cases so that other screens can reload the identity state.
        EventBus.getDefault().post(new RefreshIdentityEvent());
    }

    @Override
    public void showApplyIdentityFailed(String errorMsg) {
        hideLoading();
        // The failure screen receives the given error message, and this screen stays open for
        // another try.
        startActivity(IdentityFailedActivity.buildIntent(this, 1, errorMsg));
    }

    /**
     * Moves progress values from the timer threads to the thread that created the handler. It
     * holds the activity weakly, so queued messages do not keep a destroyed activity alive.
     */
    private static class IdentityHandler extends Handler {
        private WeakReference<IdentityActivity> weakReference;

        public IdentityHandler(IdentityActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                // A message with a null obj carries no new value and is skipped, which is how the
                // bar holds still once a timer passes 90.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            weakReference.get().mIvIdentifyCardFront.setProgress((Integer) msg.obj);
                            break;
                        case 1:
                            weakReference.get().mIvIdentifyCardBack.setProgress((Integer) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public String getIdentityId() {
        return mEtIdentityId.getText().toString();
    }

    @Override
    public String getUserName() {
        return mEtUserName.getText().toString();
    }

    /**
     * Remains the empty string while that side has no photo.
     */
    @Override
    public String getFrontUrl() {
        return mFrontUrl;
    }

    @Override
    public String getBackUrl() {
        return mBackUrl;
    }

    /**
     * Simulates upload progress. Every 50 ms the side's bar rises by 1 until it reaches 91, then
     * holds. Once the complete flag is set, the task sends 100 and the timer cancels itself.
     */
    private void showUploadProgress(final int type) {
        switch (type) {
            case 0:
                if (mUploadFrontTimer != null) {
                    mUploadFrontTimer.cancel();
                }
                // Captured in a final local so the task cancels its own timer, not whichever timer
                // the field holds later.
                final Timer frontTimer = new Timer();
                mUploadFrontTimer = frontTimer;
                mIvIdentifyCardFront.setProgress(0);
                TimerTask frontTask = new TimerTask() {
                    // Each new timer starts its count at 0, matching the bar reset just before it.
                    int progress = 0;

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = type;
                        if (isUploadFrontComplete) {
                            msg.obj = 100;
                            frontTimer.cancel();
                        } else {
                            // Example: at progress 90 the task sends 91; on the next tick 91 is
                            // above 90, so obj stays null and nothing changes on screen.
                            if (progress <= 90) {
                                msg.obj = ++progress;
                            }
                        }
                        // Sent from the timer thread; the handler applies the value on its own
                        // thread.
                        mHandler.sendMessage(msg);
                    }
                };
                // The first tick runs immediately and then one every 50 ms, so the bar reaches 91
                // after about 4.5 s.
                frontTimer.schedule(frontTask, 0, 50);
                break;
            // Same as the front case, using the back image, timer and complete flag.
            case 1:
                if (mUploadBackTimer != null) {
                    mUploadBackTimer.cancel();
                }
                final Timer backTimer = new Timer();
                mUploadBackTimer = backTimer;
                mIvIdentifyCardBack.setProgress(0);
                TimerTask backTask = new TimerTask() {
                    int progress = 0;

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = type;
                        if (isUploadBackComplete) {
                            msg.obj = 100;
                            backTimer.cancel();
                        } else {
                            if (progress <= 90) {
                                msg.obj = ++progress;
                            }
                        }
                        mHandler.sendMessage(msg);
                    }
                };
                backTimer.schedule(backTask, 0, 50);
                break;
            default:
                break;
        }
    }

    private void showIdentity() {
        // Created here on the UI thread, so its messages are handled there.
        mHandler = new IdentityHandler(this);
        // Both bars start full, so no partial progress shows before a photo is chosen.
        mIvIdentifyCardFront.setProgress(100);
        mIvIdentifyCardBack.setProgress(100);
        ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
        buttonEnableUtil.addEditText(mEtIdentityId, mEtUserName);
        // Recomputes the enabled state of submit whenever the text fields change, using the same
        // rule as showUploadResult.
        buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                isEditHasContent = isHasContent;
                if (isHasContent && isUploadBackSuccess && isUploadFrontSuccess) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        // When an existing identity is passed in, its name and number prefill the fields.
        mIdentity = (Identity) getIntent().getSerializableExtra("data");
        if (mIdentity != null) {
            mEtUserName.setText(mIdentity.getUserName());
            mEtIdentityId.setText(mIdentity.getIdentityNumber());
        }
    }

    private boolean isInputValid() {
        // Rejects names that contain digits or special characters other than spaces.
        if (InputVerifyUtil.hasSpecialCodeExceptBlank(getUserName()) || InputVerifyUtil.hasDigit(getUserName())) {
            showTipMsg(getString(R.string.name_contains_special_character));
            return false;
        }
        // Rejects names made only of spaces: "  " has length 2 but length 0 once spaces are
        // removed. An empty name passes both checks.
        if (getUserName().length() > 0 && getUserName().replace(" ", "").length() == 0) {
            showTipMsg(getString(R.string.name_invalid));
            return false;
        }
        // The ID number is checked last, and only the first failing check shows its message.
        if (!IdcardUtils.getInstance().isValidatedAllIdcard(getIdentityId())) {
            showTipMsg(getString(R.string.identity_id_invalid));
            return false;
        } else {
            return true;
        }
    }

    private void startCameraActivity(int cardSide) {
        // The file is named after the current time in milliseconds inside the app cache directory,
        // so each capture gets a new path.
        File inputFile = FileUtil.createFile(System.currentTimeMillis() + ".jpg", FileUtil.getAppCacheDir(this));
        // If the file cannot be created, the camera is not opened and mCacheUrl keeps its old
        // value.
        if (inputFile == null) {
            showTipMsg("创建文件失败");
            return;
        }
        mCacheUrl = inputFile.getAbsolutePath();
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", mCacheUrl);
        // Tells the camera which side of the card it is capturing.
        intent.putExtra("contentType", cardSide == 0 ? "IDCardFront" : "IDCardBack");
        startActivityForResult(intent, SELECT_FRONT_REQUEST_CODE);
    }
}
