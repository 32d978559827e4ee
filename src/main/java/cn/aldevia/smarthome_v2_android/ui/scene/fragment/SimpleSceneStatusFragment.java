/*
 * Lets the user set on or off for the scene in an SHSceneEnableAction argument and sends the
 * updated action back. mStatus holds the choice; taps on the two text rows change it and redraw
 * both checkboxes through initCheckBoxView. The toolbar's right item saves only once a box is
 * checked. It then registers the scene as an enable condition and returns the action to the
 * fragment before SceneConditionTypeFragment.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;

public class SimpleSceneStatusFragment extends BaseFragment {

    /**
     * The same key is used for the incoming argument and the outgoing result extra.
     */
    public static final String SCENE_ENABLE = "sceneEnable";
    private static final String UPDATE = "update";

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.cb_open)
    CheckBox mCbOpen;
    @BindView(R.id.cb_close)
    CheckBox mCbClose;

    private SHSceneEnableAction mSceneEnable;
    /**
     * Starts from the action's enable flag and is written back into it on save.
     */
    private boolean mStatus;

    public static SimpleSceneStatusFragment newInstance(SHSceneEnableAction sceneEnable, boolean update) {
        SimpleSceneStatusFragment sceneStatusFragment = new SimpleSceneStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SCENE_ENABLE, sceneEnable);
        bundle.putBoolean(UPDATE, update);
        sceneStatusFragment.setArguments(bundle);
        return sceneStatusFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_scene_status;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reads the arguments set by newInstance.
        mSceneEnable = (SHSceneEnableAction) getArguments().getSerializable(SCENE_ENABLE);
        boolean update = getArguments().getBoolean(UPDATE);
        mToolbar.setCenterText(mSceneEnable.getDescription());
        mStatus = mSceneEnable.isEnable();
        initCheckBoxView(update);
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item, R.id.tv_open, R.id.tv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            // The save needs one checked box. When opened with update false, both boxes start
            // unchecked until a row is tapped.
            if (!mCbOpen.isChecked() && !mCbClose.isChecked()) {
                showTipMsg(getString(R.string.please_select_scene_status));
                return;
            }
            mSceneEnable.setEnable(mStatus);
            Intent data = new Intent();
            data.putExtra(SCENE_ENABLE, mSceneEnable);
            // The condition is registered only when a target fragment exists to receive the
            // result.
            if (getTargetFragment() != null) {
                SceneDeviceListHelper.getInstance().addSceneEnableCondition(mSceneEnable.getSceneId());
                navigate2FragmentBeforeTargetWithResult(data, SceneConditionTypeFragment.class);
            }
        } else if (id == R.id.tv_open) {
            // Tapping the row that is already chosen changes nothing. Tapping the other row flips
            // mStatus and redraws with update true, so exactly one box ends up checked.
            if (mCbOpen.isChecked()) {
                return;
            }
            mStatus = true;
            initCheckBoxView(true);
        } else if (id == R.id.tv_close) {
            if (mCbClose.isChecked()) {
                return;
            }
            mStatus = false;
            initCheckBoxView(true);
        }
    }

    /**
     * Both boxes are checked only when update is true. For example, mStatus true with update false
     * leaves both unchecked, and mStatus false with update true checks only the close box.
     */
    private void initCheckBoxView(boolean update) {
        mCbOpen.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        mCbClose.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        mCbOpen.setChecked(mStatus & update);
        mCbClose.setChecked(!mStatus & update);
    }
}
