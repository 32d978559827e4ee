/*
 * QR scanning screen on top of CaptureBaseActivity: it supplies the camera SurfaceView and
 * scan-area geometry, and receives decoded text in handleResult, which passes it to
 * QrCodeParserHandler and closes. Title, right toolbar text, album button and click behaviour come
 * from an AbsScanPageAction found by the ACTION_UNION_ID extra, or, when none resolves, from plain
 * extras set by the deprecated buildIntent. With album scanning on, a picked image's file path is
 * read from MediaStore, checked for a jpg/png/jpeg extension and decoded with QRCodeUtils before
 * taking the same handleResult path.
 */
package cn.aldevia.tools.helper.qrscan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldevia.base.helper.ImagePickHelper;
import cn.aldevia.base.utils.LightStatusBarUtils;
import cn.aldevia.base.utils.ToastUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.tools.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xlink.ext.CaptureBaseActivity;
import com.zxing.qrcode.produce.QRCodeUtils;

/**
 * 可直接调用startActivity(Intent),也可startActivityForResult(Intent,REQUEST_CODE)方式<br/>
 * 扫码结果交由{@link QrCodeParserHandler}处理<br/>
 * 以返回结果方式启动时,点击右侧按钮会在onActivityResult返回 key:ScanActivity.RIGHT_TEXT_CLICK value:true
 */
public class ScanActivity extends CaptureBaseActivity {
    public final static String SCAN_RESULT = "SCAN_RESULT";
    public final static String ACTION_UNION_ID = "ACTION_UNION_ID";
    public final static String RIGHT_TEXT_CLICK = "RIGHT_TEXT_CLICK";
    public final static String ADD_BAND_RESULT = "ADD_BAND_RESULT";
    private final static String TITLE = "TITLE";
    private final static String RIGHT_TEXT = "RIGHT_TEXT";
    private final static String ENABLE_SCAN_PICTURE = "ENABLE_SCAN_PICTURE";
    /**
     * Key of a boolean extra telling whether the caller waits for a result.
     */
    private final static String REQUEST_CODE = "REQUEST_CODE";
    private final static String FROM_RESOURCE = "FROM_RESOURCE";

    public final static int IS_FROM_H5 = 0x1001;
    public final static int IS_FROM_BIND_WATCH = 0x1002;
    public final static int IS_FROM_SCAN_TO_HOME = 0x1003;

    /**
     * Also used as the permission request code for storage before opening the picker.
     */
    private final static int REQUEST_CODE_PICK_QR_CODE = 0x3;//选择二维码图片
    private final static int REQUEST_CODE_OPEN_ADD_WITH_IMEI = 0x5;

