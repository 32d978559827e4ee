/*
 * Shows a read-only install-status screen. newInstance packs the house name, project name and tip
 * text into the fragment arguments, and initView reads them back to fill two text views. The
 * empty-state widget is reused as the status panel. No presenter is created.
 */
package cn.aldevia.mine.assistant.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;

public class AssistantInstallStatusFragment extends BaseFragment {
    @BindView(R2.id.top_toolbar)
    CustomerToolBar toolbar;
    @BindView(R2.id.tv_project_name_small)
    TextView tvProjectName;
    @BindView(R2.id.tv_project_address_small)
    TextView tvProjectAddress;
    @BindView(R2.id.layout_empty_view)
    CommonEmptyView emptyView;

    /**
     * These argument keys must match the ones read in initView. A fragment built without
     * newInstance has no arguments, and initView would fail on getArguments().
     */
    public static AssistantInstallStatusFragment newInstance(String houseName, String projectName, String initTipMsg) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HOUSE_NAME",houseName);
        bundle.putString("KEY_PROJECT_NAME",projectName);
        bundle.putString("KEY_HOUSE_INSTALL_STATUS_TIP", initTipMsg);
        AssistantInstallStatusFragment fragment = new AssistantInstallStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because the screen only displays values passed in through its
        // arguments.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_install_status;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        String initStatusTip = getArguments().getString("KEY_HOUSE_INSTALL_STATUS_TIP");
        String houseName = getArguments().getString("KEY_HOUSE_NAME");
        String projectName = getArguments().getString("KEY_PROJECT_NAME");
        // The house name goes into the view bound as the project address, and the project name
        // goes into the project-name view.
        tvProjectName.setText(projectName);
        tvProjectAddress.setText(houseName);
        // Turns the empty view into a result panel. It sets the tip text and a finished-install
        // image, hides both action buttons, and then makes the panel visible.
        emptyView.setEmptyText(initStatusTip)
                .setEmptyImage(R.drawable.assistant_install_status_done)
                .setActionVisibility(View.GONE)
                .setLargetActionVisibility(View.GONE)
                .setVisibility(View.VISIBLE);
    }

}
