/*
 * Shows the current community, the city being searched and the communities in that city, and lets
 * the user make one the current project. onCreate reads the back and home flags, builds the
 * presenter and adapter, puts the city label into its locating state, then checks permissions.
 * When permission is granted the presenter locates the device; onGetLocationSuccess saves the
 * location and asks for that city's projects, and onSearchCommunitySuccess shows them. A tap on
 * the city label opens ChooseCityActivity, whose result replaces currentCity and reloads the list.
 * Picking a row reports the visit, saves it in ConfigStore, posts an event and opens HomeActivity,
 * while onResume refreshes the certified-owner banner each time.
 */
package cn.rallador.app.c.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.ChooseCommunityRvAdapter;
import cn.rallador.app.c.bean.ChooseCommunityBean;
import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.manager.MicroAppStartManager;
import cn.rallador.app.c.presenter.ChooseCommunityPresenter;
import cn.rallador.app.c.view.iview.IChooseCommunityView;

import com.baidu.location.BDLocation;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.PermissionsUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.jsapi.LocationManager;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Classname ChooseCommunityActivity
 */
public class ChooseCommunityActivity extends BaseActivity implements IChooseCommunityView {

    /**
     * Extra key read in onCreate and passed on unchanged to HomeActivity; defaults to false.
     */
    public static final String KEY_FORM_HOME = "key_form_home";
    /**
     * Extra key controlling whether the back arrow is shown and active; defaults to true.
     */
    public static final String KEY_SHOW_BACK = "showBack";

