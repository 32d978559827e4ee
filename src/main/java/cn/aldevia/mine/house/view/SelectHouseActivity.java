/*
 * Hosts one of two screens, project selection or final house selection, chosen by a string extra.
 * Each builder method writes the fragment's simple class name under KEY_FRAGMENT_TYPE along with
 * that screen's arguments, and createFragment reads them back to build the matching fragment.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.presenter.BasePresenter;

/**
 * 选择房屋页面，可以用 fragmentType 这个参数来选择页面
 */
public class SelectHouseActivity extends BaseFragmentActivity {

    /**
     * These intent keys are separate from the argument keys that the fragments use themselves.
     */
    public static final String KEY_FRAGMENT_TYPE = "KEY_FRAGMENT_TYPE";
    public static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
    public static final String KEY_PROJECT_NAME = "KEY_PROJECT_NAME";
    public static final String KEY_NAVIGATE_SELECT_HOUSE = "KEY_NAVIGATE_SELECT_HOUSE";

    public static Intent buildSelectProjectIntent(Context context, boolean isNavigate2SelectHouse) {
        Intent intent = new Intent(context, SelectHouseActivity.class);
        // The simple class name works as a tag; it must match the comparison in createFragment.
        intent.putExtra(KEY_FRAGMENT_TYPE, SelectProjectFragment.class.getSimpleName());
        intent.putExtra(KEY_NAVIGATE_SELECT_HOUSE, isNavigate2SelectHouse);

        return intent;
    }

    public static Intent buildSelectHouseIntent(Context context, String projectId, String projectName) {
        Intent intent = new Intent(context, SelectHouseActivity.class);
        intent.putExtra(KEY_FRAGMENT_TYPE, SelectFinalHouseFragment.class.getSimpleName());
        intent.putExtra(KEY_PROJECT_ID, projectId);
        intent.putExtra(KEY_PROJECT_NAME, projectName);

        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This activity has no presenter of its own.
        return null;
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        String fragmentType = intent.getStringExtra(KEY_FRAGMENT_TYPE);

        // Calling equals on the constant string means a missing extra (null) simply fails the
        // comparison. A missing or unknown type falls through and returns null.
        if (SelectProjectFragment.class.getSimpleName().equals(fragmentType)) {
            // Defaults to false when the extra is absent.
            boolean navigate2SelectHouse = intent.getBooleanExtra(KEY_NAVIGATE_SELECT_HOUSE, false);
            return SelectProjectFragment.newInstance(navigate2SelectHouse);
        } else if (SelectFinalHouseFragment.class.getSimpleName().equals(fragmentType)) {

            // The values may be null if the extras are absent; they are passed through unchanged.
            String projectId = intent.getStringExtra(KEY_PROJECT_ID);
            String projectName = intent.getStringExtra(KEY_PROJECT_NAME);

            return SelectFinalHouseFragment.newInstance(projectId, projectName);
        }
        return null;
    }
}
