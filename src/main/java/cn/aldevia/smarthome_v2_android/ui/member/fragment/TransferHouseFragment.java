/*
 * Shows a QR code for handing a home over to another user, built by the presenter from the cached
 * current user and the home id and name passed in. The fragment registers on EventBus in initView
 * and unregisters in onDestroyView. A sticky TransferHouseEvent means a receiver has scanned: the
 * code is swapped for the receiver's name, and a 10-second countdown starts that closes the
 * activity. If QR generation fails, a failure panel appears, and the refresh button hides it and
 * requests a new code.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.event.TransferHouseEvent;
import cn.aldevia.smarthome_v2_android.ui.member.contract.MemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.MemberPresenter;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转移房产
 */

public class TransferHouseFragment extends BaseFragment<MemberPresenter> {
    private static final String HOME_ID = "homeId";
    /**
     * Bundle key for the home name; the home id uses the private HOME_ID key.
     */
    public static final String HOUSE_NAME= "HOUSE_NAME";

    @BindView(R2.id.iv_code)
    ImageView mIvCode;
    @BindView(R2.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R2.id.clayout_create_qrcode_failed)
    ConstraintLayout mCreateFailed;
    @BindView(R2.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R2.id.tv_scan_code)
    TextView mTvScanCode;
    @BindView(R2.id.tv_receiver)
    TextView mTvReceiver;

    /**
     * Runs 10 seconds, ticking once per second; each tick shows the whole seconds left, for
     * example 7400 ms left shows "7", and when it finishes the activity is closed.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCountDown.setText(getString(R.string.ten_second_to_back, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            finishActivity();
        }
    };
    private String mHomeId;
    private String mHouseName;
    private String mHouseOwner;
    private HomeUser mCurrentUserInfo;
    /**
     * Set once a receiver has scanned; after that, back closes the whole activity instead of just
     * this fragment.
     */
    private boolean mScaned;

    public static TransferHouseFragment newInstance(String homeId, String houseName) {
        TransferHouseFragment fragment = new TransferHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_ID, homeId);
        bundle.putString(HOUSE_NAME, houseName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_house;
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(new TransferHouseViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Registered before the argument check so that the unregister in onDestroyView always has
        // a matching register; a sticky event posted earlier is delivered at registration.
        EventBus.getDefault().register(this);
        if (getArguments() == null) {
            return;
        }
        mHomeId = getArguments().getString(HOME_ID);
        mHouseName = getArguments().getString(HOUSE_NAME);
        // The owner's display name comes from the cached user's nickname, falling back through
        // CommonUtil to the phone.
        mCurrentUserInfo = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser();
        mHouseOwner = CommonUtil.getUserNickName(mCurrentUserInfo.getNickname(), mCurrentUserInfo.getPhone());
        showLoading();
        mPresenter.generateQrCode(getActivity(), mHomeId, mCurrentUserInfo.getUserId(), mCurrentUserInfo.getPhone(), mHouseOwner, mHouseName);
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.iv_refresh, R2.id.tv_back_home})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            if (mScaned) {
                finishActivity();
                return;
            }
            finishFragment();
        } else if (id == R.id.iv_refresh) {
            // Retry requests a new code and hides the failure panel; onFailed shows the panel
            // again if the retry also fails.
            showLoading();
            createQrCode();
            mCreateFailed.setVisibility(View.GONE);
        } else if (id == R.id.tv_back_home) {
            finishActivity();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void transferHouseEvent(TransferHouseEvent event) {
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        mScaned = true;
        mTvReceiver.setText(getString(R.string.tenant_received, event.getToName()));
        scan();
    }

    private void createQrCode() {
        mPresenter.generateQrCode(getActivity(), mHomeId, mCurrentUserInfo.getUserId(), mCurrentUserInfo.getPhone(), mHouseOwner, mHouseName);
    }

    private void scan() {
        // After a scan, the code and its hint give way to the receiver name and the countdown.
        mIvCode.setVisibility(mScaned ? View.GONE : View.VISIBLE);
        mTvScanCode.setVisibility(mScaned ? View.GONE : View.VISIBLE);
        mTvReceiver.setVisibility(mScaned ? View.VISIBLE : View.GONE);
        mTvCountDown.setVisibility(mScaned ? View.VISIBLE : View.GONE);
        if (mScaned) {
            mCountDownTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onFinish from closing the activity after the view is gone. The field is
        // kept, so a recreated view can start the timer again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Paired with the register in initView so that events are not delivered to a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private class TransferHouseViewImpl extends MemberContract.ViewImpl {

        public TransferHouseViewImpl() {
            super(TransferHouseFragment.this);
        }

        @Override
        public void generateQrCode(Bitmap target) {
            super.generateQrCode(target);
            TransferHouseFragment.this.hideLoading();
            // The bitmap is loaded into the image only while the fragment is still attached.
            if (!TransferHouseFragment.this.isDetached()) {
                Glide.with(mIvCode).load(target).into(mIvCode);
            }
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            super.onFailed(errorCode, msg);
            TransferHouseFragment.this.hideLoading();
            // Any presenter failure here is treated as a failed QR generation and reveals the
            // retry panel.
            mCreateFailed.setVisibility(View.VISIBLE);
        }
    }
}