    @BindView(R.id.nav_choose_community)
    XEngineNavBar mNavBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sl_current_community)
    ShadowLayout slCurrentCommunity;
    @BindView(R.id.tv_current_community)
    TextView tvCurrentCommunity;
    @BindView(R.id.iv_right_fix_bg)
    ImageView ivRightFixBg;
    @BindView(R.id.tv_right_area)
    TextView tvRightArea;
    @BindView(R.id.slCommunityList)
    ShadowLayout slCommunityList;
    /**
     * Banner for users who are not certified owners; shown or hidden by onGetLAuthResult.
     */
    @BindView(R.id.layout_un_certified)
    View layoutUnCertified;

    /**
     * Location, storage and phone-state permissions, all checked in one request by
     * getLocationPermission.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Holds the pending permission callback; onRequestPermissionsResult forwards the system's
     * answer to it.
     */
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets permissionsUtils call passPermissions or forbidPermissions.
        permissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private boolean showBack;
    private boolean formHome;
    private ChooseCommunityPresenter presenter;
    private ChooseCommunityRvAdapter adapter;
    /**
     * Tells the city picker's result apart in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_CITY = 1;
    /**
     * City used for the project query; null while locating or after a failure, as set by
     * updateCurrentCity.
     */
    private String currentCity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick reloads; backing out of the picker keeps the current city and
        // list.
        if (requestCode == REQUEST_CODE_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            updateCurrentCity(1, data.getStringExtra("city"));
            presenter.getAllProjectWithCity(currentCity, null);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are read before initView, which uses showBack to set up the nav bar.
        showBack = getIntent().getBooleanExtra(KEY_SHOW_BACK, true);
        formHome = getIntent().getBooleanExtra(KEY_FORM_HOME, false);

        initData();
        initView();
        // The permission check comes last so the city label already reads as locating when the
        // result arrives.
        getLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from a screen opened by the
        // banner refreshes it.
        presenter.getIsCertifiedOwner();
    }

    private void initData() {
        presenter = new ChooseCommunityPresenter(this);
        adapter = new ChooseCommunityRvAdapter();
    }

    private void initView() {

        mNavBar.setLeftTitle("选择社区");
        // Without back the arrow is INVISIBLE and has no listener, so only the system back key,
        // handled in onBackPressed, leaves.
        if (showBack) {
            mNavBar.getLeftIv().setVisibility(View.VISIBLE);
            mNavBar.setLeftListener(view -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            mNavBar.getLeftIv().setVisibility(View.INVISIBLE);
        }

        layoutUnCertified.findViewById(R.id.txt_go_to_certify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both banner buttons open a micro app taken from global config; when that entry
                // is null the tap does nothing except track the click.
                MicroAppBean appBean = GlobalButtonActionConfigManager.getConfigData().mine_houseadd;
                if (appBean != null) {
                    MicroAppStartManager.openMicroApp(ChooseCommunityActivity.this, appBean.getType(),
                            appBean.getUri(), appBean.getPath(), null,
                            appBean.getVersion(), appBean.isHideNavbar(), appBean.getPageConfig());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        layoutUnCertified.findViewById(R.id.txt_to_be_family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroAppBean appBean = GlobalButtonActionConfigManager.getConfigData().apply_family;
                if (appBean != null) {
                    MicroAppStartManager.openMicroApp(ChooseCommunityActivity.this, appBean.getType(),
                            appBean.getUri(), appBean.getPath(), null,
                            appBean.getVersion(), appBean.isHideNavbar(), appBean.getPageConfig());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Styles the right nav area as the city selector and makes its parent visible.
        tvRightArea.setTextColor(getResources().getColor(R.color.color_12));
        ivRightFixBg.setImageResource(R.mipmap.bg_choose_community);
        tvRightArea.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp_16),
                getResources().getDimensionPixelSize(R.dimen.dp_5),
                getResources().getDimensionPixelSize(R.dimen.dp_39),
                getResources().getDimensionPixelSize(R.dimen.dp_4));
        ((ViewGroup) tvRightArea.getParent()).setVisibility(View.VISIBLE);
        tvRightArea.setOnClickListener(view -> {
            ChooseCityActivity.startForResult(this, REQUEST_CODE_SELECT_CITY);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The current-community card shows only when a saved project exists and is not empty.
        ProjectBean currentProjectBean = ConfigStore.getInstance().getCurrentProject();
        if (currentProjectBean != null && !currentProjectBean.isEmpty()) {
            tvCurrentCommunity.setText(currentProjectBean.getProjectName());
            slCurrentCommunity.setVisibility(View.VISIBLE);
        } else {
            tvCurrentCommunity.setText("");
            slCurrentCommunity.setVisibility(View.GONE);
        }

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Each row becomes a ProjectBean, with the community name used as the project name.
            ChooseCommunityBean bean = adapter.getItem(position);
            ProjectBean projectBean = new ProjectBean();
            projectBean.setProjectId(bean.getProjectId());
            projectBean.setProjectName(bean.getCommunityName());
            projectBean.setStoreType(bean.getStoreType());
            projectBean.setStoreUrl(bean.getStoreUrl());
            onSelectProject(projectBean);
        });

        // Status 0 shows the locating label and leaves currentCity null whatever the extra holds.
        updateCurrentCity(0, getIntent().getStringExtra("city"));
    }

    private void getLocationPermission() {
        permissionsUtils.checkPermissions(this, permissions, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                presenter.getLocation(ChooseCommunityActivity.this);
            }

            @Override
            public void forbidPermissions() {
                // Denied permissions show the failure label and make no project query, so the list
                // stays hidden until a city is picked.
                updateCurrentCity(-1, "");
            }
        });
    }


    /**
     * A project without an id is ignored; otherwise the loading dialog stays until the report call
     * succeeds or fails.
     */
    private void onSelectProject(ProjectBean project) {
        if (project == null || TextUtils.isEmpty(project.getProjectId())) {
            return;
        }

        DialogHelper.showLoadingDialog(this, "请稍候", 0L);
        presenter.reportVisitedProject(project, new IXEngineNetProtocolCallback() {
            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The network callbacks switch back to the UI thread before touching the dialog or
                // starting activities.
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    // The project is saved only after the visit report succeeds, so a failed
                    // report leaves the previous current project as it was.
                    ConfigStore.getInstance().saveCurrentProject(project);
                    // Subscribers receive event code 19 with the new project attached.
                    EventBus.getDefault().post(new MessageEvent(19, project));
                    Intent intent = new Intent(ChooseCommunityActivity.this, HomeActivity.class);
                    intent.putExtra(KEY_FORM_HOME, formHome);
                    startActivity(intent);
                    finish();
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    // On failure the user stays on this screen and can pick again.
                    ToastUtils.showCenterToast("网络异常");
                });
            }
        });

    }


    /**
     * A negative status means failure, 0 means locating, and a positive one means a known city;
     * only the positive case keeps the city, so updateCurrentCity(-1, "X") still leaves
     * currentCity null and the label reads as failed.
     */
    private void updateCurrentCity(int status, String city) {
        currentCity = city;
        if (status < 0) {
            // 定位失败
            currentCity = null;
            tvRightArea.setText("定位失败");
        } else if (status == 0) {
            // 定位中
            currentCity = null;
            tvRightArea.setText("定位中...");
        } else {
            // 定位成功
            currentCity = city;
            tvRightArea.setText(city);
        }
    }

    @Override
    public void onGetLocationSuccess(BDLocation location) {
        currentCity = location.getCity();
        updateCurrentCity(1, currentCity);

        LocationBean locationBean = new LocationBean();
        locationBean.setProvince(location.getProvince());
        locationBean.setCity(location.getCity());
        locationBean.setDetailAdress(location.getAddrStr());
        locationBean.setLat(location.getLatitude());
        locationBean.setLng(location.getLongitude());
        ConfigStore.getInstance().saveLocation(locationBean);

        // The query runs after the location is stored, using the city just located.
        presenter.getAllProjectWithCity(currentCity, null);
    }

    @Override
    public void onGetLocationFail() {
        // Shows the failure label; the extra is passed but currentCity still ends up null.
        updateCurrentCity(-1, getIntent().getStringExtra("city"));
    }

    @Override
    public void onGetLAuthResult(boolean authed) {
        // The change is posted to the UI thread, so the presenter may report from any thread.
        runOnUiThread(() -> layoutUnCertified.setVisibility(authed ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onSearchCommunitySuccess(List<ChooseCommunityBean> dataList) {
        // The list card appears only once a result arrives.
        slCommunityList.setVisibility(View.VISIBLE);
        adapter.setList(dataList);
    }

    @Override
    public void onBackPressed() {
        // Back is blocked with a hint until a current project with a non-empty id exists.
        if (ConfigStore.getInstance().getCurrentProject() == null || TextUtils.isEmpty(ConfigStore.getInstance().getCurrentProject().getProjectId())) {
            ToastUtils.showNormalShortToast(getString(R.string.hint_choose_project));
            return;
        }

        // With a project set, back opens HomeActivity carrying formHome rather than just returning
        // to whatever launched this screen.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra(KEY_FORM_HOME, formHome);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Hides any loading dialog and closes location on destroy, so neither outlives the screen.
        DialogHelper.hideDialog();
        LocationManager.closeLocation();
        super.onDestroy();
    }
}
