/*
 * Lets a user set a first password with a new field and a confirmation field. prepareRequestParams
 * copies the current texts into password and confirmPassword. Both the enable watcher and
 * isInputValid call it first, so each check reads fresh values. A valid submit sends password to
 * the presenter. On success the cached user is marked as having an initialized password, saved and
 * announced through EventBus, and an alert stays up for three seconds before the fragment closes;
 * on failure the result's message is shown as a tip.
 */
package cn.aldevia.mine.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.UpdateUserInfoEvent;
import cn.aldevia.mine.setting.contract.InitializePasswordContract;
import cn.aldevia.mine.setting.presenter.InitializePasswordPresenterImpl;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;

import org.greenrobot.eventbus.EventBus;

public class InitializePasswordFragment extends BaseFragment<InitializePasswordPresenterImpl> implements InitializePasswordContract.View {
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.et_initialize_pwd_new)
    EditText mEtNewPassword;
    @BindView(R2.id.et_initialize_pwd_new_confirm)
    EditText mEtNewPasswordConfirm;
    @BindView(R2.id.btn_initialize_pwd_submit)
    CommonIconButton mBtnSubmit;
    /**
     * Snapshot of the new-password field, refreshed by prepareRequestParams; null until the first
     * refresh.
     */
    private String password;
    private String confirmPassword;

    public InitializePasswordFragment() {
    }

    public static InitializePasswordFragment newInstance() {
        return new InitializePasswordFragment();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ViewUtil.setDefaultEditTextDrawableColorTint(mEtNewPassword,mEtNewPasswordConfirm);
        ViewUtil.setDefaultPasswordFilter(mEtNewPassword,mEtNewPasswordConfirm);

        ButtonEnableUtil checkButtonEnable = new ButtonEnableUtil();
        checkButtonEnable.addEditText(mEtNewPassword, mEtNewPasswordConfirm);
        // The fields are refreshed before the length test, which would otherwise read stale or
        // null values.
        checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                prepareRequestParams();
                // Example: "abc12" and "abc123" give lengths 5 and 6, so the button stays
                // disabled.
                if (isHasContent && password.length() >= 6 &&
                        confirmPassword.length() >= 6) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        mTopToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivityAsFragmentActivity().popBackStack();
            }
        });
    }

    @Override
    protected InitializePasswordPresenterImpl createPresenter() {
        return new InitializePasswordPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_initiailize_pwd;
    }

    @Override
    public void initializePasswordResult(Result<Boolean> result) {
        if (result.isSuccess()) {
            UserInfo user = UserInfo.getCurrentUserInfo();
            // The flag is written to the stored user, and the same object is posted so that
            // UpdateUserInfoEvent subscribers see the change.
            user.setPwdInitialized(true);
            UserInfo.saveCurrentUserInfo(user);
            EventBus.getDefault().post(new UpdateUserInfoEvent(user));

            // The alert shows a fixed success message under the shared alert title.
            final CocoaDialog dialog =
                    DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.alert),
                            "设置密码成功",
                            false, null, null, null,
                            null);
            dialog.show();

            // After 3000 ms on the UI thread the alert is dismissed and the fragment finished, so
            // the message stays visible before the screen closes.
            BaseApplication.getInstance().runOnUiThreadDelay(3000, new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    finishFragment();
                }
            });
        } else {
            // The failure text comes straight from the result's msg.
            showTipMsg(result.msg);
        }
    }

    @OnClick(R2.id.btn_initialize_pwd_submit)
    public void onViewClicked() {
        if (isInputValid()) {
            // password here is the value isInputValid just refreshed, so it matches what was
            // validated.
            getPresenter().initializePassword(password);
        }
    }

    private void prepareRequestParams() {
        password = mEtNewPassword.getText().toString();
        confirmPassword = mEtNewPasswordConfirm.getText().toString();
    }

    /**
     * The new password's format is checked before equality, so an invalid password is reported on
     * the first field even when both entries match.
     */
    private boolean isInputValid() {
        prepareRequestParams();
        if (!InputVerifyUtil.matchesPassword(password)) {
            mEtNewPassword.setSelected(true);
            showTipMsg(getString(R.string.new_password_format_error));
            return false;
        }
        // TextUtils.equals compares by content and treats two nulls as equal.
        if (!TextUtils.equals(password, confirmPassword)) {
            mEtNewPasswordConfirm.setSelected(true);
            showTipMsg(getString(R.string.new_password_confirm_error));
            return false;
        }
        return true;
    }
}
