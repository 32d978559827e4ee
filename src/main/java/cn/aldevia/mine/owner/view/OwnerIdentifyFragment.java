/*
 * Collects the owner's phone number, SMS code and, when the server asks for it, an image captcha,
 * and forwards them to OwnerIdentifyPresenter, whose results return through the
 * OwnerIdentifyContact.View callbacks. The phone field is filled from the current user and locked;
 * if no number is known, an alert closes the activity. Text watchers enable the send-code and
 * submit buttons only for well-formed input, and a successful submission swaps in
 * OwnerHouseMatchFragment with the new addresses.
 */
package cn.aldevia.mine.owner.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.CountDownUtils;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.PhoneTextWatcher;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.owner.contract.OwnerIdentifyContact;
import cn.aldevia.mine.owner.presenter.OwnerIdentifyPresenter;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;

import java.util.List;

public class OwnerIdentifyFragment extends BaseFragment<OwnerIdentifyPresenter> implements OwnerIdentifyContact.View {
    @BindView(R2.id.et_owner_identify_account)
    ClearEditText etAccount;
    @BindView(R2.id.et_owner_identify_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.et_owner_identify_image_verify_code)
    EditText etImageVerifyCode;
    @BindView(R2.id.iv_owner_identify_verify)
    ImageView ivVerifyCode;
    @BindView(R2.id.btn_owner_identify_submit)
    CommonIconButton btnSubmit;
    @BindView(R2.id.btn_owner_identify_verify)
    Button btnSendVerifyCode;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar toolBar;

    /**
     * Set by ButtonEnableUtil's listener when both the phone and SMS-code fields have text; it is
     * one of the conditions checked in isSubmitEnabled.
     */
    private boolean hasContent; // 当两者都有内容显示时 变为true
    /**
     * phone, numberVerifyCode and imageVerifyCode are refreshed from the fields by
     * prepareRequestParams before every use.
     */
    private String phone; // 手机号码
    private String numberVerifyCode; // 验证码
    private String imageVerifyCode; // 图像验证码
    /**
     * Countdown that drives btnSendVerifyCode after a code is sent.
     */
    private CountDownUtils countDownTimer;
    private ButtonEnableUtil checkButtonEnable;

    public static OwnerIdentifyFragment newInstance() {
        return new OwnerIdentifyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner_identify;
    }

