/*
 * Lets the user pick one property of a single device and set its value for a scene trigger,
 * execution limit or action, chosen by the scene-type argument. On start it builds
 * mFirstLevelAction from the device's thing model: event fields for triggers, attributes for
 * limits, service inputs for actions. With one row or a given update field it opens the matching
 * value editor at once; otherwise it lists the rows and opens an editor on tap. Editor results
 * return through onActivityResult, which writes them into the tapped row. saveDevice then rebuilds
 * the device with the chosen properties and compare types and sends it back. Rows, the tapped
 * index, the device and SceneDeviceListHelper.mTypeIdFieldsMap are the shared state.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SceneTriggerDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeBoolean;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeEnum;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeFloat;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeInt;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeString;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelEvent;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelField;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelService;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;
import cn.aldevia.smarthome_v2_android.utils.widgets.LinearLayoutManagerWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description : 触发条件
 */
public class SceneConditionFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R2.id.toolbar)
    CustomerToolBar mToolbar;

    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Request codes passed by typeHandler when an editor is opened from the list. onActivityResult
     * never inspects the request code; it picks how to read the result from the tapped row's type
     * instead.
     */
    private static final int REQUEST_CODE_INT = 0x1000;

    private static final int REQUEST_CODE_FLOAT = 0x1001;

    private static final int REQUEST_CODE_STRING = 0x1002;

    private static final int REQUEST_CODE_BOOLEAN = 0x1003;

    private static final int REQUEST_CODE_ENUM = 0x1004;

    /**
     * Argument keys; BASE_DEVICE is also the extra key under which saveDevice returns the rebuilt
     * device.
     */
    private static final String BASE_DEVICE = "baseDevice";

    private static final String PROPERTY_NAME = "propertyName";

    private static final String SCENE_TYPE = "sceneType";

    /**
     * Created lazily in initData, and only for "smart_switch" products whose extend properties are
     * not cached yet.
     */
    private DevicePresenter devicePresenter;  

    /**
     * Starts as the device from the arguments; updateProperty replaces it with a rebuilt copy
     * carrying the chosen properties.
     */
    private SHBaseDevice mSHBaseDevice;

    private String mDeviceName;

    /**
     * When non-empty the fragment edits an existing field: already-used fields are not filtered
     * out, the editor for this field opens at once, and editor results are forwarded to the caller
     * instead of applied here.
     */
    private String mUpdateField;

    /**
     * Expected to be "sceneTrigger", "sceneLimit" or "sceneAction"; it selects the thing-model
     * source, the save behaviour and the key into mTypeIdFieldsMap.
     */
    private String mSceneType;

    @BindView(R2.id.tv_tip)
    TextView mTvTip;

    /**
     * One row per displayable field, filled once in initView; its indexes match adapter positions
     * and mClickedIndex.
     */
    private List<SceneConditionAction> mFirstLevelAction; // 一级属性 Array

    private SceneTriggerDeviceNewAdapter mTriggerDeviceAdapter;

    /**
     * Position of the last tapped row; stays 0 when the editor was opened directly, which is then
     * the only row.
     */
    private int mClickedIndex;

    /**
     * Set only in the action handler from getPerformAction; when true the float, int and string
     * editors are pre-filled from the device instead of starting empty.
     */
    private boolean mUpdateSceneAction;

    /**
     * Gates the save button: true once a result was applied here, or from the start when the
     * device already has a saved perform action.
     */
    private boolean mIsSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_trigger_device;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setInterceptBackPressed(true);

        // Requires the arguments written by newInstance; the device must be non-null because
        // initData reads its id.
        mSHBaseDevice = (SHBaseDevice) getArguments().getSerializable(BASE_DEVICE);
        mUpdateField = getArguments().getString(PROPERTY_NAME);
        mSceneType = getArguments().getString(SCENE_TYPE);
        mDeviceName = SmartHomeCommonUtil.getDeviceName(mSHBaseDevice);

        mToolbar.setCenterText(mDeviceName);
        // initView runs before initData so that the extend-properties callback finds the rows and,
        // in list mode, the adapter already built.
        initView();
        initData();
    }

    /**
     * fieldName may be empty for a new selection; a non-empty value switches the fragment into
     * editing that field.
     */
    public static SceneConditionFragment newInstance(SHBaseDevice shBaseDevice, String fieldName, String sceneType) {
        SceneConditionFragment fragment = new SceneConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BASE_DEVICE, shBaseDevice);
        bundle.putString(PROPERTY_NAME, fieldName);
        bundle.putString(SCENE_TYPE, sceneType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The left item behaves like a system back press. The right item saves only after something
     * was set; before that it just shows a tip.
     */
    @OnClick({R2.id.toolbar_left_item, R2.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            onBackPressed();
        } else if (id == R.id.toolbar_right_item) {
            if (!mIsSetting) {
                showTipMsg(R.string.please_setting_device_action);
                return;
            }
            saveDevice();
        }
    }

    /**
     * Results from every editor opened by this fragment arrive here. A successful result while not
     * editing an existing field is applied to the tapped row and may close and save; any other
     * result is handed on to this fragment's own target when editing a field or when there is a
     * single row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null && TextUtils.isEmpty(mUpdateField)) {

            SceneConditionAction item = mFirstLevelAction.get(mClickedIndex);

            String type = item.getType();
            int typeFlag = -1;

            // Maps the row's type string to a local flag; the numbering is private to this method
            // and differs from the other type switches in this file. An unknown type leaves -1, so
            // no value is written, yet the save logic below still runs.
            switch (type) {

                case "bool":
                    typeFlag = 5;
                    break;

                case "int16":
                    typeFlag = 0;
                    break;

                case "uint8":
                    typeFlag = 1;
                    break;

                case "int32":
                    typeFlag = 2;
                    break;

                case "float":
                    typeFlag = 3;
                    break;

                case "string":
                    typeFlag = 4;
                    break;
            }

            switch (typeFlag) {

                case 0:
                case 1:
                case 2: {

                    // Integer rows that have specs were edited in the enum editor (see
                    // typeHandler), so the enum result reader is used for them.
                    if (item.getChildState() != null && !item.getChildState().isEmpty()) {
                        SceneHelper.getInstance().dateTypeEnumResult(item, data);
                    } else {
                        SceneHelper.getInstance().dataTypeIntResult(item, data);
                    }

                    break;
                }

                case 3:
                    SceneHelper.getInstance().dataTypeFloatResult(item, data);

                    break;

                case 4: {

                    // The string editor returns a plain string under "dataType", while the boolean
                    // editor puts a DataTypeBoolean object under the same key.
                    String val = data.getStringExtra("dataType");
                    item.setCurValue(val);
                    break;
                }

                case 5: {

                    DataTypeBoolean booleanModel = (DataTypeBoolean) data.getSerializableExtra("dataType");

                    boolean val = booleanModel.isValue();

                    // Specs map raw values to labels. The label is looked up by "true"/"false"
                    // first, then by "1"/"0": for true with specs {"1":"开","0":"关"}, "true" misses
                    // and "1" yields "开".
                    String curState = (String) item.getChildState().get(String.valueOf(val));

                    if (curState == null) {
                        curState = (String) item.getChildState().get(val ? "1" : "0");
                    }
                    item.setCurState(curState);
                    item.setCurValue(val);
                    break;
                }

            }

            if (mTriggerDeviceAdapter != null) {
                mTriggerDeviceAdapter.notifyItemChanged(mClickedIndex);
            }

            // For actions the fragment closes and saves only when the list passes
            // isCollectionSizeExpected with 1; otherwise the user stays on the list to set more
            // rows and saves with the right button. Triggers and limits close and save after any
            // applied result.
            if ("sceneAction".equals(mSceneType)) {
                if (CommonUtil.isCollectionSizeExpected(mFirstLevelAction, 1)) {
                    finishFragment();
                    saveDevice();
                }
            } else {
                finishFragment();
                saveDevice();
            }

            // Enables the right-hand save button for the multi-row action list.
            mIsSetting = true;

        } else if (!TextUtils.isEmpty(mUpdateField) || CommonUtil.isCollectionSizeExpected(mFirstLevelAction, 1)) {

            // Reached on a cancel, on a missing intent, or for every result while editing a field;
            // the result is passed on unchanged with this fragment's target request code. Nothing
            // happens when there is no target fragment.
            Fragment targetFragment = getTargetFragment();

            if (targetFragment != null) {
                finishFragment();
                targetFragment.onActivityResult(getTargetRequestCode(), resultCode, data);
            }
        }
    }

    /**
     * Fills mFirstLevelAction for the scene type, then either opens an editor directly or sets up
     * the list. The early returns for a missing thing-model part skip both, leaving the adapter
     * null.
     */
    private void initView() {

        mFirstLevelAction = new ArrayList<>();

        switch (mSceneType) {

            // 触发条件
            case "sceneTrigger":

                // 隐藏保存按钮
                mToolbar.setRightItemVisibility(false);

                // 获取到该设备事件的配置，遍历一级类型
                SHThingModelEvent modelEvent = SceneDeviceListHelper.getInstance().getModelEvent(mSHBaseDevice);

                // A device without event extras yields no rows, and the adapter stays null.
                if (modelEvent == null || modelEvent.getExtras() == null) {
                    return;
                }

                trigger4SceneEventHandler(modelEvent);
                break;

            // 执行限制
            case "sceneLimit":

                // 隐藏保存按钮
                mToolbar.setRightItemVisibility(false);

                List<SHThingModelAttribute> attributes = SceneDeviceListHelper.getInstance().getModelAttributes(mSHBaseDevice);

                if (attributes == null || attributes.isEmpty()) {
                    return;
                }

                condition4SceneAttributeHandler(attributes);
                break;

            // 执行动作
            case "sceneAction":

                // Action mode keeps the save button visible because several rows may be set before
                // saving.
                mTvTip.setText("请选择设置的执行动作");

                SHThingModelService modelService = SceneDeviceListHelper.getInstance().getModelService(mSHBaseDevice);

                if (modelService == null || modelService.getInputs() == null) {
                    return;
                }

                action4SceneServiceHandler(modelService);
                break;
            default:
                break;
        }

        // Direct-open mode: exactly one row, or a field to edit. With an update field the loop
        // below picks the row whose property name matches; if none matches, the first row is used.
        if (mFirstLevelAction.size() == 1 || !TextUtils.isEmpty(mUpdateField)) {

            SceneConditionAction item = mFirstLevelAction.get(0);

            if (!TextUtils.isEmpty(mUpdateField)) {
                for (SceneConditionAction action : mFirstLevelAction) {
                    if (mUpdateField.equals(action.getPropertyName())) {
                        item = action;
                        break;
                    }
                }
            }

            String type = item.getType();
            int typeFlag = -1;
            // Another local type numbering. getTargetRequestCode is passed so the editor's result,
            // after reaching onActivityResult, can be forwarded to the caller with the code it
            // expects.
            switch (type) {

                case "bool":
                    typeFlag = 0;
                    break;

                case "int16":
                    typeFlag = 4;
                    break;

                case "uint8":
                    typeFlag = 3;
                    break;

                case "int32":
                    typeFlag = 5;
                    break;

                case "float":
                    typeFlag = 1;
                    break;

                case "string":
                    typeFlag = 2;
                    break;
            }

            // showChecked is false here, so the bool and enum editors take their preselection from
            // the device's current value rather than from a row's earlier choice.
            switch (typeFlag) {
                case 0:
                    singleBoolProperty(item, getTargetRequestCode(), false);
                    break;

                case 1:
                    singleFloatProperty(item, getTargetRequestCode());
                    break;

                case 2:
                    singleStringProperty(item, getTargetRequestCode());
                    break;

                case 3:
                case 4:
                case 5:

                    if (item.getChildState() != null && !item.getChildState().isEmpty()) {
                        singleEnumProperty(item, getTargetRequestCode(), false);
                    } else {
                        singleIntProperty(item, getTargetRequestCode());
                    }
                    break;
            }


        } else {
            // List mode: taps go to onItemClick, which opens the editor for that row.
            mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
            mTriggerDeviceAdapter = new SceneTriggerDeviceNewAdapter();
            mTriggerDeviceAdapter.setNewData(mFirstLevelAction);
            mRecyclerView.setAdapter(mTriggerDeviceAdapter);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
            mTriggerDeviceAdapter.setOnItemClickListener(this);
            // With no rows the empty view replaces the list and the save button is hidden, so
            // nothing can be saved.
            if (CommonUtil.isCollectionEmpty(mFirstLevelAction)) {
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mToolbar.setRightItemVisibility(false);
            }
        }
    }

    /**
     * Fetches extend properties only when the cache has none for this device and the product
     * category is "smart_switch"; ExtendPropertiesViewImpl handles the reply. The loading
     * indicator shown here is hidden by that callback, before it checks for success.
     */
    private void initData() {
        String deviceId = mSHBaseDevice.getDeviceId();
        Map<String, Object> extendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(deviceId);
        if (extendProperties == null) {
            String productId = mSHBaseDevice.getProductId();
            ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
            if (productConfig != null && "smart_switch".equals(productConfig.getCategoryId())) {
                if (devicePresenter == null) {
                    devicePresenter = new DevicePresenter(new ExtendPropertiesViewImpl(deviceId));
                }
                devicePresenter.getDeviceExternalProperties(productId, deviceId);
                showLoading();
            }
        }
    }

    /**
     * Replaces the row's label with the first remark name stored for its property; a null map, no
     * remark names or an empty first name keeps the thing-model label.
     */
    private void updateItemFieldName(Map<String, Object> extendProperties, SceneConditionAction item) {
        if (extendProperties != null) {
            String fieldName = item.getPropertyName();
            String[] remarkNames = DeviceUtil.getDeviceRemarkNames(extendProperties, fieldName);
            if (remarkNames != null && remarkNames.length > 0) {
                String remarkName = remarkNames[0];
                if (!TextUtils.isEmpty(remarkName)) {
                    item.setDesc(remarkName);
                }
            }
        }
    }

    /**
     * 触发条件一级 handler
     *
     * @param modelEvent 产品物模型事件
     */
    private void trigger4SceneEventHandler(SHThingModelEvent modelEvent) {

        // The cached thing model feeds isAttributeFieldValid4SceneDisplay, called with 1 here and
        // with 2 and 4 in the limit and action handlers.
        SHThingModel tmlSource = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(mSHBaseDevice.getProductId());
        int extraSize = modelEvent.getExtras().size();
        // mTypeIdFieldsMap maps scene type to device id to the fields already chosen; it must
        // already hold a "sceneTrigger" entry. A device with no chosen fields gets an empty set.
        Set<String> triggerInitializeFields = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get("sceneTrigger").get(mSHBaseDevice.getDeviceId());
        if (triggerInitializeFields == null) {
            triggerInitializeFields = new HashSet<>(extraSize);
        }

        for (SHThingModelField field : modelEvent.getExtras()) {

            // Skips fields whose extend map marks "isDp" as false; a field without the flag is
            // kept. The cast requires the flag to be a Boolean.
            Object isDp = field.getExtend().get("isDp");

            if (isDp != null && !(Boolean) isDp) {
                continue;
            }

            String fieldString = field.getField();

            if (!SceneHelper.isAttributeFieldValid4SceneDisplay(1, tmlSource, fieldString)) {
                continue;
            }

            // When adding, fields already used for this device and scene type are hidden so one
            // field is not chosen twice; when editing, all fields stay so the edited one can be
            // found.
            if (TextUtils.isEmpty(mUpdateField)) {
                if (triggerInitializeFields.contains(fieldString)) {
                    continue;
                }
            }

            // The device's current value for this field, used both as the row's value and as the
            // pre-fill when editing.
            Object propertyValue = getPropertyValueByPropertyName(fieldString);
            Map<String, Object> specs = field.getType().getSpecs();
            String fieldName = field.getFieldName().getCn();
            String type = field.getType().getType();
            SceneConditionAction item = new SceneConditionAction(fieldName);

            // The device's extra is read as a field-to-compare-type map, the shape updateProperty
            // writes.
            if (mSHBaseDevice.getExtra() != null) {
                Map<String, String> compareType = (Map<String, String>) mSHBaseDevice.getExtra();
                item.setCompareType(compareType.get(fieldString));
            }
            item.setMin(field.getMin());
            item.setMax(field.getMax());
            item.setPropertyName(fieldString);
            item.setType(type);
            item.setCurValue(propertyValue);
            item.setChildState(specs);
            Map<String, Object> extendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper()
                    .getDeviceExtendProperties(mSHBaseDevice.getDeviceId());
            updateItemFieldName(extendProperties, item);

            int typeFlag = -1;
            switch (type) {
                case "bool":
                    typeFlag = 0;
                    break;

                case "int16":
                    typeFlag = 3;
                    break;

                case "uint8":
                    typeFlag = 5;
                    break;

                case "float":
                    typeFlag = 1;
                    break;

                case "string":
                    typeFlag = 2;
                    break;

                case "int32":
                    typeFlag = 4;
                    break;
            }

            // 编辑场景 设置初始数值
            switch (typeFlag) {
                // When editing, the label is looked up by the value's string: true with specs
                // {"true":"开","false":"关"} gives "开". updateProperty saves only rows whose
                // curState is non-empty.
                case 0: // bool
                    if (!TextUtils.isEmpty(mUpdateField)) {
                        if (propertyValue != null) {
                            item.setCurState((String) specs.get(propertyValue.toString()));
                        }
                    }
                    break;

                case 1: // float
                case 2: // string
                    if (!TextUtils.isEmpty(mUpdateField)) {
                        if (propertyValue != null) {
                            item.setCurState(propertyValue.toString());
                        }
                    }
                    break;

                // Stored values may carry a fraction, so only the integer part is kept: "25.0"
                // becomes "25".
                case 3: // int16, int32, uint8
                case 4:
                case 5:
                    if (!TextUtils.isEmpty(mUpdateField)) {
                        if (propertyValue != null) {
                            String val = propertyValue.toString();
                            if (val.contains(".")) {
                                val = val.split("\\.")[0];
                            }

                            item.setCurState(val);
                        }
                    }
                    break;
            }

            mFirstLevelAction.add(item);
        }
    }


    /**
     * 执行限制一级 handler
     * @param attributes 产品物模型属性
     */
    private void condition4SceneAttributeHandler(List<SHThingModelAttribute> attributes) {
        // Same filtering as the trigger handler, but over attributes, and with no current device
        // value read; each row's value comes from the type switch below.
        SHThingModel tmlSource = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(mSHBaseDevice.getProductId());
        int extraSize = attributes.size();
        // Requires an existing "sceneLimit" entry in mTypeIdFieldsMap.
        Set<String> limitInitializeFields = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get("sceneLimit").get(mSHBaseDevice.getDeviceId());
        if (limitInitializeFields == null) {
            limitInitializeFields = new HashSet<>(extraSize);
        }

        for (SHThingModelAttribute field : attributes) {
            String fieldString = field.getField();

            if (!SceneHelper.isAttributeFieldValid4SceneDisplay(2, tmlSource, fieldString)) {
                continue;
            }

            if (TextUtils.isEmpty(mUpdateField)) {
                if (limitInitializeFields.contains(fieldString)) {
                    continue;
                }
            }

            Map<String, Object> specs = field.getType().getSpecs();
            String fieldName = field.getFieldName().getCn();
            String type = field.getType().getType();
            SceneConditionAction item = new SceneConditionAction(fieldName);

            if (mSHBaseDevice.getExtra() != null) {
                Map<String, String> compareType = (Map<String, String>) mSHBaseDevice.getExtra();
                item.setCompareType(compareType.get(fieldString));
            }
            item.setPropertyName(fieldString);
            item.setType(type);
            item.setChildState(specs);
            Map<String, Object> extendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper()
                    .getDeviceExtendProperties(mSHBaseDevice.getDeviceId());
            updateItemFieldName(extendProperties, item);

            int typeFlag = -1;
            switch (type) {
                case "bool":
                    typeFlag = 0;
                    break;

                case "int16":
                    typeFlag = 1;
                    break;

                case "int32":
                    typeFlag = 2;
                    break;

                case "uint8":
                    typeFlag = 3;
                    break;

                case "float":
                    typeFlag = 4;
                    break;

                case "string":
                    typeFlag = 5;
                    break;
            }

            // 编辑执行限制
            switch (typeFlag) {
                // The limit value for a boolean always starts as true; when editing, its label
                // comes from the "true" key, else the "1" key.
                case 0: // bool
                    if (!TextUtils.isEmpty(mUpdateField)) {
                        String trueState = (String) specs.get("true");
                        if (trueState == null) {
                            item.setCurState((String) specs.get("1"));
                        } else {
                            item.setCurState(trueState);
                        }
                    }

                    item.setCurValue(true);
                    break;

                // When editing, curState is cleared, so updateProperty skips this row until a new
                // value is chosen. Float and string rows match no case and get no range or value
                // here.
                case 1: // int16, int32, uint8
                case 2:
                case 3:
                    if (!TextUtils.isEmpty(mUpdateField)) {
                        item.setCurState("");
                    }
                    // Min and max must be integer strings; Integer.parseInt throws
                    // NumberFormatException on "10.5" or null.
                    item.setMin(Integer.parseInt(field.getMin()));
                    item.setMax(Integer.parseInt(field.getMax()));
                    item.setCurValue(field.getDefaultValue());
                    break;
            }

            mFirstLevelAction.add(item);
        }
    }


    /**
     * 执行动作 handler
     * @param modelService 产品物模型服务
     */
    private void action4SceneServiceHandler(SHThingModelService modelService) {

        SHThingModel tmlSource = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(mSHBaseDevice.getProductId());
        // A device that already has a saved perform action enables saving at once and makes the
        // editors pre-fill from its values.
        mUpdateSceneAction = mIsSetting = SceneDeviceListHelper.getInstance().getPerformAction(mSHBaseDevice);

        for (SHThingModelField field : modelService.getInputs()) {
            String fieldString = field.getField();

            if (!SceneHelper.isAttributeFieldValid4SceneDisplay(4, tmlSource, fieldString)) {
                continue;
            }

            // curState starts as the value's string, which is "null" when the device has none, and
            // is replaced by the spec label whose key matches: value 2 with specs
            // {"1":"低","2":"高"} gives "高".
            Object propertyValue = getPropertyValueByPropertyName(fieldString);
            String curState = String.valueOf(propertyValue);
            Map<String, Object> specs = field.getType().getSpecs();

            if (specs != null && !specs.isEmpty()) {
                Set<Map.Entry<String, Object>> specsSet = specs.entrySet();

                for (Map.Entry<String, Object> entry : specsSet) {
                    if (StringUtil.equals(String.valueOf(propertyValue), entry.getKey())) {
                        curState = String.valueOf(entry.getValue());
                    }
                }
            }

            String fieldName = field.getFieldName().getCn();
            String type = field.getType().getType();
            SceneConditionAction item = new SceneConditionAction(fieldName);

            if (mSHBaseDevice.getExtra() != null) {
                Map<String, String> compareType = (Map<String, String>) mSHBaseDevice.getExtra();
                item.setCompareType(compareType.get(fieldString));
            }
            item.setPropertyName(fieldString);
            item.setType(type);
            item.setCurValue(propertyValue);
            item.setChildState(specs);
            Map<String, Object> extendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper()
                    .getDeviceExtendProperties(mSHBaseDevice.getDeviceId());
            updateItemFieldName(extendProperties, item);

            int typeFlag = -1;
            switch (type) {
                case "bool":
                    typeFlag = 0;
                    break;

                case "int16":
                    typeFlag = 3;
                    break;

                case "int32":
                    typeFlag = 4;
                    break;

                case "uint8":
                    typeFlag = 5;
                    break;

                case "float":
                    typeFlag = 1;
                    break;

                case "string":
                    typeFlag = 2;
                    break;
            }

            // 编辑场景 设置初始数值
            switch (typeFlag) {
                // Label by the value's string, falling back to the "1"/"0" keys: true with specs
                // {"1":"开","0":"关"} gives "开".
                case 0: // bool
                    if (mUpdateSceneAction) {
                        if (propertyValue != null) {
                            String key = propertyValue.toString();
                            String curStateValue = (String) specs.get(key);
                            if (curStateValue == null) {
                                curStateValue = (String) specs.get("true".equals(key) ? "1" : "0");
                            }
                            item.setCurState(curStateValue);
                        }
                    }
                    break;

                // Float and string ranges are passed to the row as the thing model gives them,
                // without parsing.
                case 1: // float
                case 2: // string
                    item.setMin(field.getMin());
                    item.setMax(field.getMax());

                    if (mUpdateSceneAction) {
                        if (propertyValue != null) {
                            item.setCurState(propertyValue.toString());
                        }
                    }
                    break;

                case 3: // int16, int32, uint8
                case 4:
                case 5:
                    item.setMin(field.getMin());
                    item.setMax(field.getMax());

                    if (mUpdateSceneAction) {
                        if (propertyValue != null) {
                            String val = propertyValue.toString();
                            if (val.contains(".")) {
                                val = val.split("\\.")[0];
                            }
                            item.setCurState(val);

                            // With specs, the label from the lookup above replaces the truncated
                            // value. With empty specs, the truncated value is kept, e.g. "26"
                            // rather than "26.0".
                            if (specs != null && !specs.isEmpty()) {
                                item.setCurState(curState);
                            }
                        }
                    }

                    break;
            }

            mFirstLevelAction.add(item);
        }
    }

    /**
     * Opens the editor for a tapped row using this class's request codes. showChecked is true for
     * bool and enum, so the row's earlier choice is marked. Integer rows with specs go to the enum
     * editor, matching the reader choice in onActivityResult.
     */
    private void typeHandler(SceneConditionAction item) {
        String type = item.getType();
        int typeFlag = -1;
        switch (type) {

            case "bool":
                typeFlag = 0;
                break;

            case "int16":
                typeFlag = 1;
                break;

            case "int32":
                typeFlag = 2;
                break;

            case "uint8":
                typeFlag = 3;
                break;

            case "float":
                typeFlag = 4;
                break;

            case "string":
                typeFlag = 5;
                break;
        }

        switch (typeFlag) {
            case 0:
                singleBoolProperty(item, REQUEST_CODE_BOOLEAN, true);
                break;

            case 1:
            case 2:
            case 3:

                if (item.getChildState() != null && !item.getChildState().isEmpty()) {
                    singleEnumProperty(item, REQUEST_CODE_ENUM, true);
                } else {
                    singleIntProperty(item, REQUEST_CODE_INT);
                }
                break;

            case 4:
                singleFloatProperty(item, REQUEST_CODE_FLOAT);
                break;

            case 5:
                singleStringProperty(item, REQUEST_CODE_STRING);
                break;
        }
    }


    /**
     * Returns true, after showing a tip, when the row or its specs are missing or empty; the bool
     * and enum editors need the specs to build their choices.
     */
    private boolean checkEnumPropertyInvalid(SceneConditionAction item) {
        if (item == null || item.getChildState() == null
                || item.getChildState().isEmpty()) {
            showTipMsg("数据出错，无法加载相应的属性信息");
            return true;
        }
        return false;
    }

    /**
     * 枚举数据处理
     *
     * @param item item
     */
    private void singleEnumProperty(SceneConditionAction item, int requestCode, boolean showChecked) {
        List<SceneConditionAction> childList = new ArrayList<>(2);
        Map<String, Object> childState = item.getChildState();
        // Without specs the editor is not opened and the screen stays as it is.
        if (checkEnumPropertyInvalid(item)) {
            return;
        }

        getPropertyValueByPropertyName(item.getPropertyName());

        // One choice per spec entry, with the label as state and the key as value. When
        // showChecked holds and a label equals the row's curState, the preselected value is the
        // row's curValue, not the key.
        Object value = null;
        for (String key : childState.keySet()) {
            String state = (String) childState.get(key);
            SceneConditionAction arrayItem = new SceneConditionAction(state);

            if (showChecked && StringUtil.equals(state, item.getCurState())) {
                value = item.getCurValue();
            }

            arrayItem.setCurState(state);
            arrayItem.setCurValue(key);
            arrayItem.setPropertyName(item.getPropertyName());
            childList.add(arrayItem);
        }

        // Choices go to the editor as a JSON string together with the device, scene type and
        // update field.
        String list = JSONHelper.toJson(childList);
        DataTypeEnum dataTypeEnumString = new DataTypeEnum(list, mDeviceName, mSceneType, mSHBaseDevice, mUpdateField);
        dataTypeEnumString.setDesc(item.getDesc());
        dataTypeEnumString.setValue(value);

        BaseFragment fragment = DataTypeEnumFragment.newInstance(dataTypeEnumString);
        showHideWithTarget(fragment, requestCode);
    }

    /**
     * 布尔类型数据处理
     *
     * @param item item
     */
    private void singleBoolProperty(SceneConditionAction item, int requestCode, boolean showChecked) {
        List<SceneConditionAction> booleanItem = new ArrayList<>(2);
        Map<String, Object> specs = item.getChildState();
        if (checkEnumPropertyInvalid(item)) {
            return;
        }

        Object propertyValue = getPropertyValueByPropertyName(item.getPropertyName());

        // Fallback for a device with no current value: only the first spec entry in the map's
        // iteration order ends up checked, unless showChecked matching against the row's curState
        // decides instead.
        boolean isChackTrue = true;
        // Shows whether specs are keyed "true"/"false" or "1"/"0". With a current value of true
        // and specs {"1":"开","0":"关"}, the "1" entry is checked.
        boolean hasTrueProperty = !TextUtils.isEmpty((String)specs.get("true"));

        Set<String> keys = specs.keySet();
        for (String key : keys) {

            String state = (String) specs.get(key);

            SceneConditionAction dataTypeBooleanString = new SceneConditionAction(state);

            dataTypeBooleanString.setShowChecked(true);

            boolean checked = false;
            if (showChecked && item.getCurState() != null) {
                checked = state.equals(item.getCurState());
                isChackTrue = checked;
            } else {
                if (propertyValue != null) {
                    if (hasTrueProperty) {
                        checked = propertyValue.toString().equals(key);
                    } else {
                        if ("true".equals(propertyValue.toString())) {
                            checked = "1".equals(key);
                        } else {
                            checked = "0".equals(key);
                        }
                    }
                }
            }
            // With a device value the computed match is used; without one the isChackTrue fallback
            // applies, which is cleared after each entry.
            dataTypeBooleanString.setChecked(propertyValue != null ? checked : isChackTrue);

            dataTypeBooleanString.setCurState(state);
            dataTypeBooleanString.setCurValue(key);
            dataTypeBooleanString.setPropertyName(item.getPropertyName());
            booleanItem.add(dataTypeBooleanString);
            isChackTrue = false;
        }

        String list = JSONHelper.toJson(booleanItem);

        DataTypeBoolean dataTypeBooleanString = new DataTypeBoolean(list, mDeviceName, mSceneType, mSHBaseDevice, mUpdateField);
        dataTypeBooleanString.setDesc(item.getDesc());

        BaseFragment booleanFragment = DataTypeBooleanFragment.newInstance(dataTypeBooleanString);
        showHideWithTarget(booleanFragment, requestCode);
    }


    /**
     * 浮点类型数据处理
     *
     * @param item item
     */
    private void singleFloatProperty(SceneConditionAction item, int requestCode) {
        // The helper builds the float model from the row; device, update field, scene type and
        // label are added here for the editor.
        Object propertyValue = getPropertyValueByPropertyName(item.getPropertyName());
        DataTypeFloat dataTypeIntString = SceneHelper.getInstance().dataTypeFloatHandler(item, mDeviceName);

        dataTypeIntString.setDevice(mSHBaseDevice);
        dataTypeIntString.setUpdateField(mUpdateField);
        dataTypeIntString.setSceneType(mSceneType);
        dataTypeIntString.setDesc(item.getDesc());

        // A new selection (no field to edit and no saved action) starts at Float.MIN_VALUE.
        // Otherwise the device value is parsed with Float.valueOf, which throws on a non-numeric
        // string, or the helper's value is kept.
        if (TextUtils.isEmpty(mUpdateField) && !mUpdateSceneAction) {
            dataTypeIntString.setValue(Float.MIN_VALUE);
        } else {
            float value = propertyValue != null ? Float.valueOf(propertyValue.toString()) : dataTypeIntString.getValue();
            dataTypeIntString.setValue(value);
        }

        // Known sensor property names get FloatTriggerFragment with an index for the property; any
        // other name uses the generic float editor.
        int type = -1;
        String name = item.getPropertyName();
        switch (name) {
            case "PM25":
                type = 0;
                break;

            case "HCHO":
                type = 3;
                break;

            case "CurrentHumidity":
                type = 2;
                break;

            case "CurrentTemperature":
            case "TargetTemperature":
                type = 1;
                break;
        }

        if (type > -1) {
            BaseFragment targetFloatFragment = FloatTriggerFragment.newInstance(dataTypeIntString, type);
            showHideWithTarget(targetFloatFragment, requestCode);
        } else {
            BaseFragment dataTypeIntFragment = DataTypeFloatFragment.newInstance(dataTypeIntString);
            showHideWithTarget(dataTypeIntFragment, requestCode);
        }
    }

    /**
     * 整型类型数据处理
     *
     * @param item item
     */
    private void singleIntProperty(SceneConditionAction item, int requestCode) {
        Object propertyValue = getPropertyValueByPropertyName(item.getPropertyName());
        DataTypeInt dataTypeIntString = SceneHelper.getInstance().dataTypeIntHandler(item, mDeviceName);
        dataTypeIntString.setDevice(mSHBaseDevice);
        dataTypeIntString.setUpdateField(mUpdateField);
        dataTypeIntString.setSceneType(mSceneType);
        dataTypeIntString.setDesc(item.getDesc());

        // The device value is truncated before parsing: "26.7" gives 26; a non-numeric string
        // makes Integer.parseInt throw.
        int value = dataTypeIntString.getValue();
        if (propertyValue != null) {
            String val = propertyValue.toString();
            if (val.contains(".")) {
                val = val.split("\\.")[0];
            }
            value = Integer.parseInt(val);
        }

        // A new selection starts at the range minimum; otherwise the device value, or the helper's
        // value when the device has none.
        if (TextUtils.isEmpty(mUpdateField) && !mUpdateSceneAction) {
            dataTypeIntString.setValue(dataTypeIntString.getMin());
        } else {
            dataTypeIntString.setValue(value);
        }

        BaseFragment dataTypeIntFragment = DataTypeIntFragment.newInstance(dataTypeIntString, mSceneType);
        showHideWithTarget(dataTypeIntFragment, requestCode);
    }


    /**
     * 字符串类型数据处理
     *
     * @param item item
     */
    private void singleStringProperty(SceneConditionAction item, int requestCode) {
        Object propertyValue = getPropertyValueByPropertyName(item.getPropertyName());
        DataTypeString dataTypeStringString = new DataTypeString();
        dataTypeStringString.setDeviceName(mDeviceName);
        dataTypeStringString.setSceneType(mSceneType);
        dataTypeStringString.setDevice(mSHBaseDevice);
        dataTypeStringString.setUpdateField(mUpdateField);
        dataTypeStringString.setDesc(item.getDesc());

        // A new selection starts with no text; otherwise the device value's string, or the model's
        // existing value when the device has none.
        if (TextUtils.isEmpty(mUpdateField) && !mUpdateSceneAction) {
            dataTypeStringString.setValue(null);
        } else {
            dataTypeStringString.setValue(propertyValue != null ? propertyValue.toString() : dataTypeStringString.getValue());
        }

        BaseFragment dataTypeStringFragment = DataTypeStringFragment.newInstance(dataTypeStringString);
        showHideWithTarget(dataTypeStringFragment, requestCode);
    }

    /**
     * 根据属性名获取属性值
     *
     * @param propertyName 属性名
     * @return 属性值
     */
    private Object getPropertyValueByPropertyName(String propertyName) {
        // Linear scan of the device's static properties returning the first value whose name
        // matches; null when there are no properties or no match. propertyName must be non-null.
        if (mSHBaseDevice.getStaticProperties() == null) {
            return null;
        }
        for (XGDeviceProperty property : mSHBaseDevice.getStaticProperties()) {
            if (propertyName.equals(property.getName())) {
                return property.getValue();
            }
        }
        return null;
    }

    /**
     * 更新 properties，每次设置完成之后需要保存到设备对象的
     */
    private void updateProperty() {

        // Rebuilds the device through createSceneBaseDevice with one property per row whose
        // curState is non-empty, each carrying the row's curValue. Compare types are keyed by
        // property name. For triggers and limits the chosen names join the shared set that later
        // openings use to hide used fields.
        int size = mFirstLevelAction.size();
        Map<String, String> compareType = new HashMap<>(size);
        List<XGDeviceProperty> properties = new ArrayList<>(size);

        SHBaseDevice shBaseDevice = SceneHelper.getInstance().createSceneBaseDevice(mSHBaseDevice);

        Set<String> lastActions;
        String singleDeviceId = mSHBaseDevice.getDeviceId();

        // Requires an entry for the current scene type in mTypeIdFieldsMap.
        Map<String, Set<String>> typeIdFieldsMap = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mSceneType);

        lastActions = typeIdFieldsMap.get(singleDeviceId);

        if (lastActions == null) {
            lastActions = new HashSet<>();
        }

        for (SceneConditionAction triggerDevice : mFirstLevelAction) {

            if (TextUtils.isEmpty(triggerDevice.getCurState())) {
                continue;
            }

            XGDeviceProperty newProperty = new XGDeviceProperty("",
                    SceneHelper.getInstance().getDataPointValueType(triggerDevice.getType()),
                    triggerDevice.getCurValue());
            newProperty.setName(triggerDevice.getPropertyName());

            properties.add(newProperty);
            compareType.put(newProperty.getName(), triggerDevice.getCompareType());

            // Action fields are not added to the used set, so they are never hidden on later
            // openings.
            if (mSceneType.equals("sceneAction")) {
                continue;
            }

            // 已选择的作为下一层或者其他界面的依赖数据
            lastActions.add(triggerDevice.getPropertyName());
        }

        // Stored back for the case where the device had no set yet and a new one was created.
        typeIdFieldsMap.put(singleDeviceId, lastActions);

        shBaseDevice.setStaticProperties(properties);
        shBaseDevice.setExtra(compareType);

        // Actions are also kept via savePerformAction; the action handler reads this through
        // getPerformAction on the next opening.
        if (mSceneType.equals("sceneAction")) {
            SceneDeviceListHelper.getInstance().savePerformAction(shBaseDevice);
        }

        // From here saveDevice and any later save send the rebuilt device.
        mSHBaseDevice = shBaseDevice;
    }

    /**
     * 保存场景设备信息并返回到列表页
     */
    private void saveDevice() {
        // updateProperty runs before the target check, so the shared field sets and the saved
        // perform action change even when there is no target fragment.
        updateProperty();

        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null) {
            return;
        }

        // The rebuilt device goes back under BASE_DEVICE, along with the SceneDeviceListFragment
        // and SceneConditionTypeFragment classes passed to the navigation helper.
        Intent data = new Intent();
        data.putExtra(BASE_DEVICE, mSHBaseDevice);

        navigate2FragmentBeforeTargetWithResult(data, SceneDeviceListFragment.class, SceneConditionTypeFragment.class);
    }

    /**
     * Closes this fragment and reports RESULT_CANCELED with no data to the target; returns false
     * only when there is no target, leaving the back press to default handling.
     */
    @Override
    public boolean onBackPressed() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            finishFragment();
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);

            return true;
        }
        return false;
    }

    /**
     * Passes this fragment as the target with the given code, which is how editor results come
     * back to onActivityResult.
     */
    private void showHideWithTarget(BaseFragment beShownChildFragment, int requestCode) {
        getActivityAsFragmentActivity().showHideWithTarget(this, beShownChildFragment, requestCode);
    }

    /**
     * The position is stored before the editor opens so onActivityResult updates the row that was
     * tapped.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mClickedIndex = position;
        typeHandler(mFirstLevelAction.get(position));
    }

    /**
     * Presenter callback for the extend-properties request started in initData; it keeps the
     * device id it was created for.
     */
    private class ExtendPropertiesViewImpl extends DeviceContract.ViewImpl {

        private final String deviceId;

        public ExtendPropertiesViewImpl(String deviceId) {
            super(SceneConditionFragment.this);
            this.deviceId = deviceId;
        }

        @Override
        public void getDeviceExternalProperties(Result<Map<String, Object>> result) {
            SceneConditionFragment.this.hideLoading();
            if (result.isSuccess()) {
                // Cached under the device id so later getDeviceExtendProperties calls, including
                // those in the row handlers, find the remark names.
                DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(deviceId, result.result);
                // Rows are relabelled only in list mode; in direct-open mode the adapter is null
                // and the data is only cached.
                if (mFirstLevelAction != null && mTriggerDeviceAdapter != null) {
                    for (SceneConditionAction item : mFirstLevelAction) {
                        updateItemFieldName(result.result, item);
                    }
                    mTriggerDeviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
