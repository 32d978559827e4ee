/*
 * Lets the user change a password using three fields: old, new and confirmation. initView sets
 * tinting, input filters, toolbar back navigation and a watcher that enables the submit button
 * only once all three fields hold at least six characters. A submit click runs isInputValid, which
 * checks the fields in order and flags the first bad one, and only valid input reaches the
 * presenter's changePwd. On a successful result the fragment shows a tip and logs out through a
 * logout presenter it creates on first use. Editing any field clears that field's error mark.
 */
package cn.aldevia.mine.setting.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ToastUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.setting.contract.ChangePwdContract;
import cn.aldevia.mine.setting.contract.LogoutContract;
import cn.aldevia.mine.setting.presenter.ChangePwdPresenterImpl;
import cn.aldevia.mine.setting.presenter.LogoutPresenterImpl;
import cn.aldevia.mine.utils.MineCommonUtil;

public class ChangePwdFragment extends BaseFragment<ChangePwdPresenterImpl> implements ChangePwdContract
        .ChangePwdView {
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.et_change_pwd_old)
    EditText mEtOldPassword;
    @BindView(R2.id.et_change_pwd_new)
    EditText mEtNewPassword;
    @BindView(R2.id.et_change_pwd_new_confirm)
    EditText mEtNewPasswordConfirm;
    @BindView(R2.id.btn_change_pwd_submit)
    CommonIconButton mBtnSubmit;
    /**
     * Created on the first successful change and reused afterwards; it stays null until then.
     */
    LogoutContract.LogoutPresenter logoutPresenter;

    public ChangePwdFragment() {
    }

    public static ChangePwdFragment newInstance() {
        return new ChangePwdFragment();
    }

    @Override
    public void showTipMsg(String tipMsg) {
        ToastUtil.getInstance().shortToast(tipMsg);
    }

    @Override
    public String getOldPassWord() {
        return mEtOldPassword.getText().toString();
    }

    @Override
    public String getNewPassWord() {
        return mEtNewPassword.getText().toString();
    }

    @Override
    public String getNewPassWordConfirm() {
        return mEtNewPasswordConfirm.getText().toString();
    }

    /**
     * Only success is handled here, so a failed result produces no message from this method.
     */
    @Override
    public void changePwdResult(Result<Boolean> result) {
        if (result.isSuccess()) {
            showTipMsg(R.string.change_password_successfully);
            // Lazily created, so the logout presenter exists only after a password change has
            // actually succeeded.
            if(logoutPresenter ==null){
                logoutPresenter = new LogoutPresenterImpl(this);
            }
            logoutPresenter.logout();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        ViewUtil.setDefaultEditTextDrawableColorTint(mEtOldPassword, mEtNewPassword,
                mEtNewPasswordConfirm);

        ViewUtil.setDefaultPasswordFilter(mEtNewPassword, mEtOldPassword, mEtNewPasswordConfirm);


        ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
        checkButtonEnable.addEditText(mEtOldPassword, mEtNewPassword, mEtNewPasswordConfirm);
        checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                // Example: old "abc123", new "abcdef", confirm "abcde" give lengths 6, 6 and 5, so
                // the button stays disabled until one more character is typed into the
                // confirmation.
                if (isHasContent && getOldPassWord().length() >= 6 &&
                        getNewPassWord().length() >= 6 &&
                        getNewPassWordConfirm().length() >= 6
                        ) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        mTopToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips the back-stack pop when the fragment is no longer attached to an
                // activity.
                if (getActivity() != null)
                    getActivityAsFragmentActivity().popBackStack();
            }
        });

    }


    @Override
    protected ChangePwdPresenterImpl createPresenter() {
        return new ChangePwdPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout id is looked up from a string key rather than a fixed R.layout constant.
        return MineCommonUtil.getLayoutId("LAYOUT_PAGE_CHANGE_PASSWORD");
    }

    /**
     * The button can be enabled by the length check alone, so the format and match rules are
     * enforced here before the presenter sees the input.
     */
    @OnClick(R2.id.btn_change_pwd_submit)
    public void onViewClicked() {
        if (isInputValid()) {
            getPresenter().changePwd();
        }
    }

    /**
     * Each of these three handlers resets its field's selected state after any edit, undoing the
     * error mark that isInputValid sets.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R2.id.et_change_pwd_old)
    public void onOldPasswordChanged(Editable s) {
        mEtOldPassword.setSelected(false);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R2.id.et_change_pwd_new)
    public void onNewPasswordChanged(Editable s) {
        mEtNewPassword.setSelected(false);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R2.id.et_change_pwd_new_confirm)
    public void onNewPasswordConfirmChanged(Editable s) {
        mEtNewPasswordConfirm.setSelected(false);
    }

    /**
     * Checks run in order (old password format, new password format, then exact equality of new
     * and confirmation) and stop at the first failure. That failure marks its field selected and
     * shows one message. Example: if "secret1" and "secret22" both pass the format check, a
     * confirmation of "secret2" fails the third check and flags only the confirm field.
     */
    private boolean isInputValid() {
        if (!InputVerifyUtil.matchesPassword(getOldPassWord())) {
            mEtOldPassword.setSelected(true);
            showTipMsg(getString(R.string.old_password_format_error));
            return false;
        }
        if (!InputVerifyUtil.matchesPassword(getNewPassWord())) {
            mEtNewPassword.setSelected(true);
            showTipMsg(getString(R.string.new_password_format_error));
            return false;
        }
        // equals is case-sensitive, so "Abc123" and "abc123" do not match.
        if (!getNewPassWord().equals(getNewPassWordConfirm())) {
            mEtNewPasswordConfirm.setSelected(true);
            showTipMsg(getString(R.string.new_password_confirm_error));
            return false;
        }
        return true;
    }
}
