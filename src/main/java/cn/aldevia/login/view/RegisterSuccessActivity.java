/*
 * Shows a screen with an editable name field that starts with a default string, and enables the
 * enter button only while that field holds non-blank text. Skipping, entering or pressing back
 * each open the login page through UserInfoModel and then close this activity. The screen has no
 * presenter, and the typed name is not read anywhere here except to set the button state.
 */
package cn.aldevia.login.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;
import cn.aldevia.login.R2;
import cn.aldevia.user.UserInfoModel;

public class RegisterSuccessActivity extends BaseActivity {

    public static Intent buildIntent(Context context){
        return new Intent(context, RegisterSuccessActivity.class);
    }

    @BindView(R2.id.tv_skip)
    TextView mTvSkip;
    @BindView(R2.id.et_family_name)
    ClearEditText mEtFamilyName;
    @BindView(R2.id.btnIn)
    CommonIconButton mBtnIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initView() {
        mEtFamilyName.setText(R.string.my_home);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means the screen runs without a presenter.
        return null;
    }

    @OnClick({R2.id.tv_skip, R2.id.btnIn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both clickable views lead to the same result, so their ids are checked together.
        if (id == R.id.tv_skip || id == R.id.btnIn) {
            UserInfoModel.startLoginPage(this);
            finish();
        }
    }

    @OnTextChanged(value = R2.id.et_family_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        String name = s.toString();
        // Whitespace is trimmed before the check, so "   " disables the button.
        if (name.trim().length() > 0) {
            mBtnIn.setEnabled(true);
        } else {
            mBtnIn.setEnabled(false);
        }
        // Puts the caret at the length of the trimmed text. For "Home  " (6 chars) the caret lands
        // at 4, before the trailing spaces. A leading space shifts it: " ab" puts the caret at 2,
        // between a and b.
        mEtFamilyName.setSelection(mEtFamilyName.getText().toString().trim().length());
    }

    @Override
    public void onBackPressed() {
        // The login page is opened after the default back handling has run.
        super.onBackPressed();
        UserInfoModel.startLoginPage(this);
        finish();
    }
}
