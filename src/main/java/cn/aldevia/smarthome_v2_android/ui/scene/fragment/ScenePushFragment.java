/*
 * Edits the text of a scene push notification. initView prefills the field from the scenePush
 * argument. The left toolbar item closes without saving. The right one validates and trims the
 * text, then returns it under the same scenePush key while navigating back toward
 * SceneConditionTypeFragment.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.KeyBoardUtils;

/**
 * 编辑推送通知的页面
 */
public class ScenePushFragment extends BaseFragment {
    /**
     * Used both as the argument key and as the Intent extra key for the result.
     */
    private static final String SCENE_PUSH = "scenePush";
    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.et_input)
    EditText mEtInput;
    public static ScenePushFragment newInstance(String scenePush) {
        ScenePushFragment scenePushFragment = new ScenePushFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SCENE_PUSH, scenePush);
        scenePushFragment.setArguments(bundle);
        return scenePushFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_push;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Assumes arguments exist, as newInstance sets them; an empty or null text leaves the
        // field blank.
        String scenePush = getArguments().getString(SCENE_PUSH);
        if(!TextUtils.isEmpty(scenePush)){
            mEtInput.setText(scenePush);
        }

    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            KeyBoardUtils.closeKeyBoard(mEtInput);
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            //保存编辑推送文字
            String input = mEtInput.getText().toString();
            // Text made only of whitespace, for example three spaces, has length 3 but trims to
            // empty, so it gets the all-blank message. A truly empty field skips this check and
            // gets the please-input message below.
            if (input.length() > 0 && TextUtils.isEmpty( input.trim())) {
                showTipMsg(getString(R.string.not_allow_input_all_blank));
                return;
            }
            if(TextUtils.isEmpty(input.trim())){
                showTipMsg(getString(R.string.please_input_push_content));
                return;
            }

            // Trimmed before saving, so " hi " is sent as "hi".
            input = input.trim();
            KeyBoardUtils.closeKeyBoard(mEtInput);

            Intent intent = new Intent();
            intent.putExtra(SCENE_PUSH, input);

            navigate2FragmentBeforeTargetWithResult(intent, SceneConditionTypeFragment.class);
        }
    }
}
