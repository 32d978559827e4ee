/*
 * Shows a pairing screen for one scanned device, sends its add request through DevicePresenter and
 * switches the screen between a pairing state and a failure state. addDeviceResult toggles the
 * views: the pairing state starts a 60-second countdown and a spinning ring, and the failure state
 * stops both and shows a tip with a retry button. Success callbacks from the presenter and from
 * the device-point install path all meet in handleAddDeviceResult, which either finishes the
 * activity in install mode or opens AssignRoomFragment. The countdown, the animation and the
 * delayed install subscription are shared state that onDestroyView stops.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantDevicePointInstallContact;
import cn.aldevia.smarthome_v2_android.ui.assistant.presenter.AssistantDevicePointInstallPresenterImpl;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PairDeviceFragment extends BaseFragment<DevicePresenter> {

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R.id.iv_pairing)
    ImageView mIvPairing;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_add_failed)
    TextView mTvAddFailed;
    @BindView(R.id.btn_retry)
    CommonIconButton mBtnRetry;

    /**
     * Built once per fragment instance and reused, so start() restarts it from 60 seconds on each
     * retry; success and failure paths call cancel() so a late onFinish cannot turn a finished
     * screen into the failure state.
     */
    private CountDownTimer mCountDownTimer = new ConnectDeviceCountDownTimer();

    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_DEVICE = "KEY_DEVICE";

    private String mProductId;
    private RotateAnimation mAnimation;
    private ScanDevice mScanDevice;
    /**
     * Read from the device cache in initView and reused by retry; stays null when the scanned
     * device has no XG device, and onActivityResult sends null instead.
     */
    private SHBaseDevice mGateway;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pair_device;
    }

    /**
     * Both values go into the arguments bundle, which initView reads back.
     */
    public static PairDeviceFragment newInstance(String productId, ScanDevice scanDevice) {
        PairDeviceFragment pairDeviceFragment = new PairDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PRODUCT_ID, productId);
        bundle.putSerializable(KEY_DEVICE, scanDevice);
        pairDeviceFragment.setArguments(bundle);
        return pairDeviceFragment;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new DeviceViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Without arguments nothing starts: no animation, no countdown and no request, so the
        // views keep their layout defaults.
        if (getArguments() == null) {
            return;
        }
        mScanDevice = (ScanDevice) getArguments().getSerializable(KEY_DEVICE);
        mProductId = getArguments().getString(KEY_PRODUCT_ID);
        // The pivot is half the view's own width and height, so the ring spins about its centre,
        // one full turn every 3000 ms at constant speed, until clearAnimation is called.
        mAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(3000);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mIvPairing.startAnimation(mAnimation);
        // Enters the pairing state, which also starts the countdown; the countdown runs even when
        // no request is sent below, so a scanned device without an XG device reaches the failure
        // screen after 60 seconds.
        addDeviceResult(false, null);
        if (mScanDevice != null && mScanDevice.getXGDevice() != null) {
            mGateway = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();
            String homeId = SmartHomeCommonUtil.getHomeId();
            getPresenter().addDevice(homeId, mGateway, mScanDevice.getXGDevice());
        }
    }

    @OnClick({R.id.toolbar_left_item, R.id.btn_retry})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.btn_retry) {
            // With nothing to resend, retry just closes the screen.
            if (mScanDevice == null || mScanDevice.getXGDevice() == null) {
                finishFragment();
            } else {
                // Returns to the pairing state first, restarting the countdown from 60 seconds,
                // then resends with the same gateway.
                addDeviceResult(false, null);
                String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
                getPresenter().addDevice(homeId, mGateway, mScanDevice.getXGDevice());
            }
        }
    }

    private class ConnectDeviceCountDownTimer extends CountDownTimer {

        public ConnectDeviceCountDownTimer() {
            // Runs for 60000 ms in total and calls onTick every 1000 ms.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42700 ms remaining shows 42.
            mTvCountDown.setText(getString(R.string.pair_count_down, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // A timeout reaches the failure state with no message, so the tip comes from the
            // product category alone.
            addDeviceResult(true, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only AddDeviceActivity.REQUEST_CODE_GATEWAY is handled; results for other codes are ignored.
        if (requestCode == AddDeviceActivity.REQUEST_CODE_GATEWAY) {
            // A RESULT_OK intent must carry the scanned device under "scanDevice"; it replaces
            // mScanDevice, so later callbacks and retries use the new device.
            if (resultCode == Activity.RESULT_OK) {
                mScanDevice = (ScanDevice) data.getSerializableExtra("scanDevice");
                // In install mode the device-point binding has been scheduled instead, and neither
                // add call below is made.
                if (!checkIfInstallDevicePoint(mScanDevice)) {
                    String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
                    // With Ali home link enabled and an Ali product, the device is added to the
                    // home by device id; otherwise the XG device is added with a null gateway.
                    if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()
                            && DeviceUtil.isAliDevice(mScanDevice.getProducts())) {
                        getPresenter().addDeviceToHome(homeId, null, mScanDevice.getDeviceId());
                    } else {
                        getPresenter().addDevice(homeId, null, mScanDevice.getXGDevice());
                    }
                }
            } else {
                // Any result other than RESULT_OK opens the failure screen with this fixed tip and
                // bottom button label.
                String failTip = "提示：\n1.请确保设备正在通电状态。\n2.请确保网关正常运行。\n3.请尝试刷新列表，设备可能已添加";
                String bottomTip = "重新搜索";
                getActivityAsFragmentActivity().navigateTo(AddDeviceFailFragment.newInstance(mProductId, failTip, bottomTip));
            }

        }
    }

    /**
     * Routes presenter callbacks to this screen; the three success callbacks all go to
     * handleAddDeviceResult and differ only in where the product id comes from.
     */
    private class DeviceViewImpl extends DeviceContract.ViewImpl {

        public DeviceViewImpl() {
            super(PairDeviceFragment.this);
        }

        @Override
        public void addDevice(SHBaseDevice shBaseDevice) {
            handleAddDeviceResult(shBaseDevice.getDeviceId(), shBaseDevice.getProductId());
        }

        @Override
        public void addDeviceToRoom(String deviceId, String roomId) {
            // This callback carries no product, so the scanned device's product id is used, which
            // needs mScanDevice to be set.
            String pid = mScanDevice.getProducts().getId();
            handleAddDeviceResult(deviceId, pid);
        }

        @Override
        public void addChildDevice(SHBaseDevice data) {
            handleAddDeviceResult(data.getDeviceId(), data.getProductId());
        }

        @Override
        public void addDeviceFailed(int errorCode, String errorMsg) {
            mCountDownTimer.cancel();
            // Shows the failure screen with the presenter's error message as input for the tip.
            addDeviceResult(true, errorMsg);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the ring, the countdown and any pending install call before the views are
        // released, so none of them touches views after this point.
        mIvPairing.clearAnimation();
        mCountDownTimer.cancel();
        if (mInstallDisposable != null) {
            mInstallDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 添加设备结果
     *
     * @param isFailed 是否失败
     */
    private void addDeviceResult(boolean isFailed, String errorMsg) {
        if (isFailed) {
            mCountDownTimer.cancel();
            mIvPairing.clearAnimation();
            mIvPairing.setVisibility(View.GONE);
            mIvDeviceIcon.setVisibility(View.GONE);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvAddFailed.setVisibility(View.VISIBLE);
            mTvCountDown.setVisibility(View.GONE);
            mTvText.setVisibility(View.VISIBLE);
            mBtnRetry.setVisibility(View.VISIBLE);
            String productId = null;
            if (mScanDevice != null && mScanDevice.getProducts() != null) {
                productId = mScanDevice.getProducts().getCategoryId();
            }
            String text = DeviceUtil.generateDeviceAddFailTip(errorMsg, productId);
            mTvText.setText(text);
        } else {
            mIvDeviceIcon.setVisibility(View.VISIBLE);
            mTvCountDown.setVisibility(View.VISIBLE);
            mCountDownTimer.start();
            mIvPairing.startAnimation(mAnimation);
            mIvPairing.setVisibility(View.VISIBLE);
            mIvIcon.setVisibility(View.GONE);
            mTvAddFailed.setVisibility(View.GONE);
            mTvText.setVisibility(View.GONE);
            mBtnRetry.setVisibility(View.GONE);
            // The product image is set only when a scanned device exists.
            if (mScanDevice != null) {
                DeviceUtil.setProductIntroImge2ImageView(mScanDevice.getProducts(), mIvDeviceIcon);
            }
        }
    }

    /**
     * 是否是安装家庭，安装家庭添加设备绑定到设备点位上
     */
    private boolean checkIfInstallDevicePoint(final ScanDevice scanDevice) {
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            mInstallDisposable = Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(aLong -> {
                        // The install presenter is created on first use and reused; inside the
                        // lambda this is the fragment itself, passed as the base view.
                        if (assistantPresenter == null) {
                            assistantPresenter = new AssistantDevicePointInstallPresenterImpl(new AssistantViewImpl(this));
                        }
                        String homeId = SmartHomeCommonUtil.getHomeId();
                        assistantPresenter.installDevice2DevicePoint(homeId, scanDevice.getInstallDevicePointId(), scanDevice.getDeviceId());
                    });
            return true;
        }
        return false;
    }

    private AssistantDevicePointInstallPresenterImpl assistantPresenter;

    private Disposable mInstallDisposable;

    private class AssistantViewImpl extends AssistantDevicePointInstallContact.ViewImpl {
        public AssistantViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void installDevice2DevicePointResult(Result<SHBaseDevice> result) {
            // On success the product id comes from the cached device point entry, falling back to
            // the scanned product's id when the point is not cached.
            if (result.isSuccess()) {
                String devicePoint = mScanDevice.getInstallDevicePointId();
                SHBaseDevice shBaseDevice = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePoint);
                String productId = shBaseDevice != null ? shBaseDevice.getProductId() : mScanDevice.getProducts().getId();
                handleAddDeviceResult(mScanDevice.getDeviceId(), productId);
            } else {
                showTipMsg(result.msg);
            }
        }
    }

    /**
     * 新增设备
     *
     * @param deviceId  deviceId
     * @param productId deviceProductId
     */
    private void handleAddDeviceResult(String deviceId, String productId) {
        mCountDownTimer.cancel();
        boolean isHomeModeElement = SmartHomeCommonUtil.isHomeModeInstall();
        String roomId = null;
        if (isHomeModeElement) {
            SmartHomeCommonUtil.updateDeviceInDevicePoint(mScanDevice.getInstallDevicePointId(), deviceId);
            hideLoading();
            showTipMsg(CommonUtil.getString(R.string.device_add_success));
            finishActivity();
        } else {
            // roomId is always null here, so AssignRoomFragment starts without a room.
            getActivityAsFragmentActivity().showHideFragment(AssignRoomFragment.newInstance(productId, deviceId, roomId), false);
        }
    }

}
