/*
 * Lets the user bind one property of a cloud panel device, such as a switch button, to a manual
 * scene. It does this by building a hidden automatic scene whose device trigger fires when that
 * property is true and whose action runs the chosen manual scene. initView reads the arguments and
 * the device's extend JSON, initData fills the manual scene list, and the right toolbar button
 * builds, checks and submits the automatic scene. On success SceneViewImpl writes the scene id and
 * button name into the extend JSON through DevicePresenter, and DeviceViewImpl hands that JSON
 * back as the fragment result. manualSceneId, associateSceneId and requestScene carry state
 * between these steps.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ScenePanelOptionScenesAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.SceneContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHActions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditionField;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceTrigger;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHTriggers;
import cn.aldevia.smarthome_v2_android.ui.scene.presenter.ScenePresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the state of one configuration session for a single property of a single device, and both
 * inner view classes read and change its fields.
 */
@Deprecated
public class AliScenePanelConfigFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Argument keys written by newInstance and read back in initView; the extend properties travel
     * as a raw JSON string.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String PROPERTY_NAME = "PROPERTY_NAME";
    private static final String TARGET_MANUAL_SCENE_ID = "TARGET_MANUAL_SCENE_ID";
    private static final String DEVICE_EXTEND_PROPERTIES = "DEVICE_EXTEND_PROPERTIES";

    /**
     * These view fields are set by AliScenePanelConfigFragment_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar toolBar;
    @BindView(R.id.et_scene_panel_btn_name)
    EditText etBtnName;
    @BindView(R.id.rv_scene_panel_option_scenes)
    RecyclerView rvOptionalScenes;
    @BindView(R.id.layout_empty_view)
    CommonEmptyView emptyView;

    // Presenter
    private ScenePresenter scenePresenter = new ScenePresenter(new SceneViewImpl(this));
    /**
     * Both presenters are created with the fragment and report through the inner view classes, so
     * their callbacks work directly on this fragment's fields.
     */
    private DevicePresenter devicePresenter = new DevicePresenter(new DeviceViewImpl());

    // data
    private String productId; // 要设置的阿里云产品Id
    private String deviceId; // 阿里云设备Id
    private String propertyName; // 操作的属性名（如:switch）
    private String manualSceneId; // 选定的手动场景Id
    /**
     * Expected shape is an associate_scenes object keyed by property name, for example
     * {"associate_scenes":{"switch":{"rename":"Lamp","scene_id":"s1"}}};
     * updateDeviceExtendProperty edits this object in place before sending it.
     */
    private JSONObject deviceExtendProperties; // 设备的扩展字段，存储关联自动场景Id和面板按键名称
    /** 已存在场景，下文都称为关联场景/自动场景 */
    private String associateSceneId; // 设备的扩展字段中，关联场景的Id
    /** 手动场景 */
    private ScenePanelOptionScenesAdapter optionScenesAdapter;
    /** 按键名称，从{@link #deviceExtendProperties}里解析 */
    private String buttonName;
    /**
     * The scene last given to submitComplete, kept so onFailed can clear its id and send it again.
     */
    private SHScene requestScene;

    /**
     * 阿里云面版设备设置能连带执行手动场景的触发按键
     * @param productId 阿里云产品Id
     * @param deviceId 阿里云设备Id
     * @param deviceExtendProperties 设备的扩展字段
     * @param propertyName 操作的属性名（如:switch）
     * @param targetManualSceneId 选定的手动场景Id
     */
    public static AliScenePanelConfigFragment newInstance(String productId, String deviceId, String deviceExtendProperties, String propertyName, String targetManualSceneId) {
        // Product, device and property must be non-empty or initView closes the fragment; the
        // manual scene id and the extend JSON may be null.
        Bundle args = new Bundle();
        args.putString(PRODUCT_ID, productId);
        args.putString(DEVICE_ID, deviceId);
        args.putString(PROPERTY_NAME, propertyName);
        args.putString(TARGET_MANUAL_SCENE_ID, targetManualSceneId);
        args.putString(DEVICE_EXTEND_PROPERTIES, deviceExtendProperties);

        AliScenePanelConfigFragment fragment = new AliScenePanelConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_panel_config;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        toolBar.setOnLeftItemClick(v -> {
            finishFragment();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Submits only when a button name was typed. The scene is built from the manualSceneId
        // picked in the list and the associateSceneId parsed from the extend JSON;
        // checkSubmitComplete then either submits at once, asks the user first, or stops with a
        // tip.
        toolBar.setOnRightItemClick(v -> {
            SHScene selectScene = optionScenesAdapter.getCheckedFirstSingleItem();
            String inputBtnName = etBtnName.getText().toString();
            if (TextUtils.isEmpty(inputBtnName)) {
                showTipMsg(R.string.scene_panel_config_hint_input_btn_name);
            } else {
                SHScene submitScene = createOrUpdateAutoScene(associateSceneId, manualSceneId, propertyName, deviceId);
                if (checkSubmitComplete(submitScene)) {
                    submitComplete(submitScene);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Required arguments are checked first, so on bad data the fragment closes and returns
        // before the list, the extend JSON or initData are touched.
        productId = getArguments().getString(PRODUCT_ID);
        deviceId = getArguments().getString(DEVICE_ID);
        propertyName = getArguments().getString(PROPERTY_NAME);
        manualSceneId = getArguments().getString(TARGET_MANUAL_SCENE_ID);
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(propertyName)) {
            showTipMsg(R.string.operation_not_supported_cause_error_data);
            finishFragment();
            return;
        }

        // Parsing fills buttonName and associateSceneId, which initData and the submit button read
        // later.
        String deviceExtendPropertiesStr = getArguments().getString(DEVICE_EXTEND_PROPERTIES);
        parseDeviceExtendProperties(deviceExtendPropertiesStr);

        optionScenesAdapter = new ScenePanelOptionScenesAdapter();
        optionScenesAdapter.setOnItemClickListener(this);
        rvOptionalScenes.setAdapter(optionScenesAdapter);
        rvOptionalScenes.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOptionalScenes.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_E9E9E9).build());

        // One no-action state is added and selected under the same key; it shows when no valid
        // manual scene remains.
        emptyView.addState(Integer.MAX_VALUE - 2, CommonEmptyView.State.createNoActionState(getContext(), R.string.scene_none_valid_manual_scene, R.drawable.img_common_empty)).changedState(Integer.MAX_VALUE - 2);

        initData();
    }

    /**
     * 手动场景列表点击设置为关联的手动场景
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item clears manualSceneId, and the automatic scene is then built without a scene
        // exec action.
        SHScene selectScene = (SHScene) adapter.getItem(position);
        manualSceneId = selectScene != null ? selectScene.getId() : null;
    }

    private void initData() {
        // buttonName is null when the extend JSON had no entry for this property, which leaves the
        // field empty.
        etBtnName.setText(buttonName);

        // Cached manual scenes are shown at once; when the cache is empty the scene list is
        // requested for the current home, and the observer below refills the list whenever the
        // cached manual scenes change.
        List<SHScene> manualScenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceManualScenes();
        if (manualScenes != null && manualScenes.size() > 0) {
            setOptionScenes(manualSceneId, manualScenes);
        } else {
            scenePresenter.getSceneList(SmartHomeCommonUtil.getHomeId());
        }
        // On each change the row the user has checked wins over manualSceneId, so a refresh keeps
        // the current pick.
        SceneCacheManager.getInstance().getSceneCacheHelper().observeSourceManualScenes(this, (Observer<List<SHScene>>) shScenes -> {
            SHScene checkedScene = optionScenesAdapter.getCheckedFirstSingleItem();
            String targetSelectSceneId = checkedScene != null ? checkedScene.getId() : manualSceneId;
            setOptionScenes(targetSelectSceneId, shScenes);
        });
    }

    /**
     * Checks stop at the first failure: no edge gateway, then no device trigger, then status 0.
     * Status 0 means no manual scene was chosen. The dialog lets the user submit anyway, and false
     * is still returned so the caller does not submit a second time.
     */
    private boolean checkSubmitComplete(SHScene submitScene) {
        if (SmartHomeCommonUtil.isCollectionEmpty(submitScene.getEdgeGateways())) {
            showTipMsg(R.string.scene_panel_config_no_gateway);
            return false;
        }
        if (SmartHomeCommonUtil.isCollectionEmpty(submitScene.getTriggers().getDeviceTrigger())) {
            showTipMsg(R.string.scene_panel_config_no_scene_panel);
            return false;
        }
        if (submitScene.getStatus() == 0) {
            DialogUtil.alert(getActivity(), R.string.tip, R.string.scene_panel_config_setting_invalid, true, R.string.confirm, R.string.cancel, new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    submitComplete(submitScene);
                }
            }, null).show();
            return false;
        }
        return true;
    }

    /**
     * An empty id means a new scene and goes to addAutoScene; otherwise it goes to editAutoScene.
     * The loading shown here is hidden in onFailed, in the catch of updateDeviceExtendProperty, or
     * once the extend properties are saved.
     */
    private void submitComplete(SHScene scene) {
        showLoading();
        requestScene = scene;

        if (TextUtils.isEmpty(scene.getId())) {
            scenePresenter.addAutoScene(SmartHomeCommonUtil.getHomeId(), scene);
        } else {
            scenePresenter.editAutoScene(SmartHomeCommonUtil.getHomeId(), scene.getId(), scene);
        }
    }

    /**
     * Creates the JSON object and its associate_scenes node when they are absent, then overwrites
     * only this property's entry. With property switch, name Lamp and id s1, the node gains
     * "switch":{"rename":"Lamp","scene_id":"s1"}, and entries for other properties are kept.
     */
    private void updateDeviceExtendProperty(String associateAutoSceneId) {
        String btnName = etBtnName.getText().toString();
        try {
            if (deviceExtendProperties == null) {
                deviceExtendProperties = new JSONObject();
            }
            JSONObject associateScenes;
            if (!deviceExtendProperties.has("associate_scenes")) {
                associateScenes = new JSONObject();
                deviceExtendProperties.put("associate_scenes", associateScenes);
            } else {
                associateScenes = deviceExtendProperties.getJSONObject("associate_scenes");
            }
            JSONObject buttonScene = new JSONObject();
            buttonScene.put("rename", btnName);
            buttonScene.put("scene_id", associateAutoSceneId);
            associateScenes.put(propertyName, buttonScene);

            // The whole JSON is sent, not just the changed entry; DeviceViewImpl later returns
            // this same object as the result.
            devicePresenter.setDeviceExternalProperties(productId, deviceId, deviceExtendProperties.toString());
        } catch (Exception e) {
            hideLoading();
            showTipMsg(R.string.operation_not_supported_cause_error_data);
        }
    }

    /**
     * 自动场景配置
     * @param associateAutoSceneId 关联的自动场景Id
     * @param optionManualSceneId 关联的手动场景Id
     * @param propertyName 绑定的属性（如switch）
     * @param deviceId 关联的阿里云设备Id
     */
    private SHScene createOrUpdateAutoScene(String associateAutoSceneId, String optionManualSceneId, String propertyName, String deviceId) {
        // A null id or a missing cache entry leads to a fresh SHScene, whose empty id later makes
        // submitComplete call addAutoScene instead of editAutoScene.
        SHScene autoScene = null;
        if (associateAutoSceneId != null) {
            autoScene = SceneCacheManager.getInstance().getSceneCacheHelper().getCloneDataByKey(associateAutoSceneId);
            if (autoScene != null && (autoScene.getType() == 2 || (!autoScene.getTriggers().getDeviceTrigger().isEmpty() && autoScene.getTriggers().getDeviceTrigger().get(0).getThingState() != 1))) {
                // 关联场景类型为2或首个设备触发状态不为1时，移除它并重新创建
                scenePresenter.removeScene(SmartHomeCommonUtil.getHomeId(), associateAutoSceneId);
                // The removal request is sent without waiting for its result, and a new scene is
                // built straight away.
                autoScene = null;
            }
        }
        if (autoScene == null) {
            autoScene = new SHScene();
        }
        // Every trigger and action list is emptied, so a reused scene keeps its id but none of its
        // old triggers or actions, and it ends with at most one device trigger and one scene exec
        // action.
        SHTriggers triggers = autoScene.getTriggers();
        SHActions actions = autoScene.getActions();
        triggers.getDeviceTrigger().clear();
        triggers.getSceneTimes().clear();
        triggers.getWeatherTriggers().clear();
        actions.getSceneActions().clear();
        actions.getSceneExecActions().clear();
        actions.getDeviceActions().clear();

        // Without a cached device no trigger is added, and checkSubmitComplete then stops with the
        // no-panel tip.
        SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCloneDataByKey(deviceId);
        if (device != null) {
            SHConditionField conditionField = new SHConditionField(); // 属性值为true时触发
            conditionField.setCompareType("=");
            conditionField.setField(propertyName);
            conditionField.setCompareValue(String.valueOf(true));

            // The single condition compares the bound property with the string true, for example
            // switch = true.
            SHDeviceTrigger deviceTrigger = new SHDeviceTrigger(device, Arrays.asList(conditionField));
            triggers.getDeviceTrigger().clear();
            triggers.getDeviceTrigger().add(deviceTrigger);

            if (!TextUtils.isEmpty(optionManualSceneId)) {
                // 当设置了手动场景，则将该手动场景加入到该自动场景的执行内容中，否则自动场景执行时啥事不干
                SHSceneExecAction sceneExecAction = new SHSceneExecAction();
                sceneExecAction.setSceneId(optionManualSceneId);
                actions.getSceneExecActions().add(sceneExecAction);
            }

            // Bit flag 1 in the scene flag selects edge execution; without it the scene runs in
            // cloud mode.
            boolean isEdgeMode = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getSceneFlag(), 1);
            SHBaseDevice gateway = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();

            autoScene.setType(1);
            // Status is 1 only when a manual scene is set; status 0 makes checkSubmitComplete ask
            // the user before submitting.
            autoScene.setStatus(!TextUtils.isEmpty(optionManualSceneId) ? 1 : 0);
            autoScene.setExecMode(isEdgeMode ? "edge" : "cloud");
            // For device d1, product p1 and property switch the name is d1-p1-switch- followed by
            // the current time as yyyy_MM_dd_hh_mm_ss, where hh is the 12-hour hour.
            autoScene.setName(String.format("%1$s-%2$s-%3$s-%4$s", deviceId, device.getProductId(), propertyName, new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").format(new Date())));
            autoScene.setDisplayOption("hide");
            autoScene.setPushConfig(null);
            autoScene.setConditions(new SHConditions());
            // Without a current gateway the edge gateway list is not set here, and
            // checkSubmitComplete stops if it is empty.
            if (gateway != null) {
                autoScene.setEdgeGateways(Arrays.asList(gateway));
            }
        } else {
            // 缓存中没有对应的设备，不设置设备触发
            triggers.getDeviceTrigger().clear();
        }

        return autoScene;
    }

    /**
     * 设置可选的手动场景，并选中对应的项
     */
    private void setOptionScenes(String targetSelectSceneId, List<SHScene> manualScenes) {
        // checkedPosition stays -1 when no id is given or the id is not in the filtered list, and
        // that -1 is still passed to the adapter.
        int checkedPosition = -1;
        if (manualScenes != null) {
            // 过滤无效的手动场景
            manualScenes = SceneHelper.filterInvalidManualScenes(manualScenes);
            // The search runs on the filtered list, the same list the adapter receives, so the
            // position matches its rows; the first matching id wins.
            if (!TextUtils.isEmpty(targetSelectSceneId)) {
                for (int i = 0; i < manualScenes.size(); i++) {
                    SHScene manualScene = manualScenes.get(i);
                    if (TextUtils.equals(targetSelectSceneId, manualScene.getId())) {
                        checkedPosition = i;
                        break;
                    }
                }
            }
        }
        // A null list, or one the filter emptied, shows the empty view in place of the list.
        if (SmartHomeCommonUtil.isCollectionEmpty(manualScenes)) {
            emptyView.setVisibility(View.VISIBLE);
            rvOptionalScenes.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rvOptionalScenes.setVisibility(View.VISIBLE);

            optionScenesAdapter.setNewData(manualScenes);
            optionScenesAdapter.addCheckedIndex(checkedPosition);
            optionScenesAdapter.notifyItemChanged(checkedPosition);
        }
    }

    /**
     * 解析设备扩展字段的数据
     */
    private void parseDeviceExtendProperties(String propertiesJsonStr) {
        // Invalid JSON leaves deviceExtendProperties null. A missing associate_scenes node or
        // property entry throws after the object is kept, so buttonName and associateSceneId stay
        // null. optString gives an empty string when rename or scene_id is absent.
        if (propertiesJsonStr != null) {
            try {
                deviceExtendProperties = new JSONObject(propertiesJsonStr);
                // 解析当前属性按键已关联的场景
                JSONObject associateScenes = deviceExtendProperties.getJSONObject("associate_scenes");
                JSONObject buttonSceneState = associateScenes.getJSONObject(propertyName);
                if (buttonSceneState != null) {
                    buttonName = buttonSceneState.optString("rename");
                    associateSceneId = buttonSceneState.optString("scene_id");
                }
            } catch (Exception ignore) {
            }
        } else {
            // A null string resets all three fields, so nothing from an earlier parse is kept.
            deviceExtendProperties = null;
            buttonName = null;
            associateSceneId = null;
        }
    }

    /**
     * Receives scene presenter results; a successful add and a successful edit are handled the
     * same way.
     */
    private class SceneViewImpl extends SceneContract.ViewImpl {
        public SceneViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public void addAutoScene(SHScene scene) {
            // The extend property update starts first. The gateway notice is sent only when the
            // current gateway has an extra device with a non-empty ext device id, and it does not
            // wait for the property update.
            String autoSceneId = scene.getId();
            // 将此次创建/关联的自动场景Id保存到设备扩展字段中
            updateDeviceExtendProperty(autoSceneId);

            // 通知当前网关对应的阿里云设备场景已更新
            String gatewayId = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGatewayId();
            SHExtDevice extraDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDevice(gatewayId);
            String aliDeviceId;
            if (extraDevice != null && !TextUtils.isEmpty(aliDeviceId = extraDevice.getExtDeviceId())) {
                devicePresenter.notifyAliDeviceSceneUpdate(aliDeviceId);
            }
        }

        @Override
        public void editAutoScene(SHScene scene) {
            addAutoScene(scene);
        }

        @Override
        public void onFailed(int errorCode, String message) {
            // For this error code with a pending request, the id is cleared and the same scene is
            // resubmitted, so the retry goes through addAutoScene; any other failure ends the
            // loading and shows the message.
            if (errorCode == 40429001 && requestScene != null) {
                // 场景已存在时，清空Id后再次提交
                requestScene.setId(null);
                submitComplete(requestScene);
            } else {
                hideLoading();
                showTipMsg(message);
            }
        }
    }

    /**
     * Uses the outer fragment as its base view.
     */
    private class DeviceViewImpl extends DeviceContract.ViewImpl {
        public DeviceViewImpl() {
            super(AliScenePanelConfigFragment.this);
        }

        @Override
        public void setDeviceExternalPropertiesResult() {
            // Ends the flow: updateDeviceExtendProperty has made deviceExtendProperties non-null,
            // and it is returned to the caller under device_extend_properties.
            AliScenePanelConfigFragment.this.hideLoading();

            String connextPropertiesJson = deviceExtendProperties.toString();
            Intent intent = new Intent();
            intent.putExtra("device_extend_properties", connextPropertiesJson);
            AliScenePanelConfigFragment.this.finishFragmentWithResult(intent);
        }
    }
}
