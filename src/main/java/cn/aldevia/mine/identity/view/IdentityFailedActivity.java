/*
 * Shows the result screen for a failed submission, audit or recognition step. One of three
 * buildIntent overloads packs a type code, a title and, optionally, a serialized Identity or a
 * detail message into extras. initView reads them back, fills the title and content text only when
 * they are present, and picks the image, headline and button text by type. The button always
 * closes the screen, and for an audit failure it first reopens IdentityActivity with the identity
 * from the extras.
 */
package cn.aldevia.mine.identity.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.identity.model.Identity;

public class IdentityFailedActivity extends BaseActivity {

    /**
     * Type codes carried in the "type" extra; initView falls back to TYPE_SUBMIT_FAILED when the
     * extra is absent.
     */
    public static final int TYPE_SUBMIT_FAILED = 1;
    public static final int TYPE_CHECKING_FAILED = 2;
    public static final int TYPE_OCR_FAILED = 3;

    @BindView(R2.id.iv_identify_result)
    ImageView mIvIdentifyResult;
    @BindView(R2.id.tv_identify_result)
    TextView mTvIdentifyResult;
    @BindView(R2.id.tv_identify_result_title)
    TextView mTvIdentifyResultTitle;
    @BindView(R2.id.tv_identify_result_content)
    TextView mTvIdentifyResultContent;
    @BindView(R2.id.btn_complete)
    CommonIconButton mBtnComplete;

    private int mType;
    /**
     * Set only when the caller used the overload that takes an Identity; otherwise
     * getSerializableExtra leaves this null.
     */
    private Identity identity ;

    public static Intent buildIntent(Context context,int type,String resultTitle) {
        Intent intent = new Intent(context, IdentityFailedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", resultTitle);
        return intent;
    }

    public static Intent buildIntent(Context context,int type,String resultTitle,Identity data) {
        Intent intent = new Intent(context, IdentityFailedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", resultTitle);
        intent.putExtra("data",data);
        return intent;
    }

    /**
     * Stores the message under "result", which initView shows as the content text; the other
     * overloads leave the layout's own content text in place.
     */
    public static Intent buildIntent(Context context,int type,String resultTitle,String credMsg) {
        Intent intent = new Intent(context, IdentityFailedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", resultTitle);
        intent.putExtra("result",credMsg);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_failed;
    }

    @Override
    public void initView() {
        mType = getIntent().getIntExtra("type", TYPE_SUBMIT_FAILED);
        identity = (Identity)getIntent().getSerializableExtra("data");
        String resultTitle = getIntent().getStringExtra("title");
        String cv_result = getIntent().getStringExtra("result");
        // The null checks keep the layout's default texts when the caller leaves out a title or
        // message.
        if (resultTitle != null) {
            mTvIdentifyResultTitle.setText(resultTitle);
        }
        if (cv_result != null) {
            mTvIdentifyResultContent.setText(cv_result);
        }
        switch (mType) {
            case TYPE_SUBMIT_FAILED:
                mIvIdentifyResult.setImageResource(R.drawable.img_submit_failure);
                mTvIdentifyResult.setText(getString(R.string.submit_failed));
                mBtnComplete.setText(getString(R.string.resubmit));
                break;

            case TYPE_CHECKING_FAILED:
                mIvIdentifyResult.setImageResource(R.drawable.img_audit_failure);
                mTvIdentifyResult.setText(getString(R.string.check_failed));
                mBtnComplete.setText(getString(R.string.resubmit));
                break;

            case TYPE_OCR_FAILED:
                mIvIdentifyResult.setImageResource(R.drawable.img_identify_failure);
                mTvIdentifyResult.setText(getString(R.string.ocr_failed));
                mBtnComplete.setText(getString(R.string.resubmit));
                break;

            // An unknown type code leaves the image, headline and button text as the layout
            // defines them.
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R2.id.btn_complete)
    public void onViewClicked() {
        // Only an audit failure leads back into the upload form, passing the stored identity,
        // which is null if the intent had none. For submit and recognition failures, finish alone
        // returns to the screen that opened this one.
        if(mType == TYPE_CHECKING_FAILED){
            startActivity(IdentityActivity.buildIntent(this,identity));
        }
        finish();
    }
}
