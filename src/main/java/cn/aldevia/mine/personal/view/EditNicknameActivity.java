/*
 * Lets the user edit a nickname on a separate screen and hands the result back to the caller. A
 * caller builds the launch intent with the current nickname, and initView copies it into the text
 * field. Tapping the toolbar's right item validates the text. When it passes, the text is returned
 * as an OK result under the same extra key and the screen closes.
 */
package cn.aldevia.mine.personal.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class EditNicknameActivity extends BaseActivity {

    /**
     * Extra key for both the incoming nickname and the returned one. PersonalActivity reads the
     * result with the same literal string, so the two must stay equal.
     */
    private static final String NICK_NAME = "NICK_NAME";

    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.et_nickname)
    EditText mEtNickname;

    public static Intent buildIntent(Context context, String nickName) {
        Intent intent = new Intent(context, EditNicknameActivity.class);
        intent.putExtra(NICK_NAME, nickName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return MineCommonUtil.getLayoutId("LAYOUT_PAGE_EDIT_NICKNAME");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; every action on this screen is handled in the activity itself.
        return null;
    }

    @Override
    public void initView() {
        mTopToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On invalid input a tip is shown and the screen stays open. The click is reported
                // to analytics in both cases.
                if (isInputValid()) {
                    Intent intent = new Intent();
                    intent.putExtra(NICK_NAME, getNickname());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEtNickname.setText(getIntent().getStringExtra(NICK_NAME));
        // Puts the cursor after the last character, e.g. at index 5 for a five-letter name.
        mEtNickname.setSelection(mEtNickname.getText().length());
    }

    private boolean isInputValid(){
        // Special characters are checked first, so an empty field passes this check and is caught
        // by the emptiness check below.
        if(InputVerifyUtil.hasSpecialCode(getNickname())){
            showTipMsg(getString(R.string.nickname_format_error));
            return false;
        }

        // 昵称为空的检测
        if(TextUtils.isEmpty(getNickname())){
            showTipMsg(getString(R.string.nickname_is_empty));
            return false;
        }

        return true;
    }

    private String getNickname() {
        return mEtNickname.getText().toString();
    }
}
