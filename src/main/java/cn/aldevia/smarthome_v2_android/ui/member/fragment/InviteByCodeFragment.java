/*
 * Shows a QR code that invites a member into a home and grants read-write access to each device id
 * passed in. onResume either reuses the cached mHome or asks the presenter for the home.
 * showTargetHomeInfo stores that home and, if it is non-null, calls createQrCode, which requests
 * the bitmap that inviteByQrCode then loads into mIvCode. On failure the code group gives way to
 * an empty view whose click retries getHomeInfo. A sticky HomeMemberChangedEvent for this home
 * that arrives while this fragment is on top moves on to the success screen.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.event.HomeMemberChangedEvent;
import cn.aldevia.smarthome_v2_android.ui.member.contract.InviteMemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.InviteMemberPresenter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteByCodeFragment extends BaseFragment<InviteMemberPresenter> {

    /**
     * Key under which newInstance stores the device id list; the home id uses the literal "homeId"
     * key instead.
     */
    private static final String DEVICE_ID_LIST = "deviceIdList";
    private static final String TYPE_IDENTIFY = "typeIdentify";

    @BindView(R2.id.group_invite_code)
    Group mGroupView;
    @BindView(R2.id.iv_code)
    ImageView mIvCode;
    @BindView(R2.id.layout_empty_view)
    CommonEmptyView mEmptyView;

    /**
     * Device ids read from the arguments; createQrCode turns each into one "RW" authority, and the
     * list is handed on unchanged to the phone invite screen.
     */
    private ArrayList<String> mDeviceIds;
    private String mHomeId;

    /**
     * Set by showTargetHomeInfo, possibly to null; onResume reuses a non-null value to rebuild the
     * QR code without another home request.
     */
    private SHHome mHome;

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R2.id.tv_invite_code_switch_phone_invite)
    TextView mTvPhoneInvite;

    public static InviteByCodeFragment newInstance(ArrayList<String> deviceIds, String homeId) {
        InviteByCodeFragment fragment = new InviteByCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(DEVICE_ID_LIST, deviceIds);
        bundle.putString("homeId", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_by_code;
    }

    @Override
    protected InviteMemberPresenter createPresenter() {
        return new InviteMemberPresenter(new InviteByCodeViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // With no arguments, the ids stay null, the toolbar and empty view are not set up and the
        // EventBus registration below is skipped.
        if (getArguments() == null) return;

        mDeviceIds = getArguments().getStringArrayList(DEVICE_ID_LIST);
        mHomeId = getArguments().getString("homeId");
        mToolbar.setCenterText(R.string.invite_member_title);
        int homeLoadFailedImgId = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_LOAD_FAILED");
        // Registers one clickable area of type 1 in the empty view; its click reloads the home
        // through getHomeInfo, which is the retry path after onFailed.
        mEmptyView.registerClickView(1)
                .setEmptyImage(homeLoadFailedImgId)
                .setEmptyText(R.string.load_failed)
                .setActionLightStyle()
                .setLargetActionVisibility(View.GONE)
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int typeIdentify, int imageId) {
                        getHomeInfo();
                    }
                });

        // Registered here and unregistered in onDestroyView, so the subscriber is active only
        // while the view exists; because it is sticky, an event posted before this point is
        // delivered at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume regenerates the QR code even when the home is cached, so returning from
        // another screen requests a fresh code.
        if (mHome != null) {
            createQrCode(mHome);
        } else {
            getHomeInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void getHomeInfo() {
        // inviteByQrCode or onFailed hides this indicator; a successful home load leaves it
        // showing, since createQrCode calls showLoading again for the code request.
        showLoading();
        mPresenter.getHomeInfo(mHomeId);
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.toolbar_right_item, R2.id.tv_invite_code_switch_phone_invite})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        }
        else if (id == R.id.tv_invite_code_switch_phone_invite) {
            // Opens the phone invite screen with the same device ids; no home id is passed,
            // because that screen reads the current home from the cache.
            getActivityAsFragmentActivity().showHideFragment(InviteByPhoneFragment.newInstance(mDeviceIds));
        }
    }

    /**
     * Acts only while this fragment is the current one, and only on "add" events for the home
     * passed as "homeId". Only a handled event is removed, so other sticky events stay pending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addHomeMemberEvent(HomeMemberChangedEvent event) {
        if (getActivity() == null) {
            return;
        }
        // An event that arrives while another fragment is on top is ignored and, since it is not
        // removed, stays sticky for a later delivery.
        if (getActivityAsFragmentActivity().getCurrentFragment() instanceof InviteByCodeFragment) {
            if ("add".equals(event.type)
                    && TextUtils.equals(event.home_id, mHomeId)) {
                // Fixed success tip with a 6-second countdown, after which that screen navigates
                // back.
                getActivityAsFragmentActivity().showHideFragment(InviteSuccessFragment.newInstance("成员已接收您的邀请, 成功加入您的家庭", 6));
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    private class InviteByCodeViewImpl extends InviteMemberContract.ViewImpl {
        public InviteByCodeViewImpl() {
            super(InviteByCodeFragment.this);
        }

        @Override
        public void inviteByQrCode(Bitmap bitmap) {
            hideLoading();
            // Once the fragment is detached, the bitmap is dropped after the indicator is hidden,
            // and the image view is left untouched.
            if (isDetached()) {
                return;
            }
            Glide.with(mIvCode).load(bitmap).into(mIvCode);
        }

        @Override
        public void onFailed(int requestCode, String msg) {
            hideLoading();
            // INVISIBLE rather than GONE keeps the group's layout space while the empty view is
            // shown.
            mGroupView.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void showTargetHomeInfo(SHHome home) {
            mHome = home;
            if (home != null) {
                createQrCode(home);
            } else {
                // A null home is handled as a load failure; onFailed here does not read the code 0
                // or the message.
                onFailed(0, "加载失败");
            }
        }
    }

    private void createQrCode(SHHome home){
        mGroupView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        String homeId = home.getId();
        String homeName = home.getName();
        List<SHDeviceAuthority> authorities = new ArrayList<>();
        for (String id : mDeviceIds) {
            // Every selected device gets "RW"; a duplicate id in mDeviceIds yields a duplicate
            // authority.
            SHDeviceAuthority authority = new SHDeviceAuthority(id, "RW");
            authorities.add(authority);
        }
        // Invite type 3 and the "HID" argument are fixed values passed straight to the presenter.
        int defaultUserInviteType = 3;
        showLoading();
        // The presenter reports back through inviteByQrCode with the bitmap or through onFailed.
        mPresenter.inviteByQrCode((AppCompatActivity) getActivity(), homeId, homeName, defaultUserInviteType, "HID", false, authorities);
    }
}