    @BindView(R.id.capture_preview)
    SurfaceView mSurfaceview;
    @BindView(R.id.capture_scan_line)
    ImageView mCaptureScanLine;
    @BindView(R.id.capture_crop_layout)
    RelativeLayout mCaptureCropLayout;
    @BindView(R.id.capture_containter)
    RelativeLayout mCaptureContainter;
    @BindView(R.id.top_toolbar)
    CustomerToolBar top_toolbar;
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.tv_scan_tips)
    TextView mTvScanTips;
    @BindView(R.id.tv_album)
    TextView mTvOpenAlbum;
    @BindView(R.id.btn_open_album)
    Button mBtnOpenAlbum;

    private boolean isTurnOnLight;
    /**
     * Only read from plain extras; when a page action exists, toolbar clicks go to it instead.
     */
    private boolean mRequestForResult = false;
    private AbsScanPageAction pageAction = null;

    public static void open(Context context) {
        // With a null action putScanPageAction returns null, so no action resolves and onCreate
        // falls back to the default title with no right text.
        Intent intent = buildIntent(context, null);
        context.startActivity(intent);
    }

    @Deprecated
    public static Intent buildIntent(Context context, String title, String textRight, boolean isEnableScanPicture, boolean isScanResultReturn) {
        Intent mIntent = new Intent(context, ScanActivity.class);
        mIntent.putExtra(TITLE, title)
                .putExtra(RIGHT_TEXT, textRight)
                .putExtra(ENABLE_SCAN_PICTURE, isEnableScanPicture)
                .putExtra(REQUEST_CODE, isScanResultReturn);

        return mIntent;
    }

    public static Intent buildIntent(Context context, AbsScanPageAction pageAction) {
        Intent mIntent = new Intent(context, ScanActivity.class);
        String unionId = AbsScanPageAction.putScanPageAction(pageAction);
        mIntent.putExtra(ACTION_UNION_ID, unionId);
        return mIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String unionId = intent.getStringExtra(ACTION_UNION_ID);
        String title = null;
        String rightText = null;
        boolean enableScanPicture = false;
        // 优先从外部注册的 PageAction中获取信息
        if (! TextUtils.isEmpty(unionId)) {
            pageAction = AbsScanPageAction.getScanPageAction(unionId);
        }
        if (pageAction != null) {
            title = pageAction.getTitle();
            rightText = pageAction.getRightItemText();
            enableScanPicture = pageAction.isEnableScanPicture();
        } else {
            title = intent.getStringExtra(TITLE);
            rightText = intent.getStringExtra(RIGHT_TEXT);
            enableScanPicture = intent.getBooleanExtra(ENABLE_SCAN_PICTURE, false);
            mRequestForResult = intent.getBooleanExtra(REQUEST_CODE, false);
        }

        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.text_scan_to_home_title);
        }
        LightStatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_scan);
        // Binding must follow setContentView so the views exist before initView touches them.
        ButterKnife.bind(this);
        initView(title, rightText, enableScanPicture);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView(String title, String rightText, boolean isEnableScanPicture) {
        /* 扫描线动画 */
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mCaptureScanLine.setAnimation(mAnimation);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Asked with request code 2, which onRequestPermissionsResult here does not
                // handle.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }

        top_toolbar.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        // Right click: a page action handles it; otherwise in result mode RIGHT_TEXT_CLICK=true
        // returns with RESULT_OK; otherwise only the click is tracked.
        top_toolbar.setOnRightItemClick((toolbar) -> {
            if (pageAction != null) {
                pageAction.handleRightItemClickEvent(this);
            } else if (mRequestForResult) {
                Intent intent = new Intent();
                intent.putExtra(RIGHT_TEXT_CLICK, true);
                setResult(RESULT_OK, intent);
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(toolbar);
        });
        top_toolbar.setOnLeftItemClick((toolbar) -> {
            if (pageAction != null) {
                // The page closes only when the action reports the click as unhandled.
                if (!pageAction.handleLeftItemClickEvent(this)) {
                    finish();
                }
            } else if (mRequestForResult) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(toolbar);
        });
        top_toolbar.setCenterText(title);
        top_toolbar.setRightItemText(rightText);
        // An empty right text also disables the right item.
        top_toolbar.setRightItemEnable(!StringUtil.isEmpty(rightText));

        // Album mode shows the tips, album button and label and hides the torch toggle; plain mode
        // does the opposite.
        if (isEnableScanPicture) {
            mTvScanTips.setVisibility(View.VISIBLE);
            mBtnOpenAlbum.setVisibility(View.VISIBLE);
            mTvOpenAlbum.setVisibility(View.VISIBLE);
            tvLight.setVisibility(View.GONE);
        } else {
            mTvScanTips.setVisibility(View.GONE);
            mBtnOpenAlbum.setVisibility(View.GONE);
            mTvOpenAlbum.setVisibility(View.GONE);
            tvLight.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_light, R.id.btn_open_album})
    public void clickTab(View view){
        int id = view.getId();
        if (id == R.id.tv_light) {
            toggleLight();
            // The flag flips after toggleLight, so it holds the new state: the first tap turns the
            // light on and shows the close-light text and icon.
            isTurnOnLight = !isTurnOnLight;
            if (isTurnOnLight) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_light_on);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLight.setCompoundDrawables(null, drawable, null, null);
                tvLight.setText(R.string.text_close_light);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_light_off);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLight.setCompoundDrawables(null, drawable, null, null);
                tvLight.setText(R.string.text_open_light);
            }
        } else if (id == R.id.btn_open_album) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // On grant, onRequestPermissionsResult opens the picker; on denial nothing
                    // happens.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PICK_QR_CODE);
                    return;
                }
            }
            ImagePickHelper.startPick(this);
        }
    }

    @Override
    protected void handleResult(int resultCode, String result) {
        // resultCode is not used; the page closes after parsing whether or not a handler claimed
        // the text.
        QrCodeParserHandler.parserQrCodes(result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == ImagePickHelper.REQUEST_PICK) {
                String[] proj = {MediaStore.Images.Media.DATA};
                if (data.getData() == null) {
                    return;
                }
                Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                if (cursor == null) {
                    return;
                }
                String photoPath;
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    photoPath = cursor.getString(columnIndex);

                    if (TextUtils.isEmpty(photoPath)) {
                        ToastUtil.getInstance().shortToast("文件为空");
                        cursor.close();
                        return;
                    }
                    int dotIndex = photoPath.lastIndexOf(".");
                    // Takes the text from the last dot and lower-cases it: "a.JPG" gives ".jpg"
                    // and passes, while a path with no dot gives "" and is rejected.
                    String pictureType = dotIndex < 0 ? "" : photoPath.substring(dotIndex).toLowerCase(Locale.ROOT);
                    if (!(pictureType.contains("jpg") || pictureType.contains("png") || pictureType.contains("jpeg"))) {
                        ToastUtil.getInstance().shortToast("文件类型错误");
                        cursor.close();
                        return;
                    }
                    String result = QRCodeUtils.parseQRCode(photoPath);
                    if (TextUtils.isEmpty(result)) {// 识别结果为空
                        ToastUtil.getInstance().shortToast("未发现二维码/条形码");
                        cursor.close();
                        return;
                    }
                    // Each early return above closes the cursor itself; this path reaches the
                    // close below.
                    handleResult(1, result);
                }
                cursor.close();
            }
        } else {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] _permissions, int[] grantResults) {
        // Only the album storage request is handled; any other code, or a denial, does nothing.
        if (requestCode == REQUEST_CODE_PICK_QR_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImagePickHelper.startPick(ScanActivity.this);
        }
    }

    @Override
    protected SurfaceView getSurfaceView() {
        return mSurfaceview;
    }

    @Override
    public int getScanAreaWidth() {
        // Scan-area values come from the laid-out views and are 0 before layout.
        return mCaptureCropLayout.getWidth();
    }

    @Override
    public int getScanAreaHeight() {
        return mCaptureCropLayout.getHeight();
    }

    @Override
    public int getScanAreaPointX() {
        return mCaptureCropLayout.getLeft();
    }

    @Override
    public int getScanAreaPointY() {
        return mCaptureCropLayout.getTop();
    }

    @Override
    public int getContainerWidth() {
        return mCaptureContainter.getWidth();
    }

    @Override
    public int getContainerHeight() {
        return mCaptureContainter.getHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the page action; its registry entry is removed only by release.
        pageAction = null;
    }
}