    @Override
    protected OwnerIdentifyPresenter createPresenter() {
        return new OwnerIdentifyPresenter(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        etAccount.addTextChangedListener(new PhoneTextWatcher(etAccount));
        etAccount.setSelection(etAccount.getText().toString().trim().length());
        etAccount.setClearDrawableColorTint(StyleHelper.getInstance().getColor(200));
        ViewUtil.setDefaultEditTextDrawableColorTint(etAccount, etVerifyCode, etImageVerifyCode);
        // Registered after PhoneTextWatcher; it removes spaces itself before it validates the
        // number.
        etAccount.addTextChangedListener(new AccountTextWatcher());
        countDownTimer = new CountDownUtils(getActivity(), btnSendVerifyCode)
                .setInitTextColorState(getResources().getColorStateList(R.color.selector_verify_color))
                .setInitText(getResources().getString(R.string.verify_button));

        // 监听手机号和验证码两个输入框是否都有内容
        checkButtonEnable = new ButtonEnableUtil();
        checkButtonEnable.addEditText(etAccount, etVerifyCode);
        checkButtonEnable.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean hasContent) {
                OwnerIdentifyFragment.this.hasContent = hasContent;
                btnSubmit.setEnabled(isSubmitEnabled());
            }
        });
        // Runs last, because filling the phone field fires AccountTextWatcher, which enables the
        // send-code button for a valid prefilled number.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown when the view goes away; setting the field to null makes a repeated
        // call skip it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void getVerifyCodeResult(Result<Boolean> result) {
        // Only a plain success or error arrives here. When the server asks for a captcha, the
        // presenter calls getImageVerifyCodeResult instead, so no countdown starts.
        if (result.isSuccess()) {
            // 开始倒计时
            countDownTimer.start();
        } else {
            showTipMsg(result.msg);
        }
    }

    @Override
    public void setVerifyImageCodeVisible(boolean visible) {
        etImageVerifyCode.setVisibility(visible? View.VISIBLE: View.GONE);
        ivVerifyCode.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    @Override
    public void getImageVerifyCodeResult(Result<Bitmap> result) {
        // Hides the loading that the presenter showed in getImageVerifyCode.
        hideLoading();
        // The presenter also reports a failed image download as a success carrying a placeholder
        // bitmap, so this branch can show that placeholder together with the input hint.
        if (result.isSuccess()) {
            showTipMsg(R.string.owner_identify_hint_input_image_verify_code);
            ivVerifyCode.setImageBitmap(result.result);
        } else {
            ivVerifyCode.setImageResource(R.drawable.img_verify_code_load_failure);
            showTipMsg(result.msg);
        }
    }

    @Override
    public void submitOwnerIdentifyResult(Result<List<String>> result) {
        if (result.isSuccess()) {
            // result.result may be empty, in which case the match page shows its none-found text.
            Fragment fragment = OwnerHouseMatchFragment.newInstance(result.result);
            getActivityAsFragmentActivity().showHideFragment(fragment);
        } else {
            showTipMsg(result.msg);
        }
    }

    @OnClick({R2.id.iv_owner_identify_verify, R2.id.btn_owner_identify_submit, R2.id.btn_owner_identify_verify})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Reads every field first, so each branch uses the current input.
        prepareRequestParams();
        if (viewId == R.id.btn_owner_identify_submit) {
            if (isInputValid()) {
                getPresenter().submitOwnerIdentify(phone, numberVerifyCode);
            }
            // 提交按钮获取焦点
            btnSubmit.requestFocusFromTouch();

        } else if (viewId == R.id.btn_owner_identify_verify) {
            // imageVerifyCode is empty until a captcha is shown and typed, and the presenter then
            // sends no captcha.
            getPresenter().getVerifyCode(phone, imageVerifyCode);

        } else if (viewId == R.id.iv_owner_identify_verify) {
            // Tapping the captcha image fetches a fresh one.
            getPresenter().getImageVerifyCode(phone);

        }
    }

    private void initData() {
        String phone = UserInfo.getCurrentMobile();
        // Without a stored mobile number, a confirm-only alert is shown and confirming it finishes
        // the activity. Otherwise the number is filled in and the field is locked.
        if (TextUtils.isEmpty(phone)) {
            DialogUtil.alert(getActivity(),
                    CommonUtil.getString(R.string.alert),
                    "未获取到当前用户手机号，请确认是否已绑定手机？",
                    CommonUtil.getString(R.string.common_confirm),
                    null,
                    new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            getActivity().finish();
                        }
                    },
                    null).show();
        } else {
            etAccount.setText(phone);
            etAccount.setEnabled(false);
        }
    }

    private boolean isInputValid() {
        if (! InputVerifyUtil.matchesPhoneNumber(phone)) {
            // Marking the field as selected flags the error; AccountTextWatcher clears the flag on
            // the next edit.
            etAccount.setSelected(true);
            showTipMsg(R.string.error_owner_identify_phone_input);
            return false;
        }
        if (! InputVerifyUtil.matchesValidateCode(numberVerifyCode)) {
            etVerifyCode.setSelected(true);
            showTipMsg(R.string.error_owner_identify_verify_code_input);
            return false;
        }
        return true;
    }

    private void prepareRequestParams() {
        // All spaces are removed, so "123 4567 8901" becomes "12345678901"; the codes are only
        // trimmed.
        phone = etAccount.getText().toString().replace(" ", "");
        numberVerifyCode = etVerifyCode.getText().toString().trim();
        imageVerifyCode = etImageVerifyCode.getText().toString().trim();
    }

    private boolean isSubmitEnabled() {
        prepareRequestParams();
        // Enables submit only for an 11-character phone and a 6-character SMS code. Example: phone
        // "12345678901" with code "12345" stays disabled until a sixth digit is typed.
        return hasContent && !TextUtils.isEmpty(numberVerifyCode) &&
                !TextUtils.isEmpty(phone) &&
                numberVerifyCode.length() == 6 &&
                phone.length() == 11;
    }

    private class AccountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any edit clears the error highlight that isInputValid set.
            etAccount.setSelected(false);
            String phone = charSequence.toString().replace(" ", "");
            // 验证码按钮控制显示
            btnSendVerifyCode.setEnabled(InputVerifyUtil.matchesPhoneNumber(phone));
            // 检测到手机号码改变,默认关闭验证码图片显示
            setVerifyImageCodeVisible(false);
            // Any change hides the captcha views and clears the typed captcha, so getVerifyCode
            // sends none until the server asks for one again.
            etImageVerifyCode.setText("");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
