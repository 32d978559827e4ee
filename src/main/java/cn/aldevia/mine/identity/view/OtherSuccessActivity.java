/*
 * Shows the confirmation screen after another identity document is submitted. It reads an Identity
 * from its launch intent, fills a tips line and a three-line summary of name, document type and
 * number, and returns RESULT_OK to its caller when the complete button is tapped. Callers should
 * start it through buildIntent, which stores the Identity under the same extra key that initView
 * reads.
 */
package cn.aldevia.mine.identity.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.identity.model.Identity;

/**
 * Function:其它身份证件提交成功
 *
 */
public class OtherSuccessActivity extends BaseActivity {

    /**
     * Extra key used by both buildIntent and initView, so the two stay matched only while both use
     * this constant.
     */
    private static final String DATA = "data";
    @BindView(R2.id.tv_identify_result_content)
    TextView mTvIdentifyResultContent;
    @BindView(R2.id.tv_identify_info)
    TextView mTvIdentifyInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        Identity data = (Identity) intent.getSerializableExtra(DATA);

        String userName = data.getUserName();
        String type = data.getType();
        String identityNumber = data.getIdentityNumber();

        mTvIdentifyResultContent.setText(getString(R.string.identity_upload_success_tips));

        mTvIdentifyInfo.setText("姓名：" + userName + "\n"
                + "证件类型：" + type + "\n"
                + "证件号码：" + identityNumber);
    }

    @OnClick(R2.id.btn_complete)
    public void onViewClicked() {
        // RESULT_OK is set before finishing, so a caller that started this screen for a result
        // sees the flow as completed.
        setResult(RESULT_OK);
        finish();
    }

    public static Intent buildIntent(Context context, Identity data) {
        Intent intent = new Intent(context, OtherSuccessActivity.class);
        intent.putExtra(DATA, data);
        return intent;
    }
}
