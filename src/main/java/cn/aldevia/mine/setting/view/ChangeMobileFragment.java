/*
 * Lets the user bind a new mobile number: enter the number, request an SMS code (with an image
 * code when the presenter asks for one), then submit. Before each button action the field values
 * are copied into fields, and the presenter reports back through the result callbacks. Text
 * watchers keep the verify button enabled only for a number that passes the phone check, and any
 * edit to the number hides and clears the image code. A successful change saves the number into
 * the cached user info, posts an update event and leaves the screen.
 */
package cn.aldevia.mine.setting.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CountDownUtils;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.PhoneTextWatcher;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.UpdateUserInfoEvent;
import cn.aldevia.mine.setting.contract.ChangeMobileContract;
import cn.aldevia.mine.setting.presenter.ChangeMobilePresenterImpl;
import cn.aldevia.user.UserInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class ChangeMobileFragment extends BaseFragment<ChangeMobilePresenterImpl> implements ChangeMobileContract.View {

    @BindView(R2.id.top_toolbar)
    CustomerToolBar toolBar;
    @BindView(R2.id.et_change_mobile_account)
    ClearEditText mEtAccount;
    @BindView(R2.id.et_change_mobile_verify_code)
    EditText mEtVerifyCode;
    @BindView(R2.id.iv_change_mobile_image_verify_code)
    ImageView mIvVerify;
    @BindView(R2.id.et_change_mobile_image_verify_code)
    EditText mEtImageVerifyCode;
    @BindView(R2.id.btn_change_mobile_verify)
    Button mBtnVerify;
    @BindView(R2.id.btn_change_mobile_submit)
    CommonIconButton mBtnSubmit;

    /**
     * These three values are refreshed from the text boxes by prepareRequestParams before each
     * request and each validity check, so they are only as current as the last call to it.
     */
    private String imageVerifyCode;
    private String numberVerifyCode;
    private String phone;
    /**
     * Drives the countdown on the verify button; it starts only after a code request succeeds and
     * is cancelled and dropped in onDestroyView.
     */
    private CountDownUtils countDownTimer;
    private ButtonEnableUtil mCheckButtonEnable;
    /**
     * Set by the ButtonEnableUtil listener when both tracked fields have content.
     */
    private boolean mIsHasContent;

    public static ChangeMobileFragment newInstance() {
        return new ChangeMobileFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_mobile;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityAsFragmentActivity().popBackStack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Spaces in this field are stripped before every use, so the phone watcher may insert them
        // freely.
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());

        ViewUtil.setDefaultEditTextDrawableColorTint(mEtAccount, mEtVerifyCode, mEtImageVerifyCode);
        mEtAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        mEtAccount.addTextChangedListener(new AccountTextWatcher());
        mEtImageVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher());
        mEtVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher());
        countDownTimer = new CountDownUtils(getActivity(), mBtnVerify)
                .setInitTextColorState(getResources().getColorStateList(R.color.selector_verify_color))
                .setInitText(getResources().getString(R.string.verify_button));

        mCheckButtonEnable = new ButtonEnableUtil();
        // Only the phone and SMS code fields are tracked, so the optional image code never blocks
        // the submit button.
        mCheckButtonEnable.addEditText(mEtAccount, mEtVerifyCode);
        mCheckButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                mIsHasContent = isHasContent;
                // Submit also needs the exact lengths checked in isSubmitEnabled, not just
                // non-empty fields.
                mBtnSubmit.setEnabled(isSubmitEnabled());
            }
        });
    }

    @Override
    protected ChangeMobilePresenterImpl createPresenter() {
        return new ChangeMobilePresenterImpl(this);
    }

    @Override
    public void getVerifyCodeResult(Result<Boolean> value) {
        if (value.isSuccess()) {
            // The countdown starts only after the code request succeeds, so a failed request
            // leaves the button usable at once.
            countDownTimer.start();
        } else {
            showTipMsg(value.msg);
        }
    }

    @Override
    public void getImageVerifyCodeResult(Result<Bitmap> result) {
        if (result.isSuccess()) {
            mIvVerify.setImageBitmap(result.result);
        } else {
            showTipMsg(result.msg);
        }
    }

    @Override
    public void changedMobilePhoneResult(Result<Boolean> result) {
        if (result.isSuccess()) {
            showTipMsg(R.string.change_mobile_success);
            // Saves the new number into the cached user info before posting the event, so
            // listeners and later reads of the cache see the change, then closes the screen.
            UserInfo uesrInfo = UserInfo.getCurrentUserInfo();
            uesrInfo.setMobile(phone);
            UserInfo.saveCurrentUserInfo(uesrInfo);
            EventBus.getDefault().post(new UpdateUserInfoEvent(uesrInfo));
            getActivityAsFragmentActivity().popBackStack();
        } else {
            showTipMsg(result.msg);
        }
    }

    @Override
    public void setImageVerifyCodeVisible(boolean show) {
        // Showing the image code also prompts the user to fill it in; hiding it shows no tip.
        if (show) {
            showTipMsg(R.string.hint_input_image_verify_code);
        }
        mEtImageVerifyCode.setVisibility(show ? View.VISIBLE : View.GONE);
        mIvVerify.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R2.id.btn_change_mobile_verify, R2.id.iv_change_mobile_image_verify_code, R2.id.btn_change_mobile_submit})
    public void onViewClicked(View view) {
        // Runs before the dispatch so all three actions use the current text of every field.
        prepareRequestParams();
        int id = view.getId();
        if (id == R.id.btn_change_mobile_verify) {
            if (isPhoneValid()) {
                // A request is only sent for a number that differs from the current one; the image
                // code is sent as null when left blank.
                getPresenter().getVerifyCode(phone, imageVerifyCode);
            }
        } else if (id == R.id.iv_change_mobile_image_verify_code) {
            // Tapping the image asks for a fresh image code for the current number.
            getPresenter().getImageVerifyCode(phone);
        } else if (id == R.id.btn_change_mobile_submit) {
            if (isInputValid()) {
                getPresenter().changedMobilePhone(phone, numberVerifyCode);
            }
            // Pulls focus onto the button, whether or not validation passed.
            mBtnSubmit.requestFocusFromTouch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void prepareRequestParams() {
        // Strips the inserted spaces, for example "123 4567 8901" becomes "12345678901".
        phone = mEtAccount.getText().toString().replace(" ", "");
        numberVerifyCode = mEtVerifyCode.getText().toString().trim();
        imageVerifyCode = mEtImageVerifyCode.getText().toString().trim();
        // A blank image code becomes null rather than an empty string.
        if (TextUtils.isEmpty(imageVerifyCode)) {
            imageVerifyCode = null;
        }
    }

    /**
     * 重新绑定手机号界面-提交按钮被点击时：检测输入是否合法
     */
    private boolean isInputValid() {
        prepareRequestParams();
        // Checks run in order (number format, SMS code format, then difference from the current
        // number), and the first failure marks its field and stops.
        if (!InputVerifyUtil.matchesPhoneNumber(phone)) {
            mEtAccount.setSelected(true);
            showTipMsg(getString(R.string.error_mobile_phone));
            return false;
        }
        if (!InputVerifyUtil.matchesValidateCode(numberVerifyCode)) {
            mEtVerifyCode.setSelected(true);
            showTipMsg(getString(R.string.error_please_input_correct_verify_code));
            return false;
        }
        if (!isPhoneValid()) {
            mEtAccount.setSelected(true);
            return false;
        }
        return true;
    }

    /**
     * 重新绑定手机号界面-提交按钮是否可用：用于刷新Button状态 : enable<->disable
     */
    private boolean isSubmitEnabled() {
        prepareRequestParams();
        // For example, with both fields filled, a five-digit code gives false, and the button
        // becomes enabled only when the code has exactly 6 characters and the spaceless number has
        // exactly 11.
        return mIsHasContent && numberVerifyCode.length() == 6 && phone.length() == 11;
    }

    /**
     * 输入的手机号是否与当前绑定的手机号不同
     */
    private boolean isPhoneValid() {
        // Reads the field again through PhoneTextWatcher instead of the phone field, and shows a
        // tip when it equals the currently bound number.
        String phone = PhoneTextWatcher.getPhoneText(mEtAccount);
        if (TextUtils.equals(UserInfo.getCurrentMobile(), phone)) {
            showTipMsg("手机号已存在");
            return false;
        }
        return true;
    }


    private class VerifyCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears the error highlight that isInputValid sets, as soon as either code is edited.
            mEtVerifyCode.setSelected(false);
            mEtImageVerifyCode.setSelected(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    private class AccountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing the number clears its error mark, re-checks it for the verify button, and
            // hides and empties the image code, so an image code fetched for the old number is not
            // reused.
            mEtAccount.setSelected(false);
            String account = s.toString().replace(" ", "");
            mBtnVerify.setEnabled(InputVerifyUtil.matchesPhoneNumber(account));
            setImageVerifyCodeVisible(false);
            mEtImageVerifyCode.setText("");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
