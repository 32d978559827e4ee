/*
 * Builds the edit screen for one smart-home scene, either automatic (sceneType 1) or manual (any
 * other value). It loads the scene and converts it into three editable row lists: triggers, limits
 * and actions. Each list feeds its own SceneConditionNewAdapter and RecyclerView. Tapping a row or
 * a list footer opens a picker fragment through showHideWithTarget, and the picker's result comes
 * back in onActivityResult. There, the shared mUpdateIndex decides whether the returned item
 * replaces the tapped row or is appended. Device rows whose device lacks a Tml are held in
 * mRefreshTmlDevices until DeviceListPresenter reports back through TmlCallback. createScene turns
 * the lists back into SHScene parts and sends them to ScenePresenter.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionDisplay;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionType;
import cn.aldevia.smarthome_v2_android.entity.scene.WeatherState;
import cn.aldevia.smarthome_v2_android.helper.ManualSceneIconHelper;
import cn.aldevia.smarthome_v2_android.helper.SceneConditionConvert;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SceneConditionNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.SceneContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHActions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditionField;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceCondition;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceTrigger;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHPushConfig;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHTriggers;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeather;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeatherEnum;
import cn.aldevia.smarthome_v2_android.ui.scene.presenter.ScenePresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;
import cn.aldevia.smarthome_v2_android.utils.widgets.NoScrollLinearLayoutManagerWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the child-click and footer-click listener for all three adapters. The section
 * number each adapter was built with (1 trigger, 6 limit, 2 action) is what the click handlers
 * switch on to know which list was touched.
 */
public class AutoSceneFragment extends BaseFragment<ScenePresenter> implements OnItemChildClickListener, BaseHeaderFooterQuickAdapter.OnFooterViewClickListener {
    private static final String TAG = "AutoSceneFragment";
    /**
     * Values 0, 1 and 2 also serve as section keys. checkIfDeviceTmlNeedReload stores them with
     * each deferred device, and handleTml2SceneCondition switches on them. TRIGGER and LIMIT are
     * also the request codes used when the condition-type picker is opened.
     */
    public static final int REQUEST_CODE_TRIGGER = 0;
    public static final int REQUEST_CODE_LIMIT = 1;
    public static final int REQUEST_CODE_ACTION = 2;
    /**
     * Codes 3 to 8 are the result codes onActivityResult switches on to add or replace a time,
     * device or weather row. Codes 3 to 5 belong to the trigger list and 6 to 8 to the limit list.
     */
    public static final int REQUEST_CODE_TRIGGER_TIMER = 3;
    public static final int REQUEST_CODE_TRIGGER_DEVICE = 4;
    public static final int REQUEST_CODE_TRIGGER_WEATHER = 5;
    public static final int REQUEST_CODE_LIMIT_TIMER = 6;
    public static final int REQUEST_CODE_LIMIT_DEVICE = 7;
    public static final int REQUEST_CODE_LIMIT_WEATHER = 8;
    /**
     * The icon picker returns its choice under the "icon_pick" extra. onActivityResult then stores
     * it in mPickedIconPos.
     */
    private static final int REQUEST_CODE_PICK_ICON = 9;
    /**
     * These are intent extra keys. SCENE_PUSH carries the push text and BASE_DEVICE carries a
     * serialized SHBaseDevice in picker results.
     */
    private static final String SCENE_PUSH = "scenePush";
    private static final String SCENE_ACTION = "sceneAction";
    private static final String SCENE = "scene";
    private static final String BASE_DEVICE = "baseDevice";
    /**
     * These tags are passed to getCountryProvinceCityByCode and echoed back in its callback, so
     * the callback knows whether to relabel trigger rows or limit rows.
     */
    private static final int TRIGGER_TYPE = 16;
    private static final int LIMIT_TYPE = 17;

    @BindView(R2.id.toolbar)
    CustomerToolBar mToolBar;
    @BindView(R2.id.rv_trigger)
    RecyclerView mRvTrigger;
    @BindView(R2.id.rv_limit)
    RecyclerView mRvLimit;
    @BindView(R2.id.rv_action)
    RecyclerView mRvAction;
    @BindView(R2.id.iv_enable)
    ImageView mIvEnable;
    @BindView(R2.id.tv_linkage_state)
    TextView mTvLinkageState;
    @BindView(R2.id.switch_linkage)
    CompoundButton mSwitchLinkage;
    @BindView(R2.id.et_scene_name)
    EditText mEtSceneName;

    @BindView(R2.id.btn_delete)
    CommonIconButton mBtnDelete;

    @BindView(R2.id.tv_trigger_title)
    TextView mTvTriggerTitle;
    @BindView(R2.id.tv_trigger_tip)
    TextView mTvTriggerTip;
    @BindView(R2.id.tv_limit_title)
    TextView mTvLimitTitle;
    @BindView(R2.id.tv_limit_tip)
    TextView mTvLimitTip;
    @BindView(R2.id.tv_action_title)
    TextView mTvActionTitle;

    /**
     * Each adapter is handed its list in initList and the lists are never reassigned afterwards.
     * Rows change by mutating the list and then calling a notify method on the matching adapter.
     */
    private SceneConditionNewAdapter mTriggerAdapter;
    private SceneConditionNewAdapter mLimitAdapter;
    private SceneConditionNewAdapter mActionAdapter;
    private List<SceneConditionDisplay> mTriggerSceneConditionList;
    private List<SceneConditionDisplay> mLimitSceneConditionList;
    private List<SceneConditionDisplay> mActionSceneConditionList;

    /**
     * mHasLimitTime is true while a limit time row exists. It is set on load or append and cleared
     * when a LIMIT_TIME row is deleted, and it is passed to the limit-type picker.
     */
    private boolean mHasLimitTime;
    /**
     * mHasPush is true while a push action exists. It is set on load or on a push result, cleared
     * when a push row is deleted, and passed to the action-type picker.
     */
    private boolean mHasPush;

    /**
     * mScene is the scene being edited, taken from a cache in initView or created empty. An empty
     * id means a new scene to every branch that checks it, and createScene writes the edited parts
     * back into it.
     */
    private SHScene mScene;
    private String mHomeId;
    /**
     * mUpdateIndex is the row index being edited, or -1 when the next picker result should be
     * appended. onItemChildClick sets it to the tapped position and onFooterViewClick resets it to
     * -1. The device paths and notifyChanged also reset it after a replacement.
     */
    private int mUpdateIndex = -1;

    /**
     * mRefreshTmlDevices maps a product id to the (section key, device) pairs waiting for that
     * product's Tml. checkIfDeviceTmlNeedReload fills it, and TmlCallback removes each key as its
     * result arrives.
     */
    private Map<String, List<Map.Entry<Integer, SHBaseDevice>>> mRefreshTmlDevices;
    private DeviceListPresenter mDevicePresenter;

    @BindView(R2.id.group_manual_icon)
    View groupManualIcon;
    @BindView(R2.id.iv_scene)
    ImageView mIvScene;
    @BindView(R2.id.btn_change_icon)
    TextView mBtnChangeIcon;

    /**
     * sceneEditFlag is a bit set read in initList. Bits 1 and 2 are tested for the trigger list, 4
     * and 8 for limits, and 16 and 32 for actions.
     */
    private int sceneEditFlag;
    /**
     * This value is passed as the dialog type so that deleteCondition takes the whole-scene
     * removal branch. It is distinct from the section numbers 1, 6 and 2.
     */
    public static final int TYPE_DELETE_SCENE = 9;

    /**
     * mPickedIconPos is the index of the manual-scene icon in ManualSceneIconHelper. It is saved
     * as a decimal string in iconRes and parsed back in initManualIconView.
     */
    private int mPickedIconPos;

    /**
     * In install mode the flag is 63, binary 111111, which contains every bit initList tests (1,
     * 2, 4, 8, 16, 32). Outside install mode the flag is 0 and contains none of them.
     */
    public static AutoSceneFragment newInstance(int sceneType, String sceneId) {
        int editFlag = 0;
        boolean isHomeModelInstall = SmartHomeCommonUtil.isHomeModeInstall();
        if (isHomeModelInstall) {
            editFlag = 63;
        }
        return newInstance(sceneType, null, sceneId, editFlag);
    }

    /**
     * Starts a new automatic scene with no id and edit flag 0. initView then adds the given device
     * as the first trigger.
     */
    public static AutoSceneFragment newInstance(SHBaseDevice shBaseDevice) {
        return newInstance(1, shBaseDevice, null, 0);
    }

