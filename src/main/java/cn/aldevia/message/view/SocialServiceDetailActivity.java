/*
 * Shows one social-service message. Title, author and time come from intent extras written by
 * buildIntent, and the body is fetched through InfoManager and rendered as rich text. initView
 * reads the extras into fields, asks the presenter to mark the message read, then loads the body
 * on an Rx pipeline and hides the loading indicator whether the load succeeds or fails.
 * getProjectId hands the project id from the same extras to the presenter contract, and onDestroy
 * releases RichText when the screen ends.
 */
package cn.aldevia.message.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DateUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.presenter.SocialServiceDetailPresenterImpl;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.zzhoujay.richtext.RichText;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class SocialServiceDetailActivity extends BaseActivity<SocialServiceDetailPresenterImpl> implements InfoContract.SocialServiceDetailView {

    @BindView(2036)
    CustomerToolBar mToolbar;
    @BindView(2133)
    TextView mTitle;
    @BindView(2114)
    TextView mTvContent;
    @BindView(2130)
    TextView mTvDetailTime;
    @BindView(2129)
    TextView mTvDetailAuthor;

    private String msgId;
    private int msgType;
    private String mProjectId;

    /**
     * Keys written here must match those read in initView character for character, including the
     * author key exactly as spelled; a mismatched key comes back null.
     */
    public static Intent buildIntent(Context context, String id, String title, String time, String author, int type, String projectId) {
        Intent intent = new Intent(context, SocialServiceDetailActivity.class);
        intent.putExtra("TAG_ID", id);
        intent.putExtra("TAG_TITLE", title);
        intent.putExtra("TAG_TIME", time);
        intent.putExtra("TAG_AUTHOR =", author);
        intent.putExtra("TYPE", type);
        intent.putExtra("TAG_PROJECT_ID", projectId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return MessageCommonUtil.getLayoutId("LAYOUT_ACTIVITY_SOCIAL_SERVICE_DETAIL");
    }

    @Override
    public void initView() {
        mToolbar.setCenterText(getString(MessageCommonUtil.getResourceId("STRING_SOCIAL_DETAIL")));

        // With no intent, only the toolbar title is set: no extras are read, the message isn't
        // marked read and no content load starts.
        if(getIntent() == null){
            return;
        }
        String title = getIntent().getStringExtra("TAG_TITLE");
        String time = getIntent().getStringExtra("TAG_TIME");
        String author = getIntent().getStringExtra("TAG_AUTHOR =");
        mProjectId = getIntent().getStringExtra("TAG_PROJECT_ID");
        msgId = getIntent().getStringExtra("TAG_ID");
        // A missing TYPE extra yields -1, which is passed unchanged to getMessageContent.
        msgType = getIntent().getIntExtra("TYPE", -1);

        mTitle.setText(title);
        // A null time shows an empty label instead of being parsed; otherwise the string is
        // converted from the pattern with T and zone to the shorter date-and-minute pattern.
        mTvDetailTime.setText(time != null ? DateUtil.getStringByFormat(time, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm) : "");
        mTvDetailAuthor.setText(author != null ? author : "");
        presenter.setMessageRead(msgId);

        showLoading();
        // The map step ignores the emitted value and reads msgId and msgType from the fields set
        // just above, so those assignments must come before this call.
        Observable.just(msgId)
                .compose(RxSchedulers.<String>applySchedulers())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The stored content passes through delHTMLTag before RichText parses it
                        // as HTML in onSuccess.
                        return CommonUtil.delHTMLTag(InfoManager.getInstance().getMessageContent(msgType, msgId));
                    }
                })
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        RichText.fromHtml(result).into(mTvContent);
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        // Loading is hidden on failure too, so the indicator never stays up once
                        // the request ends.
                        hideLoading();
                        showTipMsg(error.getErrorDescStr());
                    }
                });
    }

    @Override
    protected SocialServiceDetailPresenterImpl createPresenter() {
        return new SocialServiceDetailPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled after super.onDestroy so the library can let go of what it held for this
        // screen's text.
        RichText.recycle();
    }

    @Override
    public String getProjectId() {
        // Null until initView has read the intent, and it stays null when the activity was started
        // without one.
        return mProjectId;
    }

    @Override
    public void showTipMsg(String tipMsg) {
    }
}
