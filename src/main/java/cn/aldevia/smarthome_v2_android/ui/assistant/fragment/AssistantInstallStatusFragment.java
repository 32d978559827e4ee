/*
 * Shows a final status page for a house with its project name, house name, an image and a message
 * chosen by install status. newInstance packs the status and names into the argument Bundle, and
 * initView reads them back to fill the views. There is no presenter, and back finishes the whole
 * activity.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AssistantInstallStatusFragment extends BaseFragment{

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    private static final String KEY_HOUSE_NAME = "KEY_HOUSE_NAME";
    private static final String KEY_PROJECT_NAME = "KEY_PROJECT_NAME";
    private static final String KEY_INSTALL_STATUS = "KEY_INSTALL_STATUS";

    @BindView(R.id.top_toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.layout_empty_view)
    CommonEmptyView emptyView;
    @BindView(R.id.tv_project_name_small)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address_small)
    TextView tvProjectAddress;

    /**
     * Status 3 selects the delivered message; any other value, such as the 2 passed after
     * installing, selects the install-done message.
     */
    public static AssistantInstallStatusFragment newInstance(int installStatus, String houseName, String projectName){

        Bundle bundle = new Bundle();
        bundle.putString(KEY_HOUSE_NAME, houseName);
        bundle.putString(KEY_PROJECT_NAME, projectName);
        bundle.putInt(KEY_INSTALL_STATUS, installStatus);
        AssistantInstallStatusFragment fragment = new AssistantInstallStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        String houseName = getArguments().getString(KEY_HOUSE_NAME);
        String projectName = getArguments().getString(KEY_PROJECT_NAME);
        int installStatus = getArguments().getInt(KEY_INSTALL_STATUS);

        // Makes back presses come to onBackPressed here.
        setInterceptBackPressed(true);

        int tipRes = R.string.assistant_home_install_done_format;
        // 3: 房屋已交付
        if (installStatus == 3){
            tipRes = R.string.assistant_home_delivered_format;
        }
        tvProjectName.setText(projectName);
        tvProjectAddress.setText(houseName);
        // The text formats project and house joined by a dash, for example "A" and "101" give
        // "A-101"; both action buttons are hidden, leaving only text and image.
        emptyView.setEmptyText(CommonUtil.getString(tipRes, new Object[]{projectName.concat("-").concat(houseName)}))
                    .setEmptyImage(R.drawable.assistant_install_status_done)
                    .setActionVisibility(View.GONE)
                    .setLargetActionVisibility(View.GONE)
                    .setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {

        // The page loads nothing, so it has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_assistant_install_status;
    }

    @Override
    public boolean onBackPressed() {

        // Returning true consumes the back press after the activity is finished, so the user
        // cannot go back to the install screen.
        finishActivity();
        return true;
    }

}
