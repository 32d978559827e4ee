/*
 * Shows an installer's house screen with two tabs, one for installing device points and one for
 * scenes, and lets the installer mark the house as installed. initView copies house and project
 * values from the DataSource cache, creates homePresenter around HomeViewImpl, builds the tabs,
 * then loads data; pull-to-refresh reruns the same load. The finish button first checks the cached
 * device points and scene templates. Only when both checks pass does a confirm dialog ask the
 * base-class presenter to set status 2; its callback then swaps in AssistantInstallStatusFragment
 * and posts an EventBus event.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.ControllableViewPager;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantHomeInstallContact;
import cn.aldevia.smarthome_v2_android.ui.assistant.presenter.AssistantHomeInstallPresenterImpl;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.home.HomeContract;
import cn.aldevia.smarthome_v2_android.ui.home.adapter.TabPagerAdapter;
import cn.aldevia.smarthome_v2_android.ui.home.presenter.HomePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.SceneListFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Two presenters work side by side: the one from getPresenter() handles installer house status,
 * and homePresenter loads configs and home detail.
 */
public class AssistantHomeInstallFragment extends BaseFragment<AssistantHomeInstallPresenterImpl> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initView, so onRefresh and initData must not run before initView or this is still
     * null.
     */
    HomePresenter homePresenter;

    @BindView(R.id.view_control)
    View clMainPage;
    @BindView(R.id.swipe_refresh_view)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tab_home)
    TabLayout tlHome;
    @BindView(R.id.vp_home)
    ControllableViewPager vpHome;
    @BindView(R.id.tv_project_name_small)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address_small)
    TextView tvFullName;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Copied once from the cache in initView: homeId drives home detail loads, houseId feeds the
     * device-point tab and the status change, and houseName and projectName are passed on to the
     * status fragment.
     */
    String homeId;
    String houseId;
    String houseName;
    String projectName;
    int houseStatus;

    /**
     * Result codes of checkIfInstallCompleted; device points are checked before scene templates,
     * so code 1 is reported when both are incomplete.
     */
    public static final int INSTALLED_ERROR_UNCOMPLETED_DEVICE_POINT = 1;
    public static final int INSTALLED_ERROR_UNCOMPLETED_SCENE_TEMPLATE = 2;
    public static final int INSTALLED_SUCCESS_COMPLETED = 3;

    public static AssistantHomeInstallFragment newInstance() {

        return new AssistantHomeInstallFragment();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Each value is cast to String, so a cached object of another type under these keys would
        // throw ClassCastException; the install status falls back to 0 when absent.
        homeId = (String) DataSource.getInstance().getCache("DATA_KEY_HOME_ID");
        houseName = (String) DataSource.getInstance().getCache("DATA_KEY_COMPLETED_HOUSE_NAME");
        houseId = (String) DataSource.getInstance().getCache("DATA_KEY_HOUSE_ID");
        houseStatus = DataSource.getInstance().getIntegerCache("DATA_KEY_INSTALL_STATUS", 0);
        projectName = (String) DataSource.getInstance().getCache("DATA_KEY_PROJECT_NAME");
        // HomeViewImpl is given this fragment as its BaseView, and its callbacks stop the refresh
        // and loading indicators.
        homePresenter = new HomePresenter(new HomeViewImpl(this));
        srlRefresh.setOnRefreshListener(this);
        initHomeTab(houseId);
        initData(homeId);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Releases the home cache once the view is gone, after the base class has done its own
        // teardown.
        SmartHomeCommonUtil.releaseHomeCache(false);
    }

    @Override
    protected AssistantHomeInstallPresenterImpl createPresenter() {

        // Presenter results for this fragment arrive in AssistantHomeViewImpl.
        return new AssistantHomeInstallPresenterImpl(new AssistantHomeViewImpl());
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_assistant_home_install;
    }

    @Override
    public void onRefresh() {

        // The spinner started by the swipe is stopped in HomeViewImpl's getHomeDetail or onFailure
        // callback.
        initData(homeId);
    }

    @OnClick({R.id.iv_add,R.id.btn_assistant_home_install_finish})
    public void onViewClicked(View view) {

        int viewId = view.getId();
        if (viewId == R.id.iv_add) {
            startActivity(AddDeviceActivity.buildIntent(getActivity()));
        } else if (viewId == R.id.btn_assistant_home_install_finish) {
            // Only result 3 leads to the confirm dialog; codes 1 and 2 show a one-button tip
            // instead.
            int ret = checkIfInstallCompleted();
            if (INSTALLED_SUCCESS_COMPLETED == ret){
                DialogUtil.alert(
                        getActivity(),
                        R.string.alert,
                        R.string.assistant_tips_install_finished,
                        R.string.common_cancel,
                        R.string.ensure,
                        null,
                        new CocoaDialogAction.OnClickListener() {
                            @Override
                            public void onClick(CocoaDialog dialog) {
                                // Paired with hideLoading in changeInstallerHouseStatusResult,
                                // which runs on both success and failure.
                                showLoading();
                                // 2: 房屋已安装完成
                                getPresenter().changeInstallerHouseStatus(houseId, 2);
                            }
                        }
                ).show();
            }else{
                int res = 0;
                // Maps the failing check to its message, for example a device point without a
                // device gives the device-point tip.
                if (INSTALLED_ERROR_UNCOMPLETED_DEVICE_POINT == ret){
                    res = R.string.assistant_tips_install_uncompleted_device_point;
                }else if (INSTALLED_ERROR_UNCOMPLETED_SCENE_TEMPLATE == ret){
                    res = R.string.assistant_tips_install_uncompleted_scene_template;
                }
                DialogUtil.alert(
                        getActivity(),
                        R.string.tip,
                        res,
                        R.string.i_know,
                        null)
                        .show();
            }
        }
    }


    /**
     * Stops at the first failure: with three cached device points where the second has no
     * installed device, it returns 1 and never looks at scene templates. An empty list skips its
     * loop, so with no points and no templates the result is 3.
     */
    private int checkIfInstallCompleted() {

        List<SHBaseDevice> devicePoints = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceListData();
        if (!CommonUtil.isCollectionEmpty(devicePoints)){
            for (SHBaseDevice item : devicePoints) {
                if (!SmartHomeCommonUtil.isDevicePointHasInstallDevice(item)){
                    return INSTALLED_ERROR_UNCOMPLETED_DEVICE_POINT;
                }
            }
        }

        List<SHScene> sceneTemplates = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();
        if (!CommonUtil.isCollectionEmpty(sceneTemplates)){
            for (SHScene item : sceneTemplates) {
                if (!SceneHelper.isSceneTemplateAssociate2Scene(item)){
                    return INSTALLED_ERROR_UNCOMPLETED_SCENE_TEMPLATE;
                }
            }
        }
        return INSTALLED_SUCCESS_COMPLETED;
    }

    /**
     * Receives the results of the base-class presenter's installer calls.
     */
    private class AssistantHomeViewImpl extends AssistantHomeInstallContact.ViewImpl {

        public AssistantHomeViewImpl() {
            super(AssistantHomeInstallFragment.this);
        }

        @Override
        public void getInstallerDevicePointsResult(Result<Boolean> result) {

            if (!result.isSuccess()) {
                showTipMsg(result.msg);
            }
        }

        @Override
        public void changeInstallerHouseStatusResult(Result<Boolean> result) {

            hideLoading();
            if (result.isSuccess()) {
                // Replaces the current screen with the status page for status 2 and broadcasts the
                // change, with the same value, to EventBus subscribers.
                getActivityAsFragmentActivity().showHideFragment(
                        AssistantInstallStatusFragment.newInstance(2, houseName, projectName));
                EventBus.getDefault().post(new CommonEvent("HOUSE_INSTALL_STATUS_CHANGED", 2));
            } else {
                // Loading was already hidden above, so the failure path only shows the message.
                showTipMsg(result.msg);
            }
        }
    }

    /**
     * Handles homePresenter results; both callbacks clear the refresh and loading indicators so
     * neither stays on after a load ends.
     */
    class HomeViewImpl extends HomeContract.ViewImpl {

        public HomeViewImpl(BaseContract.BaseView baseView) {

            super(baseView);
        }


        @Override
        public void getHomeDetail(SHHome result) {

            srlRefresh.setRefreshing(false);
            hideLoading();
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {

            srlRefresh.setRefreshing(false);
            hideLoading();
            showTipMsg(errorMsg);
        }
    }


    private void initHomeTab(String homeRoomId) {


        // Titles are matched by position with the fragments below: index 0 is the device-point tab
        // and index 1 the scene list.
        final List<String> tabTitles = Arrays.asList(getActivity().getResources().getStringArray(R.array.assistant_home_tabs));
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(AssistantDevicePointInstallFragment.newInstance(homeRoomId));
        fragments.add(SceneListFragment.newInstance());

        // Swiping is turned off, so pages change only through the tab bar.
        vpHome.setScrollable(false);
        // With two fragments the limit is 1, which keeps both pages alive when switching tabs.
        vpHome.setOffscreenPageLimit(fragments.size() - 1);
        vpHome.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // Creates one tab per adapter page, using the adapter titles; the loop then swaps in a
        // custom view and copies each title into it.
        tlHome.setupWithViewPager(vpHome);

        for (int i = 0; i < tlHome.getTabCount(); i++) {

            TabLayout.Tab tab = tlHome.getTabAt(i);
            if (tab == null) {
                return;
            }

            tab.setCustomView(R.layout.layout_assistant_tab_install_home);

            View tabView = tab.getCustomView();
            if (tabView == null) {
                return;
            }

            TextView tvTab = tabView.findViewById(R.id.tv_tab);

            // Tab 0 starts bold because it is selected first; after that, TabSelectedListener
            // switches bold and normal styles.
            if (i == 0) {
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            tvTab.setText(tab.getText());
        }

        tlHome.addOnTabSelectedListener(new TabSelectedListener());
        // Adding the listener does not report the tab that is already selected, so the add button
        // is set directly for tab 0.
        checkIfAllowCustomCreateDevicePoint(0);
    }

    private void initData(String homeId){

        // Re-read on every load so the header shows the current cache values; this local
        // projectName hides the field of the same name.
        String projectName = (String) DataSource.getInstance().getCache("DATA_KEY_PROJECT_NAME");
        String fullName = (String) DataSource.getInstance().getCache("DATA_KEY_COMPLETED_HOUSE_NAME");
        tvProjectName.setText(projectName);
        tvFullName.setText(fullName);
        homePresenter.getConfigs();
        // Only the home detail result is handled here, ending the refresh and loading state.
        homePresenter.getHomeDetail(homeId);
        //通知刷新场景日志
        EventBus.getDefault().post(new CommonEvent("REFRESH_SCENE_LOG"));

    }

    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Shows or hides the add button for the new tab before any styling, so it runs even
            // when the tab has no custom view.
            checkIfAllowCustomCreateDevicePoint(tab.getPosition());

            View tabView = tab.getCustomView();
            if (tabView == null) {
                // The selection is tracked on both exits.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                return;
            }

            TextView tvSelected = tabView.findViewById(R.id.tv_tab);
            tvSelected.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {


            View tabView = tab.getCustomView();
            if (tabView == null) {
                return;
            }

            TextView tvUnselected = tabView.findViewById(R.id.tv_tab);
            // Resets the title style so only the selected tab stays bold.
            tvUnselected.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {



        }
    }

    /**
     * The add button appears only on the device-point tab, and only when the assistant flags lack
     * flag 2; every other tab hides it.
     */
    private void checkIfAllowCustomCreateDevicePoint(int tabPosition){

        if (tabPosition == 0){

            // 标志位2表示不允许自定义创建设备点位
            boolean notAllowCreate = CommonUtil.containsFlag(
                    SmartHomeApplication.getSmartHomeConfig().getAssistantFlag(), 2);
            ivAdd.setVisibility(notAllowCreate ? View.GONE : View.VISIBLE);
        }else{
            ivAdd.setVisibility(View.GONE);
        }


    }

}
