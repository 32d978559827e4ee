/*
 * Asks the user to confirm that a house has been installed, then reports the change. newInstance
 * stores the ids and names, and initView builds the tip text from them. The complete button shows
 * a loading state and asks the presenter to set the house status to 1. The presenter answers
 * through changeInstallerHouseStatusResult. On success that method broadcasts an event, updates
 * the home-install component, opens that component's fragment and closes this one. On failure it
 * shows the returned message.
 */
package cn.aldevia.mine.assistant.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHomeInstallFragmentService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.assistant.contract.AssistantHouseInstallContact;
import cn.aldevia.mine.assistant.presenter.AssistantInstallTipsPresenterImpl;

import org.greenrobot.eventbus.EventBus;

public class AssistantInstallTipsFragment extends BaseFragment<AssistantInstallTipsPresenterImpl> implements AssistantHouseInstallContact.View {
    @BindView(R2.id.top_toolbar)
    CustomerToolBar toolBar;
    @BindView(R2.id.tv_tips)
    TextView tvTips;

    /**
     * Filled from the arguments in initView and read later by the result callback, so initView
     * must run before a click can be handled.
     */
    String projectName;
    String houseName;
    String houseId;
    String homeId;

    public static AssistantInstallTipsFragment newInstance(String houseId, String houseName, String projectName, String homeNo) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HOUSE_ID", houseId);
        bundle.putString("KEY_HOUSE_NAME", houseName);
        bundle.putString("KEY_PROJECT_NAME", projectName);
        // The homeNo parameter is stored under KEY_HOME_ID and read back into homeId.
        bundle.putString("KEY_HOME_ID", homeNo);
        AssistantInstallTipsFragment fragment = new AssistantInstallTipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        houseName = getArguments().getString("KEY_HOUSE_NAME");
        projectName = getArguments().getString("KEY_PROJECT_NAME");
        houseId = getArguments().getString("KEY_HOUSE_ID");
        homeId = getArguments().getString("KEY_HOME_ID");
        // For example, project "Park" and house "3-101" give "Park-3-101", which is then placed
        // into the tips string resource. If either value is null, StringBuilder appends the text
        // "null".
        StringBuilder sbStr = new StringBuilder(64);
        sbStr.append(projectName).append('-').append(houseName);
        String tipText = CommonUtil.getString(R.string.assistant_home_install_tips, sbStr.toString());
        tvTips.setText(tipText);
    }

    @Override
    protected AssistantInstallTipsPresenterImpl createPresenter() {
        return new AssistantInstallTipsPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_install_tips;
    }

    @OnClick(R2.id.btn_complete)
    public void onViewClicked(View view) {
        // The loading state is cleared in changeInstallerHouseStatusResult on both the success
        // path and the failure path.
        showLoading();
        // Status 1 is the same value that is later posted in the event and passed to
        // onUpdateHouseInfo.
        getPresenter().changeInstallerHouseStatus(houseId, 1);
    }

    @Override
    public void changeInstallerHouseStatusResult(Result<Boolean> result) {
        hideLoading();
        if (result.isSuccess()){
            // Other subscribers learn about the new status 1 through this event before any
            // navigation happens.
            EventBus.getDefault().post(new CommonEvent("HOUSE_INSTALL_STATUS_CHANGED", 1));
            IAssistantHomeInstallFragmentService service = ComponentServiceFactory.getInstance().getComponentService(IAssistantHomeInstallFragmentService.class);
            // If no component service is registered, the event is still posted, but no other
            // screen opens and this fragment stays open.
            if (service != null){
                service.onUpdateHouseInfo(projectName, houseId, houseName, homeId, 1);
                Fragment mainFragment = service.getFragment("");
                startActivity(FragmentLauncherActivity.buildIntent(getActivity(), mainFragment));
                finishFragment();
            }
        }else{
            // On failure the loading state is already hidden, and only the message from the result
            // is shown.
            showTipMsg(result.msg);
        }
    }
}
