/*
 * Collects a name, a type chosen from a list and a certificate number, and submits them through
 * OtherIdentityPresenterImpl. initView restricts what the number field accepts and ties the submit
 * button's enabled state to the three fields. Tapping submit shows a loading state and calls the
 * presenter, and the outcome arrives through the contract's success and failure callbacks below.
 * Success opens a confirmation screen for a result and closes this screen once that screen returns
 * RESULT_OK. Failure opens the failed screen and keeps this one underneath.
 */
package cn.aldevia.mine.identity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.identity.contract.OtherIdentityContract;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.presenter.OtherIdentityPresenterImpl;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogActionStyle;
import com.berwin.cocoadialog.CocoaDialogStyle;

public class OtherIdentityActivity extends BaseActivity<OtherIdentityPresenterImpl> implements OtherIdentityContract.View {

    /**
     * Request code that onActivityResult checks to recognise the return from OtherSuccessActivity.
     */
    private static final int IDENTIFY_SUCCESS_REQUEST_CODE = 0;
    @BindView(R2.id.et_user_name)
    EditText mEtUserName;
    @BindView(R2.id.et_identity_type)
    EditText mEtIdentityType;
    @BindView(R2.id.et_identity_id)
    EditText mEtIdentityId;
    @BindView(R2.id.btn_submit)
    CommonIconButton mBtnSubmit;

    /**
     * Built on the first tap and reused afterwards, so the sheet and its actions are created once.
     */
    private Dialog mIdentityTypeDialog;

    public static Intent buildIntent(Context context) {
        return new Intent(context, OtherIdentityActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_identity;
    }

    @Override
    public void initView() {
        //证件号码只能是数字和字母
        mEtIdentityId.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check runs on the whole inserted chunk. Returning an empty string discards
                // all of it, so a paste with any rejected character inserts nothing, while
                // returning source keeps the input as typed.
                if (!InputVerifyUtil.matchedValidateNumberWord4SingleCharacter(source)) {
                    return "";
                }
                return source;
            }
        }});
        //确认按钮的状态
        ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
        // The callback reports whether the watched fields all have text, and that flag directly
        // enables or disables submit.
        buttonEnableUtil.addEditText(mEtIdentityId, mEtUserName, mEtIdentityType);
        buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                mBtnSubmit.setEnabled(isHasContent);
            }
        });
    }

    @Override
    protected OtherIdentityPresenterImpl createPresenter() {
        return new OtherIdentityPresenterImpl(this);
    }

    /**
     * These getters return the fields' current text at the moment of the call;
     * showApplyIdentitySuccess relies on them too.
     */
    @Override
    public String getUserName() {
        return mEtUserName.getText().toString();
    }

    @Override
    public String getIdentityType() {
        return mEtIdentityType.getText().toString();
    }

    @Override
    public String getIdentityNumber() {
        return mEtIdentityId.getText().toString();
    }

    @Override
    public void showApplyIdentitySuccess() {
        // Rebuilds the Identity from the fields as they are at this moment and passes it to the
        // confirmation screen.
        Identity identity = new Identity();
        identity.setIdentityNumber(getIdentityNumber());
        identity.setUserName(getUserName());
        identity.setType(getIdentityType());
        startActivityForResult(OtherSuccessActivity.buildIntent(this,identity),IDENTIFY_SUCCESS_REQUEST_CODE);
    }

    @Override
    public void showApplyIdentityFailed(String errorMsg) {
        // Opens the failed screen with a fixed title. This screen is not finished, so that
        // screen's button returns to the filled-in form.
        startActivity(IdentityFailedActivity.buildIntent(this,IdentityFailedActivity.TYPE_SUBMIT_FAILED,getString(R.string.identity_upload_failed_tips)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the confirmation request closes this screen; any other result
        // leaves the form open for editing.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == IDENTIFY_SUCCESS_REQUEST_CODE){
                finish();
            }
        }
    }

    @OnClick({R2.id.et_identity_type, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The type field acts as a picker: tapping it opens the sheet and clears focus from the
        // name and number fields.
        if (id == R.id.et_identity_type) {
            showIdentityTypeDialog();
            mEtIdentityId.clearFocus();
            mEtUserName.clearFocus();
        } else if (id == R.id.btn_submit) {
            showLoading();
            // presenter is the instance returned by createPresenter.
            presenter.submit();
        }
    }

    private void showIdentityTypeDialog() {
        if (mIdentityTypeDialog == null) {
            String[] identityTypes = getResources().getStringArray(R.array.identity_type);
            CocoaDialog.Builder builder = new CocoaDialog.Builder(this, CocoaDialogStyle.actionSheet);
            for (int ii = 0 ; ii < identityTypes.length ; ii ++) {
                // Each action keeps its own final copy of the label, so a tap writes the matching
                // label into the type field.
                final String item = identityTypes[ii];
                builder.addAction(new CocoaDialogAction(item, CocoaDialogActionStyle.normal, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        mEtIdentityType.setText(item);
                        dialog.dismiss();
                    }
                }));
            }
            // The cancel action only dismisses the sheet, so any earlier choice stays in the
            // field.
            builder.addAction(new CocoaDialogAction(getString(R.string.cancel), CocoaDialogActionStyle.cancel, new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    dialog.dismiss();
                }
            }));
            mIdentityTypeDialog = builder.build();
        }
        mIdentityTypeDialog.show();
    }
}
