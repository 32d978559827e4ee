/*
 * Invites a member into the current cached home by phone number and shares the device ids received
 * as arguments. The invite button starts disabled and is enabled only while the number field holds
 * text. Pressing it checks the trimmed number, shows loading and calls the presenter. The nested
 * view receives the result: on success it opens the success screen with a 3-second countdown, and
 * on failure it hides loading and shows the returned message.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.ui.member.contract.InviteMemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.InviteMemberPresenter;

import java.util.ArrayList;
import java.util.List;

public class InviteByPhoneFragment extends BaseFragment<InviteMemberPresenter> {

    /**
     * Must match what newInstance writes and initView reads; it differs from the key the QR code
     * screen uses.
     */
    private static final String DEVICE_ID = "deviceIds";

    @BindView(R2.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R2.id.btn_invite)
    CommonIconButton mBtnInvite;

    private List<String>mDeviceIds;

    public static InviteByPhoneFragment newInstance(ArrayList<String> deviceIds) {

        InviteByPhoneFragment fragment = new InviteByPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(DEVICE_ID, deviceIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_by_phone;
    }

    @Override
    protected InviteMemberPresenter createPresenter() {
        return new InviteMemberPresenter(new InviteByPhoneViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() == null) return;
        mDeviceIds = getArguments().getStringArrayList(DEVICE_ID);
        // Only the project named "APP_PROJECT_BUSINESS" gets white button text.
        if("APP_PROJECT_BUSINESS".equals(SmartHomeApplication.getSmartHomeConfig().getAppProjectName())){
            mBtnInvite.setTextColor(Color.WHITE);
        }
        // Stays disabled until onTextChanged sees text, so an empty field cannot trigger invite.
        mBtnInvite.setEnabled(false);
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.btn_invite})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.toolbar_left_item){
            finishFragment();
            return;
        }
        if(id == R.id.btn_invite){
            invite();
            return;
        }
    }

    private void invite() {
        // The home id comes from the cache rather than the arguments, so it is whichever home is
        // current at click time.
        String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
        String phone = mEtPhoneNumber.getText().toString().trim();
        // The check runs on the trimmed text, so input made only of spaces enables the button but
        // fails here with a tip.
        if(!InputVerifyUtil.matchesPhoneNumber(phone)){
            showTipMsg(getString(R.string.please_input_validate_phone));
            return;
        }
        showLoading();
        mPresenter.inviteByPhone(homeId, phone, mDeviceIds);
    }

    @OnTextChanged(R2.id.et_phone_number)
    public void onTextChanged(CharSequence charSequence) {
        // Spaces count as text here, because this check uses the raw input, not the trimmed one.
        mBtnInvite.setEnabled(!TextUtils.isEmpty(charSequence));
    }

    private class InviteByPhoneViewImpl extends InviteMemberContract.ViewImpl{
        public InviteByPhoneViewImpl() {
            super(InviteByPhoneFragment.this);
        }

        @Override
        public void inviteByPhone(String userId) {
            // The base handling runs first, before loading is hidden and the screen changes.
            super.inviteByPhone(userId);
            hideLoading();
            //发送消息成功
            getActivityAsFragmentActivity().showHideFragment(InviteSuccessFragment.newInstance("已发送邀请等待对方确认", 3));
        }

        @Override
        public void onFailed(int requestCode, String msg) {
            super.onFailed(requestCode, msg);
            hideLoading();
            showTipMsg(msg);
        }
    }
}