    /**
     * The four bundle keys written here are read back in initView(View, Bundle). A missing scene
     * type falls back to 1 there, and a missing flag falls back to 0.
     */
    private static AutoSceneFragment newInstance(int sceneType, SHBaseDevice shBaseDevice, String sceneId, int sceneEditFlag) {
        Bundle args = new Bundle();
        args.putInt("KEY_SCENE_TYPE", sceneType);
        args.putString("KEY_SCENE_ID", sceneId);
        args.putSerializable("KEY_DEVICE", shBaseDevice);
        args.putInt("KEY_SCENE_EDIT_FLAG", sceneEditFlag);
        AutoSceneFragment fragment = new AutoSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * sceneType 1 means automatic and every other value means manual. It decides whether triggers
     * are required, which presenter call saves the scene, and whether the icon group and the
     * trigger and limit panels are shown.
     */
    private int sceneType;
    /**
     * isSceneTemplate is set only when the scene is read from the installer model cache. It is
     * then forwarded to each adapter's template mode.
     */
    private boolean isSceneTemplate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_scene;
    }

    @Override
    protected ScenePresenter createPresenter() {
        return new ScenePresenter(new SceneViewImpl(this));
    }

    /**
     * The order of steps matters here. The scene and home id are resolved first. initList creates
     * the lists and adapters before initView, because initView (through convertToAutoScene) fills
     * those lists and calls the adapters. The device trigger is added last, while mUpdateIndex is
     * still -1, so it is appended.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String sceneId = getArguments().getString("KEY_SCENE_ID");
        SHBaseDevice shBaseDevice = (SHBaseDevice) getArguments().getSerializable("KEY_DEVICE");
        sceneType = getArguments().getInt("KEY_SCENE_TYPE", 1);
        sceneEditFlag = getArguments().getInt("KEY_SCENE_EDIT_FLAG", 0);
        // In install mode the scene is looked up in the installer model cache and treated as a
        // template. Otherwise it is looked up in the regular scene cache. Both lookups use the id
        // from the arguments.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            mScene = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getCloneDataByKey(sceneId);
            isSceneTemplate = true;
        } else {
            mScene = SceneCacheManager.getInstance().getSceneCacheHelper().getCloneDataByKey(sceneId);
        }

        SceneHelper.updateSHSceneDeviceInfo(mScene);

        // When no cached scene matches the id, a fresh SHScene is used so later code can call its
        // getters. The code that tests getId() for emptiness then treats it as a scene being
        // created.
        if (mScene == null) {
            mScene = new SHScene();
        }
        mHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
        initList();
        initView();

        if (shBaseDevice != null) {
            addTriggerDevice(shBaseDevice);
        }
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.toolbar_right_item, R2.id.btn_delete, R2.id.btn_change_icon})
    public void onViewClicked(View view) {
        // The delete button opens the same confirmation dialog as row deletion. It passes position
        // 0, which deleteCondition ignores for TYPE_DELETE_SCENE, and the scene id is removed only
        // after the user confirms.
        int viewId = view.getId();
        if (viewId == R.id.toolbar_left_item) {
            finishActivity();
        } else if (viewId == R.id.toolbar_right_item) {
            createScene();
        } else if (viewId == R.id.btn_delete) {
            showDialog(getString(R.string.sure_to_delete_scene), 0, TYPE_DELETE_SCENE);
        } else if (viewId == R.id.btn_change_icon) {
            // The icon picker opens with the current icon index. Its answer comes back under
            // REQUEST_CODE_PICK_ICON.
            getActivityAsFragmentActivity().showHideWithTarget(this, ChangeIconFragment.getInstance(mPickedIconPos), REQUEST_CODE_PICK_ICON);
        }
    }

    /**
     * This only relabels the state text. The switch value reaches mScene in createScene, and only
     * when an existing scene is saved.
     */
    @OnCheckedChanged(R2.id.switch_linkage)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mTvLinkageState.setText(isChecked ? R.string.open_scene : R.string.close_scene);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results or results without data are ignored entirely. In that case
        // mUpdateIndex keeps whatever value the last click gave it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_TRIGGER_TIMER:
                    addTriggerTime(data);
                    break;
                case REQUEST_CODE_TRIGGER_DEVICE:
                    // The trigger-device result is read here and not inside addTriggerDevice,
                    // because initView also calls addTriggerDevice with a device taken from the
                    // arguments.
                    SHBaseDevice baseDevice = (SHBaseDevice) data.getSerializableExtra(BASE_DEVICE);
                    addTriggerDevice(baseDevice);
                    break;
                case REQUEST_CODE_TRIGGER_WEATHER:
                    addTriggerWeather(data);
                    break;
                case REQUEST_CODE_LIMIT_TIMER:
                    addLimitTime(data);
                    break;
                case REQUEST_CODE_LIMIT_DEVICE:
                    addLimitDevice(data);
                    break;
                case REQUEST_CODE_LIMIT_WEATHER:
                    addLimitWeather(data);
                    break;
                // The action cases use SceneConditionTypeFragment's request codes. Each one ends
                // in addDeviceAction or notifyChanged, which either replace the row at
                // mUpdateIndex or append a new one.
                case SceneConditionTypeFragment.REQUEST_CODE_ACTION:
                    addDeviceAction(data);
                    break;
                case SceneConditionTypeFragment.REQUEST_CODE_SCENE_ACTION:
                    SHSceneEnableAction sceneEnable = (SHSceneEnableAction) data.getSerializableExtra("sceneEnable");
                    SceneConditionDisplay scene = SceneConditionConvert.singleSceneConstraintConvertToAction(sceneEnable);
                    notifyChanged(scene);
                    break;
                case SceneConditionTypeFragment.REQUEST_CODE_SCENE_PUSH:
                    // mHasPush is set before the row is stored, so the next action-type picker is
                    // told that a push already exists.
                    mHasPush = true;
                    String pushStr = data.getStringExtra(SCENE_PUSH);
                    SceneConditionDisplay push = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.SCENE_PUSH, pushStr);
                    push.setPush(pushStr);
                    notifyChanged(push);
                    break;
                case SceneConditionTypeFragment.REQUEST_CODE_SCENE_EXECUTE:
                    SHSceneExecAction sceneExec = (SHSceneExecAction) data.getSerializableExtra("SCENE_EXECUTE");
                    SceneConditionDisplay sceneExecute = SceneConditionConvert.singleSceneConstraintConvertToAction(sceneExec);
                    notifyChanged(sceneExecute);
                    break;
                case REQUEST_CODE_PICK_ICON:
                    // If the extra is missing, -1 is stored and passed to getMSPIcon.
                    mPickedIconPos = data.getIntExtra("icon_pick", -1);
                    mIvScene.setImageResource(ManualSceneIconHelper.getInstance().getMSPIcon(mPickedIconPos));
                    break;
            }
        }
    }

    /**
     * TmlCallback calls this once per deferred (section, device) pair after the device's Tml has
     * loaded. Rows are always appended, so devices deferred during loading end up after the other
     * entries of their section. The conversion codes 1, 2 and 4 for trigger, limit and action
     * match those in addTriggerDevice, addLimitDevice and addDeviceAction.
     */
    private void handleTml2SceneCondition(SHBaseDevice shBaseDevice, int type) {
        switch (type) {
            case REQUEST_CODE_TRIGGER:
                List<SceneConditionDisplay> triggerConditions = SceneConditionConvert.deviceConvertToCondition(shBaseDevice, 1);
                mTriggerSceneConditionList.addAll(triggerConditions);
                checkIfNewTriggerOperationEnabled();
                // The insert start is the new size minus the rows added. For example, 3 existing
                // rows plus 2 converted rows give a size of 5, so the adapter is told 2 rows were
                // inserted at index 3.
                mTriggerAdapter.notifyItemRangeInserted(mTriggerSceneConditionList.size() - triggerConditions.size(), triggerConditions.size());
                break;
            case REQUEST_CODE_LIMIT:
                List<SceneConditionDisplay> conditions = SceneConditionConvert.deviceConvertToCondition(shBaseDevice, 2);
                mLimitSceneConditionList.addAll(conditions);
                checkIfNewLimitOperationEnabled();
                mLimitAdapter.notifyItemRangeInserted(mLimitSceneConditionList.size() - conditions.size(), conditions.size());
                break;
            case REQUEST_CODE_ACTION:
                SceneConditionDisplay deviceAction = SceneConditionConvert.singleDeviceConvertToAction(shBaseDevice, 4);
                mActionSceneConditionList.add(deviceAction);
                checkIfNewActionOperationEnabled();
                mActionAdapter.notifyItemInserted(mActionSceneConditionList.size() - 1);
                break;
        }
        checkIfSceneDataEmpty4ListVisible();
    }

    /**
     * The name is checked for special characters first, then for emptiness, then the required
     * lists, then duplicate names; the first failure shows a tip and returns. Only after all
     * checks pass are the lists converted and the presenter called. showLoading is paired with the
     * hideLoading in SceneViewImpl.
     */
    private void createScene() {
        boolean isAutoSceneType = sceneType == 1;
        String sceneName = mEtSceneName.getText().toString().trim();
        if (InputVerifyUtil.hasSpecialCode(sceneName)) {
            showTipMsg(getString(R.string.invalidate_scene_name));
            return;
        }
        if (TextUtils.isEmpty(sceneName)) {
            showTipMsg(getString(R.string.scene_name_not_empty));
            return;
        }
        // Triggers are required only for automatic scenes. At least one action is required for
        // both kinds.
        if (isAutoSceneType && mTriggerSceneConditionList.isEmpty()) {
            showTipMsg(getString(R.string.please_add_trigger_condition));
            return;
        }
        if (mActionSceneConditionList.isEmpty()) {
            showTipMsg(getString(R.string.please_add_action_condition));
            return;
        }

        final boolean hasSameNameScene = SceneHelper.hasSameNameScene(sceneName, mScene.getId());
        if (hasSameNameScene) {
            showTipMsg(getString(R.string.scene_name_cannot_repeat));
            return;
        }

        // The description is the formatted manual_scene_desc string with the action count. For
        // example, 3 action rows format it with 3. The manual branch below sets the same value
        // again.
        String description = CommonUtil.getString(R.string.manual_scene_desc, mActionSceneConditionList.size());
        // New trigger and condition objects are filled from the current rows. They replace
        // whatever the scene held before, so deleted rows are not sent.
        SHTriggers triggers = new SHTriggers();
        SHConditions conditions = new SHConditions();
        if (!CommonUtil.isCollectionEmpty(mTriggerSceneConditionList)) {
            for (SceneConditionDisplay triggerCondition : mTriggerSceneConditionList) {
                handleTrigger(triggerCondition, triggers);
            }
        }

        if (!CommonUtil.isCollectionEmpty(mLimitSceneConditionList)) {
            for (SceneConditionDisplay limitCondition : mLimitSceneConditionList) {
                handleLimit(limitCondition, conditions);
            }
        }

        List<SHDeviceAction> deviceActions = new ArrayList<>();
        List<SHSceneEnableAction> sceneActions = new ArrayList<>();
        List<SHSceneExecAction> sceneExecActions = new ArrayList<>();
        Map<String, SHPushConfig> pushConfigs = new HashMap<>();
        // A row adds to every category whose field is non-null, so one row can feed more than one
        // list. All push rows go under the single "ali" key, which means the map holds at most one
        // entry and the last push row wins.
        for (SceneConditionDisplay condition : mActionSceneConditionList) {
            if (condition.getBaseDevice() != null) {
                deviceActions.add(new SHDeviceAction(condition.getBaseDevice()));
            }
            if (condition.getSceneEnableAction() != null) {
                sceneActions.add(condition.getSceneEnableAction());
            }
            if (condition.getSceneExecAction() != null) {
                sceneExecActions.add(condition.getSceneExecAction());
            }
            if (condition.getPush() != null) {
                SHPushConfig shPushConfig = new SHPushConfig(SmartHomeCommonUtil.getPushAppId(), condition.getPush());
                pushConfigs.put("ali", shPushConfig);
            }
        }

        SHActions shActions = new SHActions();
        shActions.setDeviceActions(deviceActions);
        shActions.setSceneActions(sceneActions);
        shActions.setSceneExecActions(sceneExecActions);

        mScene.setName(sceneName);
        mScene.setDescription(description);
        mScene.setPushConfig(pushConfigs);
        mScene.setTriggers(triggers);
        mScene.setConditions(conditions);
        mScene.setActions(shActions);
        // 手动场景需要提交icon
        if (!isAutoSceneType) {
            mScene.setDescription(CommonUtil.getString(R.string.manual_scene_desc, mActionSceneConditionList.size()));
            // The icon index is stored as a decimal string. For example, index 4 becomes "4",
            // which initManualIconView parses back on the next edit.
            mScene.setIconRes(String.valueOf(mPickedIconPos));
        }
        showLoading();
        // An empty id sends an add request and a non-empty id sends an edit request. Only the edit
        // path copies the switch into status, as 1 when on and 0 when off.
        if (TextUtils.isEmpty(mScene.getId())) {
            if (isAutoSceneType) {
                getPresenter().addAutoScene(mHomeId, mScene); //添加场景
            } else {
                getPresenter().addManualScene(mHomeId, mScene); //添加场景
            }
        } else {
            mScene.setStatus(mSwitchLinkage.isChecked() ? 1 : 0);
            if (isAutoSceneType) {
                getPresenter().editAutoScene(mHomeId, mScene.getId(), mScene); //编辑场景
            } else {
                getPresenter().editManualScene(mHomeId, mScene.getId(), mScene); //编辑场景
            }
        }
    }

    /**
     * Mirrors handleTrigger for the limit side. Each static property of a LIMIT_DEVICE row becomes
     * one field with its name, its value's toString and a compare type from getFieldCompare. For
     * example, a property "power" with value 1 and extra {"power": ">"} gives field "power",
     * compare ">" and value "1".
     */
    private void handleLimit(SceneConditionDisplay condition, SHConditions conditions) {
        switch (condition.getConditionType()) {
            case LIMIT_TIME:
                SHSceneTime limitTime = condition.getSceneTime();
                conditions.getSceneTimes().add(limitTime);
                break;
            case LIMIT_DEVICE:
                SHBaseDevice limitDevice = condition.getBaseDevice();
                List<SHConditionField> fields = new ArrayList<>();
                for (XGDeviceProperty staticProperty : limitDevice.getStaticProperties()) {
                    SHConditionField shConditionField = new SHConditionField();
                    getFieldCompare(limitDevice, staticProperty, shConditionField);
                    shConditionField.setField(staticProperty.getName());
                    shConditionField.setCompareValue(staticProperty.getValue().toString());
                    fields.add(shConditionField);
                }
                // 限制条件
                SHDeviceCondition deviceCondition = new SHDeviceCondition(limitDevice, fields);
                conditions.getDeviceConditions().add(deviceCondition);
                break;
            case LIMIT_WEATHER:
                WeatherState limitWeather = condition.getWeatherState();
                conditions.getWeatherConditions().add(limitWeather.getWeather());
                break;
        }
    }

    /**
     * The trigger side of the conversion: time rows add their SHSceneTime and weather rows add
     * their SHWeather. Device rows add an SHDeviceTrigger whose fields are built from the device's
     * static properties, the same way handleLimit builds them.
     */
    private void handleTrigger(SceneConditionDisplay condition, SHTriggers triggers) {
        switch (condition.getConditionType()) {
            case TRIGGER_TIME:
                SHSceneTime time = condition.getSceneTime();
                triggers.getSceneTimes().add(time);
                break;
            case TRIGGER_DEVICE:
                SHBaseDevice triggerDevice = condition.getBaseDevice();
                List<SHConditionField> conditionFields = new ArrayList<>();
                for (XGDeviceProperty staticProperty : triggerDevice.getStaticProperties()) {
                    SHConditionField shConditionField = new SHConditionField();
                    getFieldCompare(triggerDevice, staticProperty, shConditionField);
                    shConditionField.setField(staticProperty.getName());
                    shConditionField.setCompareValue(staticProperty.getValue().toString());
                    conditionFields.add(shConditionField);
                }
                // 触发
                SHDeviceTrigger deviceTrigger = new SHDeviceTrigger(triggerDevice, conditionFields);
                triggers.getDeviceTrigger().add(deviceTrigger);
                break;
            case TRIGGER_WEATHER:
                WeatherState weatherState = condition.getWeatherState();
                triggers.getWeatherTriggers().add(weatherState.getWeather());
                break;
        }
    }


    /**
     * The device extra is read as a map from property name to compare operator. A missing map, a
     * missing name or an empty value all fall back to "=". For example, with extra {"temp": "<"},
     * property "temp" gets "<" and any other property gets "=".
     */
    private void getFieldCompare(SHBaseDevice baseDevice, XGDeviceProperty property, SHConditionField shConditionField) {
        Map<String, String> propertyCompareData = (Map<String, String>) baseDevice.getExtra();
        if (propertyCompareData == null) {
            shConditionField.setCompareType("=");
        } else {
            String compare = propertyCompareData.get(property.getName());
            if (TextUtils.isEmpty(compare)) {
                compare = "=";
            }
            shConditionField.setCompareType(compare);
        }
    }

    /**
     * The argument is the adapter's section number. The trigger section uses the int overload of
     * showHideWithTarget, which passes mHasPush because its request code is not
     * REQUEST_CODE_LIMIT. The limit section passes mHasLimitTime, and the action section passes
     * mHasPush with request code 110.
     */
    private void clickAddCondition(int from) {
        switch (from) {
            case 1://点击触发栏添加条件
                showHideWithTarget(SceneConditionTypeFragment.TYPE_TRIGGER, REQUEST_CODE_TRIGGER);
                break;
            case 6://点击限制栏映添加条件
                showHideWithTarget(SceneConditionTypeFragment.getInstance(SceneConditionTypeFragment.TYPE_LIMIT, mHasLimitTime, mScene.getId(), sceneType), REQUEST_CODE_LIMIT);
                break;
            case 2://点击执行栏添加条件
                showHideWithTarget(SceneConditionTypeFragment.getInstance(SceneConditionTypeFragment.TYPE_ACTION, mHasPush, mScene.getId(), sceneType), 110);
                break;
        }
    }

    /**
     * onItemChildClick has already stored the row index in mUpdateIndex, so the editor's result
     * replaces this row. A row without a condition type opens nothing and leaves mUpdateIndex set.
     */
    private void clickAction(int position) {
        SceneConditionDisplay updateCondition = mActionSceneConditionList.get(position);
        if (updateCondition.getConditionType() == null) {
            return;
        }
        switch (updateCondition.getConditionType()) {
            case ACTION_DEVICE:
                showHideWithTarget(SceneConditionFragment.newInstance(updateCondition.getBaseDevice(), null, "sceneAction"), SceneConditionTypeFragment.REQUEST_CODE_ACTION);
                break;
            case SCENE_ACTION:
                // A new SHSceneEnableAction is built from the row's enable flag and scene id. Its
                // description comes from SceneHelper.getSceneNameById, with the old description as
                // the second argument, and that new object is what the editor receives.
                SHSceneEnableAction oldSceneEnableAction = updateCondition.getSceneEnableAction();
                SHSceneEnableAction sceneEnableAction = new SHSceneEnableAction();
                sceneEnableAction.setEnable(oldSceneEnableAction.isEnable());
                sceneEnableAction.setSceneId(oldSceneEnableAction.getSceneId());
                sceneEnableAction.setDescription(SceneHelper.getSceneNameById(oldSceneEnableAction.getSceneId(), oldSceneEnableAction.getDescription()));
                showHideWithTarget(SimpleSceneStatusFragment.newInstance(sceneEnableAction, true), SceneConditionTypeFragment.REQUEST_CODE_SCENE_ACTION);
                break;
            case SCENE_PUSH:
                showHideWithTarget(ScenePushFragment.newInstance(updateCondition.getPush()), SceneConditionTypeFragment.REQUEST_CODE_SCENE_PUSH);
                break;
            case SCENE_EXECUTE:
                SHSceneExecAction shSceneExecute = updateCondition.getSceneExecAction();
                showHideWithTarget(SimpleSceneListFragment.newSceneExecuteInstance(shSceneExecute.getSceneId(), SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_EXECUTE, true)
                        , SceneConditionTypeFragment.REQUEST_CODE_SCENE_EXECUTE);
                break;
        }
    }

    /**
     * Opens the editor matching the tapped limit row. Limit times use TimerFragment's
     * ARGUMENT_MOMENT mode, while trigger times use ARGUMENT_TIME. Results come back under the
     * REQUEST_CODE_LIMIT_* codes.
     */
    private void clickLimit(int position) {
        SceneConditionDisplay updateCondition = mLimitSceneConditionList.get(position);
        switch (updateCondition.getConditionType()) {
            case LIMIT_TIME:
                SHSceneTime shSceneTime = mLimitSceneConditionList.get(position).getSceneTime();
                showHideWithTarget(TimerFragment.getInstance(TimerFragment.ARGUMENT_MOMENT, shSceneTime), REQUEST_CODE_LIMIT_TIMER);
                break;
            case LIMIT_DEVICE:
                updateCondition = mLimitSceneConditionList.get(position);
                showHideWithTarget(SceneConditionFragment.newInstance(updateCondition.getBaseDevice(), updateCondition.getField(), "sceneLimit"), REQUEST_CODE_LIMIT_DEVICE);
                break;
            case LIMIT_WEATHER:
                clickLimitWeather(position);
                break;
        }
    }

    /**
     * The trigger counterpart of clickLimit. Device rows pass their field and the "sceneTrigger"
     * tag, which deleteCondition also uses when it releases a trigger device selection.
     */
    private void clickTrigger(int position) {
        SceneConditionDisplay updateCondition = mTriggerSceneConditionList.get(position);
        switch (updateCondition.getConditionType()) {
            case TRIGGER_TIME:
                SHSceneTime shSceneTime = mTriggerSceneConditionList.get(position).getSceneTime();
                showHideWithTarget(TimerFragment.getInstance(TimerFragment.ARGUMENT_TIME, shSceneTime), REQUEST_CODE_TRIGGER_TIMER);
                break;
            case TRIGGER_DEVICE:
                updateCondition = mTriggerSceneConditionList.get(position);
                showHideWithTarget(SceneConditionFragment.newInstance(updateCondition.getBaseDevice(), updateCondition.getField(), "sceneTrigger"), REQUEST_CODE_TRIGGER_DEVICE);
                break;
            case TRIGGER_WEATHER:
                clickTriggerWeather(position);
                break;
        }
    }

    /**
     * The weather kind picks the editor: EnvironmentFragment mode 4 for PM2.5, 5 for outside
     * temperature, 6 for outside humidity, or MeteorologyFragment for weather conditions. Other
     * kinds leave fragment as null.
     */
    private void clickLimitWeather(int position) {
        WeatherState shWeather = mLimitSceneConditionList.get(position).getWeatherState();
        SHWeatherEnum.WeatherCondition condition = shWeather.getWeather().getWeatherCondition();
        BaseFragment fragment = null;
        switch (condition) {
            case CONDITION_PM://PM2.5
                fragment = EnvironmentFragment.newInstance(4, shWeather);
                break;
            case TEMP_OUTSIDE: //温度
                fragment = EnvironmentFragment.newInstance(5, shWeather);
                break;
            case HUM_OUTSIDE://湿度
                fragment = EnvironmentFragment.newInstance(6, shWeather);
                break;
            case WEATHER_CONDITION://气象
                fragment = MeteorologyFragment.newInstance(shWeather);
                break;
            default:
                break;
        }
        showHideWithTarget(fragment, REQUEST_CODE_LIMIT_WEATHER);
    }

    /**
     * Uses the same mapping as clickLimitWeather, but the result returns under
     * REQUEST_CODE_TRIGGER_WEATHER.
     */
    private void clickTriggerWeather(int position) {
        WeatherState shWeather = mTriggerSceneConditionList.get(position).getWeatherState();
        SHWeatherEnum.WeatherCondition condition = shWeather.getWeather().getWeatherCondition();
        BaseFragment fragment = null;
        switch (condition) {
            case CONDITION_PM://PM2.5
                fragment = EnvironmentFragment.newInstance(4, shWeather);
                break;
            case TEMP_OUTSIDE: //温度
                fragment = EnvironmentFragment.newInstance(5, shWeather);
                break;
            case HUM_OUTSIDE://湿度
                fragment = EnvironmentFragment.newInstance(6, shWeather);
                break;
            case WEATHER_CONDITION://气象
                fragment = MeteorologyFragment.newInstance(shWeather);
                break;
            default:
                break;
        }
        showHideWithTarget(fragment, REQUEST_CODE_TRIGGER_WEATHER);
    }

    /**
     * The description comes from generateTimeDescription, while limit times use
     * generateTimeRangeDescription. On edit, the existing row object is updated in place, and
     * mUpdateIndex is left as it is; the next footer click resets it.
     */
    private void addTriggerTime(Intent data) {
        SHSceneTime sceneTime = (SHSceneTime) data.getSerializableExtra("sceneTime");
        String description = SceneHelper.generateTimeDescription(sceneTime);
        if (mUpdateIndex == -1) {
            SceneConditionDisplay triggerTime = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_TIME, description);
            triggerTime.setSceneTime(sceneTime);
            mTriggerSceneConditionList.add(triggerTime);
            checkIfNewTriggerOperationEnabled();
            mTriggerAdapter.notifyItemInserted(mTriggerSceneConditionList.size() - 1);
        } else {
            SceneConditionDisplay triggerTime = mTriggerSceneConditionList.get(mUpdateIndex);
            triggerTime.setSceneTime(sceneTime);
            triggerTime.setDesc(description);
            mTriggerAdapter.notifyItemChanged(mUpdateIndex);
        }
    }

    /**
     * mHasLimitTime is set only on the append path, because editing replaces an existing limit
     * time. Appending also re-runs the list visibility check, since the limit list may have just
     * stopped being empty.
     */
    private void addLimitTime(Intent data) {
        SHSceneTime sceneTime = (SHSceneTime) data.getSerializableExtra("sceneTime");
        String description = SceneHelper.generateTimeRangeDescription(sceneTime);
        if (mUpdateIndex == -1) {
            mHasLimitTime = true;
            SceneConditionDisplay limitTime = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.LIMIT_TIME, description);
            limitTime.setSceneTime(sceneTime);
            mLimitSceneConditionList.add(limitTime);
            checkIfNewLimitOperationEnabled();
            mLimitAdapter.notifyItemInserted(mLimitSceneConditionList.size() - 1);
            checkIfSceneDataEmpty4ListVisible();
        } else {
            SceneConditionDisplay limitTime = mLimitSceneConditionList.get(mUpdateIndex);
            limitTime.setSceneTime(sceneTime);
            limitTime.setDesc(description);
            mLimitAdapter.notifyItemChanged(mUpdateIndex);
        }
    }

    /**
     * One device can turn into several rows, and each is retagged TRIGGER_DEVICE with the trigger
     * icon. Appending adds all of them. Editing replaces only the tapped row with the first result
     * and drops the rest. For example, with 3 converted rows and mUpdateIndex 1, row 1 becomes
     * converted row 0.
     */
    private void addTriggerDevice(SHBaseDevice shBaseDevice) {
        List<SceneConditionDisplay> triggerList = SceneConditionConvert.deviceConvertToCondition(shBaseDevice, 1);
        if (triggerList == null || triggerList.isEmpty()) {
            return;
        }
        for (SceneConditionDisplay condition : triggerList) {
            condition.setConditionType(SceneConditionDisplay.ConditionType.TRIGGER_DEVICE);
            condition.setIcon(SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_TRIGGER_DEIVCE"));
        }

        if (mUpdateIndex == -1) {
            mTriggerSceneConditionList.addAll(triggerList);
            checkIfNewTriggerOperationEnabled();
            mTriggerAdapter.notifyItemRangeInserted(mTriggerSceneConditionList.size() - triggerList.size(), triggerList.size());
        } else {
            mTriggerSceneConditionList.set(mUpdateIndex, triggerList.get(0));  // 只获取0处的数据
            mTriggerAdapter.notifyItemRangeChanged(mUpdateIndex, 1);
            mUpdateIndex = -1;
        }
    }

    /**
     * Handles limit devices the same way addTriggerDevice handles triggers, with the LIMIT_DEVICE
     * type and the limit icon. It returns early, without touching mUpdateIndex, when the
     * conversion yields nothing.
     */
    private void addLimitDevice(Intent data) {
        SHBaseDevice baseDevice = (SHBaseDevice) data.getSerializableExtra(BASE_DEVICE);
        List<SceneConditionDisplay> limitList = SceneConditionConvert.deviceConvertToCondition(baseDevice, 2);
        if (limitList == null || limitList.isEmpty()) {
            return;
        }
        for (SceneConditionDisplay condition : limitList) {
            condition.setConditionType(SceneConditionDisplay.ConditionType.LIMIT_DEVICE);
            condition.setIcon(SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_LIMIT_DEVICE"));
        }

        if (mUpdateIndex == -1) {
            mLimitSceneConditionList.addAll(limitList);
            checkIfNewLimitOperationEnabled();
            mLimitAdapter.notifyItemRangeInserted(mLimitSceneConditionList.size() - limitList.size(), limitList.size());
        } else {
            mLimitSceneConditionList.set(mUpdateIndex, limitList.get(0)); // 只取0处数据
            mLimitAdapter.notifyItemRangeChanged(mUpdateIndex, 1);
            mUpdateIndex = -1;
        }
    }

    /**
     * The row text is the WeatherState's own description. On edit, both the text and the state of
     * the tapped row are updated in place.
     */
    private void addTriggerWeather(Intent data) {
        WeatherState shWeather = (WeatherState) data.getSerializableExtra("weatherState");
        if (mUpdateIndex == -1) {
            SceneConditionDisplay triggerWeather = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_WEATHER, shWeather.getDesc());
            triggerWeather.setWeatherState(shWeather);
            mTriggerSceneConditionList.add(triggerWeather);
            checkIfNewTriggerOperationEnabled();
            mTriggerAdapter.notifyItemInserted(mTriggerSceneConditionList.size() - 1);
        } else {
            SceneConditionDisplay triggerWeather = mTriggerSceneConditionList.get(mUpdateIndex);
            triggerWeather.setDesc(shWeather.getDesc());
            triggerWeather.setWeatherState(shWeather);
            mTriggerAdapter.notifyItemChanged(mUpdateIndex);
        }
    }

    /**
     * Handles limit weather the same way addTriggerWeather handles trigger weather. No flag is
     * kept for limit weather, unlike limit time.
     */
    private void addLimitWeather(Intent data) {
        WeatherState shWeather = (WeatherState) data.getSerializableExtra("weatherState");
        if (mUpdateIndex == -1) {
            SceneConditionDisplay limitWeather = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.LIMIT_WEATHER, shWeather.getDesc());
            limitWeather.setWeatherState(shWeather);
            mLimitSceneConditionList.add(limitWeather);
            checkIfNewLimitOperationEnabled();
            mLimitAdapter.notifyItemInserted(mLimitSceneConditionList.size() - 1);
        } else {
            SceneConditionDisplay limitWeather = mLimitSceneConditionList.get(mUpdateIndex);
            limitWeather.setDesc(shWeather.getDesc());
            limitWeather.setWeatherState(shWeather);
            mLimitAdapter.notifyItemChanged(mUpdateIndex);
        }
    }

    /**
     * A device gives one action row. If the conversion returns null, nothing is changed and
     * mUpdateIndex keeps its value.
     */
    private void addDeviceAction(Intent data) {
        SHBaseDevice baseDevice = (SHBaseDevice) data.getSerializableExtra(BASE_DEVICE);
        SceneConditionDisplay deviceConvertAction = SceneConditionConvert.singleDeviceConvertToAction(baseDevice, 4);
        if (deviceConvertAction == null) {
            return;
        }

        if (mUpdateIndex == -1) {
            mActionSceneConditionList.add(deviceConvertAction);
            checkIfNewActionOperationEnabled();
            mActionAdapter.notifyItemRangeInserted(mActionSceneConditionList.size() - 1, 1);
        } else {
            mActionSceneConditionList.set(mUpdateIndex, deviceConvertAction);
            mActionAdapter.notifyItemRangeChanged(mUpdateIndex, 1);
            mUpdateIndex = -1;
        }
    }

    /**
     * 更新action界面
     *
     * @param sceneCondition
     */
    private void notifyChanged(SceneConditionDisplay sceneCondition) {
        // Enable, execute and push results all come through here. On edit, the tapped row is
        // replaced by the new object and mUpdateIndex returns to -1.
        if (mUpdateIndex == -1) {
            mActionSceneConditionList.add(sceneCondition);
            checkIfNewActionOperationEnabled();
            mActionAdapter.notifyItemRangeInserted(mActionSceneConditionList.size() - 1, 1);
        } else {
            mActionSceneConditionList.set(mUpdateIndex, sceneCondition);
            mActionAdapter.notifyItemRangeChanged(mUpdateIndex, 1);
            mUpdateIndex = -1;
        }
    }

    /**
     * The type is the section number, or TYPE_DELETE_SCENE to remove the whole scene. A removed
     * row's selection is released in SceneDeviceListHelper unless the row reports isRemove.
     * notifyDataSetChanged is used because every later position shifts down by one.
     */
    private void deleteCondition(int type, int position) {
        SceneConditionDisplay removeItem;
        switch (type) {
            case 1:
                removeItem = mTriggerSceneConditionList.remove(position);
                if (SceneConditionDisplay.ConditionType.TRIGGER_DEVICE == removeItem.getConditionType()) {
                    if (!removeItem.isRemove() && removeItem.getBaseDevice() != null) {
                        SceneDeviceListHelper.getInstance().removeSelectedAction("sceneTrigger", removeItem.getBaseDevice().getDeviceId(), removeItem.getField());
                    }
                }
                checkIfNewTriggerOperationEnabled();
                mTriggerAdapter.notifyDataSetChanged();
                break;
            case 6:
                removeItem = mLimitSceneConditionList.remove(position);
                if (SceneConditionDisplay.ConditionType.LIMIT_DEVICE == removeItem.getConditionType()) {
                    if (!removeItem.isRemove() && removeItem.getBaseDevice() != null)
                        SceneDeviceListHelper.getInstance().removeSelectedAction("sceneLimit", removeItem.getBaseDevice().getDeviceId(), removeItem.getField());
                }
                if (SceneConditionDisplay.ConditionType.LIMIT_TIME == removeItem.getConditionType()) {
                    mHasLimitTime = false;
                }
                checkIfNewLimitOperationEnabled();
                mLimitAdapter.notifyDataSetChanged();
                break;
            case 2:
                removeItem = mActionSceneConditionList.remove(position);
                // The else-if chain releases only the first non-null category of the row, checked
                // in order: device, enable, push, execute.
                if (!removeItem.isRemove()) {
                    if (removeItem.getBaseDevice() != null) {
                        SceneDeviceListHelper.getInstance().removePerformAction(removeItem.getBaseDevice());
                    } else if (removeItem.getSceneEnableAction() != null) {
                        SceneDeviceListHelper.getInstance().removeSceneEnableCondition(removeItem.getSceneEnableAction().getSceneId());
                    } else if (!TextUtils.isEmpty(removeItem.getPush())) {
                        mHasPush = false;
                    } else if (removeItem.getSceneExecAction() != null) {
                        SceneDeviceListHelper.getInstance().removeSceneExecuteCondition(removeItem.getSceneExecAction().getSceneId());
                    }
                }
                checkIfNewActionOperationEnabled();
                mActionAdapter.notifyDataSetChanged();
                break;
            case TYPE_DELETE_SCENE:
                // Only here is the scene id sent for removal. The loading indicator is cleared by
                // SceneViewImpl.finish or onFailed.
                showLoading();
                getPresenter().removeScene(mHomeId, mScene.getId());
                break;
        }
    }

    /**
     * The lists are created and bound here and never reassigned later. The second adapter argument
     * (1, 6, 2) is the section number the click handlers switch on. Each adapter's editable state
     * is derived from its two bits of sceneEditFlag.
     */
    private void initList() {
        mTriggerSceneConditionList = new ArrayList<>();
        mLimitSceneConditionList = new ArrayList<>();
        mActionSceneConditionList = new ArrayList<>();
        mTriggerAdapter = new SceneConditionNewAdapter(getActivity(), 1);
        mTriggerAdapter.setNewData(mTriggerSceneConditionList);
        mLimitAdapter = new SceneConditionNewAdapter(getActivity(), 6);
        mLimitAdapter.setNewData(mLimitSceneConditionList);
        mActionAdapter = new SceneConditionNewAdapter(getActivity(), 2);
        mActionAdapter.setNewData(mActionSceneConditionList);
        mTriggerAdapter.setEditable(!CommonUtil.containsAnyFlag(sceneEditFlag, 2, 1));
        mLimitAdapter.setEditable(!CommonUtil.containsAnyFlag(sceneEditFlag, 8, 4));
        mActionAdapter.setEditable(!CommonUtil.containsAnyFlag(sceneEditFlag, 32, 16));
        mTriggerAdapter.setSceneTemplateMode(isSceneTemplate);
        mLimitAdapter.setSceneTemplateMode(isSceneTemplate);
        mActionAdapter.setSceneTemplateMode(isSceneTemplate);

        mRvTrigger.setLayoutManager(new NoScrollLinearLayoutManagerWrapper(getActivity()));
        mRvLimit.setLayoutManager(new NoScrollLinearLayoutManagerWrapper(getActivity()));
        mRvAction.setLayoutManager(new NoScrollLinearLayoutManagerWrapper(getActivity()));
        mRvTrigger.setNestedScrollingEnabled(false);
        mRvLimit.setNestedScrollingEnabled(false);
        mRvAction.setNestedScrollingEnabled(false);
        mRvTrigger.setAdapter(mTriggerAdapter);
        mRvLimit.setAdapter(mLimitAdapter);
        mRvAction.setAdapter(mActionAdapter);
        // One decoration instance is shared by all three lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity());
        mRvTrigger.addItemDecoration(dividerItemDecoration);
        mRvLimit.addItemDecoration(dividerItemDecoration);
        mRvAction.addItemDecoration(dividerItemDecoration);
        mTriggerAdapter.setOnItemChildClickListener(this);
        mLimitAdapter.setOnItemChildClickListener(this);
        mActionAdapter.setOnItemChildClickListener(this);
        mTriggerAdapter.setOnFooterViewClickListener(this);
        mLimitAdapter.setOnFooterViewClickListener(this);
        mActionAdapter.setOnFooterViewClickListener(this);

        // mRefreshTmlDevices must exist before initView runs convertToAutoScene, which fills it.
        // The device presenter reports Tml results to TmlCallback.
        mRefreshTmlDevices = new HashMap<>();
        mDevicePresenter = new DeviceListPresenter(new TmlCallback());
    }

    /**
     * Runs only for manual scenes. A new scene starts with icon 0. An edited scene parses its
     * stored iconRes, using 0 when it is empty. For example, iconRes "3" shows icon 3 and sets
     * mPickedIconPos to 3.
     */
    private void initManualIconView() {
        boolean isAutoSceneType = sceneType == 1;
        // 手动类型，需要初始化icon
        if (!isAutoSceneType) {
            groupManualIcon.setVisibility(View.VISIBLE);
            if (mScene == null || TextUtils.isEmpty(mScene.getId())) {
                // 新建场景，默认图标是第一个
                mPickedIconPos = 0;
                mIvScene.setImageResource(ManualSceneIconHelper.getInstance().getMSPIcon(mPickedIconPos));
            } else {
                // 编辑场景，如果没有保存过iconRes，使用默认第一个
                int resId = Integer.parseInt(TextUtils.isEmpty(mScene.getIconRes()) ? "0" : mScene.getIconRes());
                mIvScene.setImageResource(ManualSceneIconHelper.getInstance().getMSPIcon(resId));
                mPickedIconPos = resId;
            }
        }
    }

    private void initView() {
        boolean isAutoSceneType = sceneType == 1;
        // For a new scene the switch is checked but hidden, along with the enable icon, state text
        // and delete button. createScene does not read the switch on the add path.
        if (TextUtils.isEmpty(mScene.getId())) {
            // 新建场景，默认是开启状态
            mSwitchLinkage.setChecked(true);
            mIvEnable.setVisibility(View.GONE);
            mTvLinkageState.setVisibility(View.GONE);
            mSwitchLinkage.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);

            mToolBar.setCenterText(isAutoSceneType ? R.string.scene_add_auto : R.string.scene_add_manual);
            mTvLinkageState.setText(R.string.open_scene);
        } else {
            boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
            // 编辑场景
            mIvEnable.setVisibility(View.VISIBLE);
            mTvLinkageState.setVisibility(View.VISIBLE);
            mSwitchLinkage.setVisibility(View.VISIBLE);
            mSwitchLinkage.setChecked(mScene.isEnable());
            mTvLinkageState.setText(mSwitchLinkage.isChecked() ? R.string.open_scene : R.string.close_scene);

            mToolBar.setCenterText(mScene.getName());
            mEtSceneName.setText(mScene.getName());
            // The delete button is hidden in install mode and for users who are not admins.
            mBtnDelete.setVisibility((SmartHomeCommonUtil.isHomeModeInstall() || !isAdmin) ? View.GONE : View.VISIBLE);

            // convertToAutoScene runs only for existing scenes, because only they have triggers,
            // conditions and actions to show.
            convertToAutoScene();
        }
        initManualIconView();
        // The permission pass runs after the rows and the icon are set up, because it changes the
        // adapters and buttons those steps use.
        isAdmin();

        checkIfSceneDataEmpty4ListVisible();
    }

    /**
     * Outside install mode, every edit control follows the user's admin state. In install mode,
     * the name, switch, adapters, save item and icon button are all locked; the delete button is
     * already hidden there by initView.
     */
    private void isAdmin() {
        boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
        boolean homeModelInstall = SmartHomeCommonUtil.isHomeModeInstall();
        if (!homeModelInstall) {
            mEtSceneName.setEnabled(isAdmin);
            mSwitchLinkage.setEnabled(isAdmin);
            mTriggerAdapter.setUserIsAdmin(isAdmin);
            mLimitAdapter.setUserIsAdmin(isAdmin);
            mActionAdapter.setUserIsAdmin(isAdmin);
            mToolBar.setRightItemVisibility(isAdmin);
            mBtnChangeIcon.setClickable(isAdmin);
            mBtnDelete.setClickable(isAdmin);
        } else {
            mEtSceneName.setEnabled(false);
            mSwitchLinkage.setEnabled(false);
            mTriggerAdapter.setUserIsAdmin(false);
            mLimitAdapter.setUserIsAdmin(false);
            mActionAdapter.setUserIsAdmin(false);
            mToolBar.setRightItemVisibility(false);
            mBtnChangeIcon.setClickable(false);
        }
    }

    /**
     * 将场景转换为自动化场景支持的ui
     */
    private void convertToAutoScene() {
        SHTriggers triggers = mScene.getTriggers();
        SHConditions conditions = mScene.getConditions();
        SHActions actions = mScene.getActions();
        // 去显示触发条件
        for (SHSceneTime sceneTime : triggers.getSceneTimes()) {
            String time = SceneHelper.generateTimeDescription(sceneTime);
            SceneConditionDisplay scene = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_TIME, time);
            scene.setSceneTime(sceneTime);
            mTriggerSceneConditionList.add(scene);
        }

        // Each weather key is the country, province and city codes joined into one string. For
        // example, codes "A", "B" and "C" give "ABC". The list is sent to the presenter so city
        // names can be filled in.
        List<String> weatherCodes = new ArrayList<>();
        for (SHWeather weatherTrigger : triggers.getWeatherTriggers()) {
            weatherCodes.add(weatherTrigger.getCountryCode() + weatherTrigger.getProvinceCode() + weatherTrigger.getCityCode());
            WeatherState weatherS = new WeatherState(weatherTrigger);
            SceneConditionDisplay scene = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_WEATHER, weatherS.getDesc());
            scene.setWeatherState(weatherS);
            mTriggerSceneConditionList.add(scene);
        }

        List<SceneConditionDisplay> sceneConditionDisplays = SceneConditionConvert.deviceConvertToCondition(triggers.getDeviceTrigger(), 1);
        // 设置已选择的设备联动触发条件
        Iterator<SceneConditionDisplay> iteratorTrigger = sceneConditionDisplays.iterator();
        while (iteratorTrigger.hasNext()) {
            SceneConditionDisplay trigger = iteratorTrigger.next();
            SceneDeviceListHelper.getInstance().setSelectedAction("sceneTrigger", trigger.getBaseDevice());
            boolean needReload = checkIfDeviceTmlNeedReload(trigger, REQUEST_CODE_TRIGGER);
            if (needReload) {
                iteratorTrigger.remove();
            }
        }

        mTriggerSceneConditionList.addAll(sceneConditionDisplays);
        // 去显示限制条件
        List<String> conditionCodes = new ArrayList<>();
        // Any saved limit time sets the flag, so the limit-type picker is told one exists.
        if (!CommonUtil.isCollectionEmpty(conditions.getSceneTimes())) {
            mHasLimitTime = true;
        }

        for (SHSceneTime sceneTime : conditions.getSceneTimes()) {
            String time = SceneHelper.generateTimeRangeDescription(sceneTime);
            SceneConditionDisplay scene = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.LIMIT_TIME, time);
            scene.setSceneTime(sceneTime);
            mLimitSceneConditionList.add(scene);
        }
        for (SHWeather weatherCondition : conditions.getWeatherConditions()) {
            conditionCodes.add(weatherCondition.getCountryCode() + weatherCondition.getProvinceCode() + weatherCondition.getCityCode());
            WeatherState weatherS = new WeatherState(weatherCondition);
            SceneConditionDisplay scene = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.LIMIT_WEATHER, weatherS.getDesc());
            scene.setWeatherState(weatherS);
            mLimitSceneConditionList.add(scene);
        }

        List<SceneConditionDisplay> sceneLimits = SceneConditionConvert.deviceConvertToCondition(conditions.getDeviceConditions(), 2);
        Iterator<SceneConditionDisplay> iteratorCondition = sceneLimits.iterator();
        while (iteratorCondition.hasNext()) {
            SceneConditionDisplay limit = iteratorCondition.next();
            SceneDeviceListHelper.getInstance().setSelectedAction("sceneLimit", limit.getBaseDevice());
            boolean needReload = checkIfDeviceTmlNeedReload(limit, REQUEST_CODE_LIMIT);
            if (needReload) {
                iteratorCondition.remove();
            }
        }
        mLimitSceneConditionList.addAll(sceneLimits);
        // 去显示执行动作
        List<SceneConditionDisplay> sceneActions = SceneConditionConvert.sceneEnableConvertAction(actions.getSceneActions());
        List<SceneConditionDisplay> sceneExecutes = SceneConditionConvert.sceneExecuteConvertAction(actions.getSceneExecActions());
        List<SceneConditionDisplay> pushConditions = SceneConditionConvert.pushConfigConvertAction(mScene);
        List<SceneConditionDisplay> sceneDeviceActions = SceneConditionConvert.deviceConvertToAction(actions.getDeviceActions());
        // 设置已选择的执行动作
        Iterator<SceneConditionDisplay> iteratorAction = sceneDeviceActions.iterator();
        while (iteratorAction.hasNext()) {
            SceneConditionDisplay action = iteratorAction.next();
            SceneDeviceListHelper.getInstance().savePerformAction(action.getBaseDevice());
            boolean needReload = checkIfDeviceTmlNeedReload(action, REQUEST_CODE_ACTION);
            if (needReload) {
                iteratorAction.remove();
            }
        }
        SceneDeviceListHelper.getInstance().setAutoSceneDeviceList("sceneAction", actions.getDeviceActions());
        mActionSceneConditionList.addAll(sceneDeviceActions);
        mActionSceneConditionList.addAll(sceneActions);
        mActionSceneConditionList.addAll(sceneExecutes);
        // mHasPush is set whenever the conversion returns a list, even an empty one.
        if (pushConditions != null) {
            mActionSceneConditionList.addAll(pushConditions);
            mHasPush = true;
        }
        // 保存SHSceneEnableAction和SHSceneExecAction信息
        SceneDeviceListHelper.getInstance().saveSceneEnableCondition(sceneActions);
        SceneDeviceListHelper.getInstance().saveSceneExecuteCondition(sceneExecutes);

        // Tml loads start only after all three sections have queued their devices, so each product
        // id is requested once however many rows use it.
        doRefreshTmlIfNeed();
        checkIfNewActionOperationEnabled();
        mActionAdapter.notifyDataSetChanged();

        // Without weather rows the trigger list is refreshed now. Otherwise the refresh waits for
        // the city lookup, whose callback relabels the rows and notifies the adapter.
        if (weatherCodes.isEmpty()) {
            checkIfNewTriggerOperationEnabled();
            mTriggerAdapter.notifyDataSetChanged();
        } else {
            showLoading();
            getPresenter().getCountryProvinceCityByCode(weatherCodes, TRIGGER_TYPE);
        }

        if (conditionCodes.isEmpty()) {
            checkIfNewLimitOperationEnabled();
            mLimitAdapter.notifyDataSetChanged();
        } else {
            showLoading();
            getPresenter().getCountryProvinceCityByCode(conditionCodes, LIMIT_TYPE);
        }
    }

    /**
     * Sends one Tml request per product id that has queued devices.
     */
    private void doRefreshTmlIfNeed() {
        for (String productId : mRefreshTmlDevices.keySet()) {
            mDevicePresenter.getDeviceTml(productId);
        }
    }

    /**
     * A row whose device has no Tml is queued under its product id with its section key, and true
     * tells the caller to drop it from the list for now. Each queued row calls showLoading, while
     * TmlCallback calls hideLoading once per product.
     */
    private boolean checkIfDeviceTmlNeedReload(SceneConditionDisplay conditionDisplay, int conditionType) {
        if (!conditionDisplay.isHasTml()) {
            showLoading();
            String productId = conditionDisplay.getBaseDevice().getProductId();
            List<Map.Entry<Integer, SHBaseDevice>> list = mRefreshTmlDevices.get(productId);
            if (list == null) {
                list = new ArrayList<>();
                mRefreshTmlDevices.put(productId, list);
            }
            list.add(new AbstractMap.SimpleEntry<Integer, SHBaseDevice>(conditionType, conditionDisplay.getBaseDevice()));
            return true;
        }
        return false;
    }

    /**
     * The action values 1, 2 and 4 select the trigger, limit and action panels. These differ from
     * the section numbers 1, 6 and 2 used elsewhere. The action panel has no tip view to toggle.
     */
    private void switchSceneConditionActionPanelVisible(boolean hide, int action) {
        switch (action) {
            case 1:
                mTvTriggerTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
                mTvTriggerTip.setVisibility(hide ? View.GONE : View.VISIBLE);
                mRvTrigger.setVisibility(hide ? View.GONE : View.VISIBLE);
                break;
            case 2:
                mTvLimitTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
                mTvLimitTip.setVisibility(hide ? View.GONE : View.VISIBLE);
                mRvLimit.setVisibility(hide ? View.GONE : View.VISIBLE);
                break;
            case 4:
                mTvActionTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
                mRvAction.setVisibility(hide ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * The limit panel is hidden only when its list is both locked and empty. An editable list
     * stays visible so its footer can add entries.
     */
    private void checkLimitConditionsPanelVisible() {
        if (!mLimitAdapter.isEditable() && CommonUtil.isCollectionEmpty(mLimitSceneConditionList)) {
            switchSceneConditionActionPanelVisible(true, 2);
        } else {
            switchSceneConditionActionPanelVisible(false, 2);
        }
    }

    /**
     * Each list is hidden when its adapter is not editable and it holds no rows. Manual scenes
     * then hide the whole trigger and limit panels. For automatic scenes only the limit panel is
     * re-evaluated.
     */
    private void checkIfSceneDataEmpty4ListVisible() {
        boolean triggerListInvisible = !mTriggerAdapter.isEditable() && CommonUtil.isCollectionEmpty(mTriggerSceneConditionList);
        if (triggerListInvisible) {
            mRvTrigger.setVisibility(View.GONE);
        } else {
            mRvTrigger.setVisibility(View.VISIBLE);
        }

        boolean limitListInvisible = !mLimitAdapter.isEditable() && CommonUtil.isCollectionEmpty(mLimitSceneConditionList);
        if (limitListInvisible) {
            mRvLimit.setVisibility(View.GONE);
        } else {
            mRvLimit.setVisibility(View.VISIBLE);
        }

        boolean actionListInvisible = !mActionAdapter.isEditable() && CommonUtil.isCollectionEmpty(mActionSceneConditionList);
        if (actionListInvisible) {
            mRvAction.setVisibility(View.GONE);
        } else {
            mRvAction.setVisibility(View.VISIBLE);
        }

        boolean isAutoSceneType = sceneType == 1;
        if (!isAutoSceneType) {
            switchSceneConditionActionPanelVisible(true, 1);
            switchSceneConditionActionPanelVisible(true, 2);
        } else {
            checkLimitConditionsPanelVisible();
        }
    }

    /**
     * The add footer disappears once the count reaches SceneHelper's maximum and comes back when a
     * deletion takes it below. For example, with a maximum of 5, adding the fifth trigger hides
     * the footer and deleting one shows it again.
     */
    private void checkIfNewTriggerOperationEnabled() {
        if (mTriggerSceneConditionList != null && mTriggerSceneConditionList.size() >= SceneHelper.getMaxTriggerCount()) {
            mTriggerAdapter.setFooterViewVisible(false);
        } else {
            mTriggerAdapter.setFooterViewVisible(true);
        }
    }

    private void checkIfNewLimitOperationEnabled() {
        if (mLimitSceneConditionList != null && mLimitSceneConditionList.size() >= SceneHelper.getMaxConditionCount()) {
            mLimitAdapter.setFooterViewVisible(false);
        } else {
            mLimitAdapter.setFooterViewVisible(true);
        }
    }

    private void checkIfNewActionOperationEnabled() {
        if (mActionSceneConditionList != null && mActionSceneConditionList.size() >= SceneHelper.getMaxActionCount()) {
            mActionAdapter.setFooterViewVisible(false);
        } else {
            mActionAdapter.setFooterViewVisible(true);
        }
    }

    /**
     * A tap on the delete view asks for confirmation and leaves mUpdateIndex unchanged. A tap on
     * the content area records the position first, so the editor's result replaces that row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SceneConditionNewAdapter realAdapter = (SceneConditionNewAdapter) adapter;
        int type = realAdapter.getType();
        int viewId = view.getId();
        if (viewId == R.id.tv_delete) {
            showDeleteDialog(position, type);
        } else if (viewId == R.id.cl_content) {
            switch (type) {
                case 1:
                    mUpdateIndex = position;
                    clickTrigger(position);
                    break;
                case 6:
                    mUpdateIndex = position;
                    clickLimit(position);
                    break;
                case 2:
                    mUpdateIndex = position;
                    clickAction(position);
                    break;
            }
        }
        LogUtil.d("12321", "p = " + position);
    }

    /**
     * Resets mUpdateIndex so the picker's result is appended rather than replacing a previously
     * tapped row.
     */
    @Override
    public void onFooterViewClick(BaseHeaderFooterQuickAdapter adapter, View view, int position) {
        SceneConditionNewAdapter realAdapter = (SceneConditionNewAdapter) adapter;
        int type = realAdapter.getType();
        mUpdateIndex = -1;
        clickAddCondition(type);
    }

    /**
     * Clears the selections registered in SceneDeviceListHelper by this screen before the view is
     * torn down.
     */
    @Override
    public void onDestroyView() {
        SceneDeviceListHelper.getInstance().clear();
        super.onDestroyView();
    }

    /**
     * Chooses the confirmation text for the section. Any other type opens no dialog.
     */
    private void showDeleteDialog(int position, int type) {
        switch (type) {
            case 1:
                showDialog(getString(R.string.sure_to_delete_trigger_condition), position, type);
                break;
            case 6:
                showDialog(getString(R.string.sure_to_delete_limit_condition), position, type);
                break;
            case 2:
                showDialog(getString(R.string.sure_to_delete_device_action), position, type);
                break;
        }
    }

    /**
     * The positive button runs deleteCondition with the captured type and position before the
     * tracking call. Cancel has no listener and only dismisses.
     */
    private void showDialog(String message, final int position, final int type) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCondition(type, position);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create().show();
    }

    /**
     * Opens the condition-type picker. REQUEST_CODE_LIMIT passes mHasLimitTime; any other code
     * passes mHasPush.
     */
    private void showHideWithTarget(int type, int requestCode) {
        getActivityAsFragmentActivity()
                .showHideWithTarget(this, SceneConditionTypeFragment.getInstance(type, requestCode == REQUEST_CODE_LIMIT ? mHasLimitTime : mHasPush, mScene.getId(), sceneType), requestCode);
    }

    /**
     * Opens the given editor fragment through the host activity, with this fragment as the target
     * for its result.
     */
    private void showHideWithTarget(BaseFragment fragment, int requestCode) {
        getActivityAsFragmentActivity().showHideWithTarget(this, fragment, requestCode);
    }

    /**
     * Every save or remove success ends in finish, which hides the loading indicator and closes
     * the host activity.
     */
    private class SceneViewImpl extends SceneContract.ViewImpl {

        public SceneViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void addAutoScene(SHScene scene) {
            finish();
        }

        @Override
        public void editAutoScene(SHScene scene) {
            finish();
        }

        @Override
        public void addManualScene(SHScene scene) {
            finish();
        }

        @Override
        public void editManualScene(SHScene scene) {
            finish();
        }

        @Override
        public void removeScene(String uid) {
            finish();
        }

        /**
         * On success the activity closes. Otherwise the server message is shown and the screen
         * stays open.
         */
        @Override
        @Deprecated
        public void completeInstallIncompleteSceneResult(Result<Boolean> booleanResult) {
            hideLoading();
            if (booleanResult.isSuccess()) {
                finish();
            } else {
                showTipMsg(booleanResult.msg);
            }
        }

        /**
         * For each returned map, the first row in the section whose weather country code is a key
         * of that map gets its city set to the mapped value and its text rebuilt; the break stops
         * after that row. Rows without weather are skipped. The footer is hidden when the list
         * holds exactly 10 rows.
         */
        @Override
        public void getCountryProvinceCityByCode(List<Map<String, String>> data, int type) {
            super.getCountryProvinceCityByCode(data, type);
            AutoSceneFragment.this.hideLoading();
            switch (type) {
                case TRIGGER_TYPE:
                    for (Map<String, String> datum : data) {
                        for (SceneConditionDisplay limitTrigger : mTriggerSceneConditionList) {
                            WeatherState weatherState = limitTrigger.getWeatherState();
                            if (weatherState == null) {
                                continue;
                            }
                            SHWeather weather = weatherState.getWeather();
                            String emptyCheck = datum.get(weather.getCountryCode());
                            if (emptyCheck == null) {
                                continue;
                            }
                            weatherState.setCity(datum.get(weatherState.getWeather().getCountryCode()));
                            limitTrigger.setDesc(weatherState.getDesc());
                            break;
                        }
                    }
                    if (mTriggerSceneConditionList.size() == 10) {
                        mTriggerAdapter.setFooterViewVisible(false);
                    }
                    mTriggerAdapter.notifyDataSetChanged();
                    break;
                case LIMIT_TYPE:
                    for (Map<String, String> datum : data) {
                        for (SceneConditionDisplay limitTrigger : mLimitSceneConditionList) {
                            WeatherState weatherState = limitTrigger.getWeatherState();
                            if (weatherState == null) {
                                continue;
                            }
                            SHWeather weather = weatherState.getWeather();
                            String emptyCheck = datum.get(weather.getCountryCode());
                            if (emptyCheck == null) {
                                continue;
                            }
                            weatherState.setCity(datum.get(weatherState.getWeather().getCountryCode()));
                            limitTrigger.setDesc(weatherState.getDesc());
                            break;
                        }
                    }
                    if (mLimitSceneConditionList.size() == 10) {
                        mLimitAdapter.setFooterViewVisible(false);
                    }
                    mLimitAdapter.notifyDataSetChanged();
                    break;
            }
        }

        /**
         * Clears the loading indicator and shows the message, keeping the screen open so the user
         * can try again.
         */
        @Override
        public void onFailed(int code, String msg) {
            hideLoading();
            showTipMsg(msg);
        }

        private void finish() {
            hideLoading();
            AutoSceneFragment.this.finishActivity();
        }
    }

    /**
     * Receives Tml results requested by doRefreshTmlIfNeed. Each result removes its product id's
     * queue and appends every queued device to its section through handleTml2SceneCondition. The
     * result flag is not read, and hideLoading runs even when nothing was queued.
     */
    private class TmlCallback extends DeviceListContract.ViewImpl {
        public TmlCallback() {
            super(AutoSceneFragment.this);
        }

        @Override
        public void getDeviceTmlResult(boolean result, String productId) {
            AutoSceneFragment.this.hideLoading();
            List<Map.Entry<Integer, SHBaseDevice>> entries = mRefreshTmlDevices.remove(productId);
            if (entries == null || entries.isEmpty()) {
                return;
            }
            for (Map.Entry<Integer, SHBaseDevice> entry : entries) {
                handleTml2SceneCondition(entry.getValue(), entry.getKey());
            }
        }
    }
}
