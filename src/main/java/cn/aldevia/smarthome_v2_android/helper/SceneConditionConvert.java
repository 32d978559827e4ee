/*
 * Turns scene data (time, time ranges, weather, device constraints, device actions, scene
 * enable/execute actions and push settings) into SceneConditionDisplay rows, each with a type, a
 * description and, for devices, a removed flag. Device rows share one path:
 * generateBaseSceneConditionFromDevice fills the common fields and returns the cached thing model.
 * When that model has attributes, generatePropertyDesc appends "alias, comparison label, value
 * label" for each property. Then setConditionDeviceRemoveState marks the row removed if the device
 * no longer exists. Scene rows look the scene up in the installer cache first, when in installer
 * mode, and then in the normal cache.
 */
package cn.aldevia.smarthome_v2_android.helper;

import android.text.TextUtils;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionDisplay;
import cn.aldevia.smarthome_v2_android.entity.scene.WeatherState;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHPushConfig;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneConstraint;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneDeviceConstraint;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeather;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelEvent;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelService;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Scene 条件转换辅助类
 */

public class SceneConditionConvert {

    /**
     * 将 SHSceneTime 转换到 SceneConditionDisplay
     *
     * @param sceneTimes SHSceneTime
     * @return SceneConditionDisplay
     */
    public static List<SceneConditionDisplay> timeConvertToCondition(List<SHSceneTime> sceneTimes) {
        // One row per SHSceneTime, in input order; an empty input gives an empty list.
        List<SceneConditionDisplay> list = new ArrayList<>();
        for (SHSceneTime sceneTime : sceneTimes) {
            String desc = SceneHelper.generateTimeDescription(sceneTime);
            SceneConditionDisplay sceneConditionDisplay = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_TIME, desc);
            sceneConditionDisplay.setSceneTime(sceneTime);
            list.add(sceneConditionDisplay);
        }
        return list;
    }

    /**
     * 将 SHSceneTime 转换成时间段触发执行时间条件判断
     *
     * @param sceneTimes SHSceneTime
     * @return SceneCondition
     */
    public static List<SceneConditionDisplay> timeRangeConvertToCondition(List<SHSceneTime> sceneTimes) {
        List<SceneConditionDisplay> list = new ArrayList<>();
        for (SHSceneTime sceneTime : sceneTimes) {
            // Same as timeConvertToCondition except for the text: this uses the time-range
            // description, and the row type is still TRIGGER_TIME.
            String desc = SceneHelper.generateTimeRangeDescription(sceneTime);
            SceneConditionDisplay conditionDisplay = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_TIME, desc);
            conditionDisplay.setSceneTime(sceneTime);
            list.add(conditionDisplay);
        }
        return list;
    }

    /**
     * 将 SHWeather 转换到 list
     *
     * @param weathers SHWeather
     * @return SceneConditionDisplay list
     */
    public static List<SceneConditionDisplay> weatherConvertToCondition(List<SHWeather> weathers) {
        List<SceneConditionDisplay> list = new ArrayList<>();
        for (SHWeather weather : weathers) {
            // WeatherState wraps the raw SHWeather and supplies the description; the row keeps the
            // wrapper rather than the SHWeather itself.
            WeatherState weatherState = new WeatherState(weather);
            SceneConditionDisplay conditionDisplay = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.TRIGGER_WEATHER, weatherState.getDesc());
            conditionDisplay.setWeatherState(weatherState);
            list.add(conditionDisplay);
        }
        return list;
    }

    /**
     * 将 SHBaseDevice List 转换到 SceneCondition List
     *
     * @param deviceList         将 SHSceneConstraint list 转换为 Condition
     * @param conditionDisplayType ConditionType
     * @return SceneCondition List
     */
    public static List<SceneConditionDisplay> deviceConvertToCondition(List<? extends SHSceneDeviceConstraint> deviceList, int conditionDisplayType) {
        // Flattens the rows: each constraint's device can yield several rows, one per static
        // property, so the result can be longer than deviceList.
        List<SceneConditionDisplay> list = new ArrayList<>();
        for (SHSceneDeviceConstraint device : deviceList) {
            list.addAll(deviceConvertToCondition(device.getDevice(), conditionDisplayType));
        }
        return list;
    }

    /**
     * 将 SHBaseDevice 转换为 Condition
     *
     * @param device       SHBaseDeivce
     * @param conditionDisplayType ConditionType
     * @return SceneCondition
     */
    public static List<SceneConditionDisplay> deviceConvertToCondition(SHBaseDevice device, int conditionDisplayType) {

        // A separate row is made for every static property, so a device with properties "power"
        // and "level" gives two rows that share the device but have different fields.
        List<XGDeviceProperty> properties = device.getStaticProperties();
        List<SceneConditionDisplay> conditions = new ArrayList<>(properties.size());
        StringBuilder propertyDesc = new StringBuilder(128);
        for (XGDeviceProperty property : properties) {
            // 有的设备一次能控制多个属性，需要每个属性都生成各自的 Condition
            if (propertyDesc.length() > 0) {
                propertyDesc.delete(0, propertyDesc.length());
            }
            propertyDesc.append(SmartHomeCommonUtil.getDeviceName(device));
            propertyDesc.append(' ');
            SHThingModel thingsModel;
            SceneConditionDisplay condition = new SceneConditionDisplay();
            {
                // Fills base device, title, icon and type on the fresh row, and returns the model
                // only when it has attributes.
                thingsModel = generateBaseSceneConditionFromDevice(device, condition, conditionDisplayType);
                if (thingsModel == null) {
                    // With no usable model the row keeps the "no valid model" text set by
                    // generateBaseSceneConditionFromDevice, and still records the property name
                    // and the removed flag before skipping to the next property.
                    condition.setField(property.getName());
                    conditions.add(condition);
                    setConditionDeviceRemoveState(condition,
                            SmartHomeCommonUtil.getRealDeviceId(device));
                    continue;
                }
            }

            // Appends the property's alias, comparison and value text after the device name; false
            // means the model has no attribute for this property, and the row is then flagged as
            // having no properties.
            boolean hasAttribute = generatePropertyDesc(device, thingsModel, property, propertyDesc);
            condition.setField(property.getName());
            condition.setHasProperties(hasAttribute);
            condition.setDesc(propertyDesc.toString());
            setConditionDeviceRemoveState(condition,
                    SmartHomeCommonUtil.getRealDeviceId(device));
            conditions.add(condition);
        }
        return conditions;
    }

    /**
     * 将 SHDeviceAction 转换到 SHSceneCondition List
     *
     * @param deviceActions SHDeviceAction list
     * @return SceneCondition
     */
    public static List<SceneConditionDisplay> deviceConvertToAction(List<SHDeviceAction> deviceActions) {
        // One row per action; unlike the condition variant, all of a device's properties are
        // joined into a single row.
        List<SceneConditionDisplay> conditions = new ArrayList<>();
        for (SHDeviceAction action : deviceActions) {
            // A missing device name is filled in from the device cache, together with the MAC,
            // before conversion; this writes into the action's own device object, so callers see
            // the change.
            if (TextUtils.isEmpty(action.getDevice().getDeviceName())) {
                SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper()
                        .getSourceDataByKey(action.getDevice().getDeviceId());
                if (device != null) {
                    action.getDevice().setDeviceName(device.getDeviceName());
                    action.getDevice().setMac(device.getMac());
                }
            }
            // 4: 设备动作
            SceneConditionDisplay display = singleDeviceConvertToAction(action.getDevice(), 4);
            // Rows are added even when the device was not found in the cache; such rows are
            // flagged removed by the remove-state check.
            conditions.add(display);
        }
        return conditions;
    }

    /**
     * 单个设备的动作转换为 SceneCondition
     *
     * @param device             SHBaseDevice
     * @param conditionDisplayType ConditionType
     * @return SceneCondition
     */
    public static SceneConditionDisplay singleDeviceConvertToAction(SHBaseDevice device, int conditionDisplayType) {
        SceneConditionDisplay condition = new SceneConditionDisplay();
        SHThingModel thingsModel;
        {
            // Without a model that has attributes, the row returns early and keeps the "no valid
            // model" description.
            thingsModel = generateBaseSceneConditionFromDevice(device, condition, conditionDisplayType);
            if (null == thingsModel) {
                setConditionDeviceRemoveState(condition, SmartHomeCommonUtil.getRealDeviceId(device));
                return condition;
            }
        }

        StringBuilder deviceDesc = new StringBuilder();
        deviceDesc.append(SmartHomeCommonUtil.getDeviceName(device));
        deviceDesc.append(' ');
        // Each property's text is followed by "、". For properties A and B both found, the text is
        // "Name A-part、B-part、", and the final substring drops the trailing "、".
        for (XGDeviceProperty property : device.getStaticProperties()) {
            boolean hasAttribute = generatePropertyDesc(device, thingsModel, property, deviceDesc);
            if (hasAttribute) {
                deviceDesc.append("、");
            } else {
                // Stops at the first property with no matching attribute; the description keeps
                // whatever was built so far plus the "no attributes" text, and hasProperties
                // becomes false.
                condition.setDesc(deviceDesc.toString());
                condition.setHasProperties(false);
                setConditionDeviceRemoveState(condition, SmartHomeCommonUtil.getRealDeviceId(device));
                return condition;
            }
        }
        // If the device has no static properties, the loop never runs and the last character
        // removed here is the space after the name.
        condition.setDesc(deviceDesc.substring(0, deviceDesc.length() - 1));
        condition.setHasProperties(true);

        setConditionDeviceRemoveState(condition, SmartHomeCommonUtil.getRealDeviceId(device));
        return condition;
    }

    /**
     * 将 SHSceneEnableAction 转换为 SceneAction
     *
     * @param sceneList SHSceneEnableAction
     * @return SceneAction
     */
    public static List<SceneConditionDisplay> sceneEnableConvertAction(List<SHSceneEnableAction> sceneList) {

        // Kept in input order; each element goes through the shared single-scene conversion, which
        // picks the enable branch.
        List<SceneConditionDisplay> conditionDisplayList = new ArrayList<>(sceneList.size());
        for (SHSceneEnableAction action : sceneList) {
            SceneConditionDisplay sceneAction = singleSceneConstraintConvertToAction(action);

            conditionDisplayList.add(sceneAction);
        }
        return conditionDisplayList;
    }

    /**
     * 将 SHSceneExecuteAction 转换成 SceneAction
     *
     * @param sceneList SHSceneExecuteAction
     * @return SceneAction
     */
    public static List<SceneConditionDisplay> sceneExecuteConvertAction(List<SHSceneExecAction> sceneList) {
        // Same as sceneEnableConvertAction, but the instanceof check in the shared method picks
        // the execute branch.
        List<SceneConditionDisplay> conditionDisplayList = new ArrayList<>(sceneList.size());
        for (SHSceneExecAction action : sceneList) {
            SceneConditionDisplay sceneCondition = singleSceneConstraintConvertToAction(action);

            conditionDisplayList.add(sceneCondition);
        }
        return conditionDisplayList;
    }

    /**
     * 单个场景转换
     *
     * @param action SHSceneConstraint
     * @return SceneCondition
     */
    public static SceneConditionDisplay singleSceneConstraintConvertToAction(SHSceneConstraint action) {
        // 查询场景获取 scene name
        SHScene scene = null;
        // realScene, not scene, decides the removed flag. An installer scene can be found while
        // its real scene is gone, and the row is then marked removed.
        SHScene realScene = null; // 无论如何查询，都是要查真实场景，与 scene 做对比，用于生成删除标志
        // In installer mode the installer scene cache is tried first; if it has no entry, the
        // normal scene cache below is used and that scene counts as its own real scene.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            scene = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper()
                    .getSourceDataByKey(action.getSceneId());
            realScene = SceneHelper.getRealScene(scene);
        }
        if (scene == null) {
            scene = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceDataByKey(action.getSceneId());
            realScene = scene;
        }

        // The action's own description is only kept for constraint types that are neither execute
        // nor enable actions; both known types replace it with generated text built from the scene
        // name, which may be null.
        String desc = action.getDescription();
        String sceneName = scene != null ? scene.getName() : null;

        // Starts as SCENE_ACTION with empty text; the branches below override the type and
        // description for the two known subclasses.
        SceneConditionDisplay sceneAction = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.SCENE_ACTION, "");
        if (action instanceof SHSceneExecAction) {
            sceneAction.setConditionType(SceneConditionDisplay.ConditionType.SCENE_EXECUTE);
            sceneAction.setSceneExecAction((SHSceneExecAction) action);
            desc = SceneHelper.generateSceneExecDescription(sceneName);
        } else if (action instanceof SHSceneEnableAction) {
            SHSceneEnableAction enableAction = (SHSceneEnableAction) action;
            sceneAction.setConditionType(SceneConditionDisplay.ConditionType.SCENE_ACTION);
            sceneAction.setSceneEnableAction(enableAction);
            desc = SceneHelper.generateSceneEnableDescription(sceneName, enableAction.isEnable());
        }

        // A scene missing from every cache leaves realScene null, so the row is flagged removed
        // but still returned.
        if (realScene == null) {
            sceneAction.setRemove(true);
        }
        sceneAction.setDesc(desc);
        return sceneAction;
    }

    /**
     * 将 SHScene 转换成 SceneAction
     *
     * @param shScene SHScene
     * @return SceneAction
     */
    public static List<SceneConditionDisplay> pushConfigConvertAction(SHScene shScene) {

        // Returns null, not an empty list, when there is no push map or the "ali" entry is missing
        // or has no app id; callers must handle null.
        Map<String, SHPushConfig> pushConfigMap = shScene.getPushConfig();
        if (pushConfigMap == null) {
            return null;
        }

        SHPushConfig shPushConfig = pushConfigMap.get("ali");
        if (shPushConfig == null || shPushConfig.getAppId() == null) {
            return null;
        }

        List<SceneConditionDisplay> result = new ArrayList<>();

        // When the "ali" check passes, every non-null entry in the map produces one push row, with
        // its content used both as description and push text; row order follows the map's key
        // iteration order.
        for (String key : pushConfigMap.keySet()) {
            SHPushConfig config = pushConfigMap.get(key);
            if (config == null) {
                continue;
            }

            SceneConditionDisplay sceneAction = new SceneConditionDisplay(SceneConditionDisplay.ConditionType.SCENE_PUSH, config.getContent());
            sceneAction.setPush(config.getContent());
            result.add(sceneAction);
        }
        return result;
    }

    /**
     * 获取缓存的 SHThingModel
     *
     * @param device SHBaseDevice
     * @return SHThingModel
     */
    public static SHThingModel getDeviceModel(SHBaseDevice device) {
        // Thing models are cached by product id, so devices of the same product share one model; a
        // null device or a cache miss gives null.
        return device == null ? null :
                ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(device.getProductId());
    }

    /**
     * 获取设备没有物模型描述
     *
     * @param deviceName  String
     * @param tmlClassify Class
     * @return String
     */
    private static String generateNoTmlDesc(String deviceName, Class tmlClassify) {
        // The tmlClassify value picks which "no valid model" message follows the device name and a
        // space; null or any unlisted class falls to the actions message.
        String desc = "";
        if (tmlClassify == SHThingModelAttribute.class) {
            desc = deviceName.concat(" ").concat(CommonUtil.getString(R.string.scene_has_no_valid_model_attributes));
        } else if (tmlClassify == SHThingModelEvent.class) {
            desc = deviceName.concat(" ").concat(CommonUtil.getString(R.string.scene_has_no_valid_model_events));
        } else if (tmlClassify == SHThingModelService.class) {
            desc = deviceName.concat(" ").concat(CommonUtil.getString(R.string.scene_has_no_valid_model_services));
        } else {
            desc = deviceName.concat(" ").concat(CommonUtil.getString(R.string.scene_has_no_valid_model_actions));
        }
        return desc;
    }

    /**
     * 生成设备条件的基础信息，设备无有效物模型时生成无效描述
     *
     * @param device             设备
     * @param sceneCondition     生成的设备描述的动作
     * @param conditionDisplayType ConditionType
     * @return SHThingModel
     */
    private static SHThingModel generateBaseSceneConditionFromDevice(SHBaseDevice device, SceneConditionDisplay sceneCondition, int conditionDisplayType) {
        String deviceName = SmartHomeCommonUtil.getDeviceName(device);
        // Unknown display codes keep ACTION_DEVICE, the same as code 4.
        SceneConditionDisplay.ConditionType conditionType = SceneConditionDisplay.ConditionType.ACTION_DEVICE;
        // 1: 触发设备，2: 限制设备，4: 设备动作
        switch (conditionDisplayType) {
            case 4: {
                conditionType = SceneConditionDisplay.ConditionType.ACTION_DEVICE;
            }
            break;

            case 1: {
                conditionType = SceneConditionDisplay.ConditionType.TRIGGER_DEVICE;
            }
            break;

            case 2: {
                conditionType = SceneConditionDisplay.ConditionType.LIMIT_DEVICE;
            }
            break;
        }

        SmartHomeAdapterContract smartHomeConfig = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();

        sceneCondition.setBaseDevice(device);
        // The title and icon are the device-action ones for every code, including trigger and
        // limit rows; only the condition type differs.
        sceneCondition.setTitle(R.string.device_action);
        sceneCondition.setIcon(smartHomeConfig.getResourceId("RES_ICON_SCENE_ACTION_DEVICE"));
        sceneCondition.setConditionType(conditionType);

        SHThingModel thingsModel = getDeviceModel(device);
        // A model with empty getXnms counts the same as having no model. A model that is present
        // but has no attributes gets the attribute-specific message. Either case makes the method
        // return null.
        if (thingsModel == null || StringUtil.isEmpty(thingsModel.getXnms())) {
            // 设备无物模型或者物模型数据不对
            sceneCondition.setHasTml(false);
            sceneCondition.setDesc(generateNoTmlDesc(deviceName, null));
        } else if (thingsModel.getAttributes() == null || thingsModel.getAttributes().isEmpty()) {
            // 设备无物模型属性
            sceneCondition.setHasTml(false);
            sceneCondition.setDesc(generateNoTmlDesc(deviceName, SHThingModelAttribute.class));
        } else {
            // 设备含有物模型属性
            sceneCondition.setHasTml(true);
        }
        // The model is returned only when hasTml was set true above, so a non-null result means it
        // has at least one attribute.
        return sceneCondition.isHasTml() ? thingsModel : null;
    }

    /**
     * 生成设备属性描述
     *
     * @param device        SHBaseDevice
     * @param thingsModel   SHThingModel
     * @param property      XGDeviceProperty
     * @param desc          desc builder
     * @return 是否有属性
     */
    private static boolean generatePropertyDesc(SHBaseDevice device, SHThingModel thingsModel, XGDeviceProperty property, StringBuilder desc) {
        // Returns false without touching the value when the model has no attribute whose field
        // equals the property name; in that case only the "no attributes" text is appended.
        String propertyName = property.getName();

        SHThingModelAttribute attribute = getAttributeByPropertyName(thingsModel, propertyName);
        if (null == attribute) {
            String deviceName = SmartHomeCommonUtil.getDeviceName(device);
            desc.append(generateNoTmlDesc(deviceName, SHThingModelAttribute.class));
            return false;
        }

        // Assumes a non-null value. For an "int32" attribute, a value of 3.7 becomes "3", and that
        // string is also written back into the property, which changes the caller's object.
        String propertyValue = property.getValue().toString();
        if ("int32".equals(attribute.getType().getType())
                && propertyValue.contains(".")) {
            // int32 的值是整形，值浮点时截取整数部分
            propertyValue = propertyValue.split("\\.")[0];
            property.setValue(propertyValue);
        }
        Map<String, Object> spec = attribute.getType().getSpecs();
        // The spec maps raw values to labels. A value with no label, and with no "1"/"0" fallback
        // for booleans, is shown as it is.
        String propertyValueDesc = getValueDesc(spec, propertyValue);

        String compareStr = getCompareStr(device, property, propertyName);

        String propertyNameValue;
        // In installer mode the alias is looked up by the device's own id with the point-level
        // lookup; otherwise the real device id and the device-level lookup are used.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            String deviceId = device.getDeviceId();
            propertyNameValue = DeviceUtil.getDevicePointPropertyNameRemark(deviceId, propertyName);
        } else {
            String deviceId = SmartHomeCommonUtil.getRealDeviceId(device);
            propertyNameValue = DeviceUtil.getDevicePropertyNameRemark(deviceId, propertyName);
        }

        if (!TextUtils.isEmpty(propertyNameValue)) {
            // 优先使用设备设置的属性别名
        } else {
            // With no alias set, the attribute's Chinese field name is shown instead.
            propertyNameValue = attribute.getFieldName().getCn();
        }
        // getCompareStr already ends with a space when it is not empty, so the text reads "alias
        // label value", or "alias" followed directly by the value when there is no comparison.
        desc.append(propertyNameValue).append(compareStr).append(propertyValueDesc);
        return true;
    }

    /**
     * 通过属性名获取 attribute
     *
     * @param thingsModel  SHThingModel
     * @param propertyName String
     * @return SHThingModelAttribute
     */
    private static SHThingModelAttribute getAttributeByPropertyName(SHThingModel thingsModel, String propertyName) {
        // Returns the first attribute whose field equals the name; later duplicates are never
        // reached.
        if (thingsModel.getAttributes() == null) {
            return null;
        }

        for (SHThingModelAttribute attr : thingsModel.getAttributes()) {
            if (!attr.getField().equals(propertyName)) {
                continue;
            }
            return attr;
        }
        return null;
    }

    /**
     * 通过 spec 获取属性当前值描述
     *
     * @param spec          Map
     * @param propertyValue String
     * @return String
     */
    private static String getValueDesc(Map<String, Object> spec, String propertyValue) {
        String valueDesc = null;
        if (spec != null && !spec.isEmpty()) {
            valueDesc = (String) spec.get(propertyValue);
            if (null == valueDesc && ("true".equals(propertyValue) || "false".equals(propertyValue))) {
                // A "true" or "false" value with no label of its own is looked up under "1" or
                // "0". Any other unmatched value, such as "7", keeps its raw value. Spec values
                // must be Strings or the cast throws.
                valueDesc = (String) spec.get("true".equals(propertyValue) ? "1" : "0");
            }
        }
        return valueDesc == null ? propertyValue : valueDesc;
    }

    /**
     * Builds the comparison label plus a trailing space, or returns an empty string. A String
     * extra on the property wins. Otherwise the comparison comes from the device's extra map,
     * keyed by property name, and is used only for INT, UINT and FLOAT types.
     */
    private static String getCompareStr(SHBaseDevice device,
                                        XGDeviceProperty property,
                                        String propertyName) {
        String result = "";
        if (property.getExtra() instanceof String) {
            return getCompareExplain((String) property.getExtra()).concat(" ");
        }

        // When the property carries no type, it is taken from the cached copy of the same device;
        // if neither source has a type, no comparison is shown.
        DataPointValueType type = property.getType();
        if (type == null) {
            type = getValueType(device.getDeviceId(), propertyName);
        }

        if (type == null || device.getExtra() == null) {
            return result;
        }
        // Other value types fall through the switch and return the empty string, even if the extra
        // map holds an operator for them.
        switch (type) {
            case INT:
            case UINT:
            case FLOAT: {
                // The device extra must be a Map here; an entry of ">" for this property name
                // gives the ">" label followed by a space.
                Map extra = (Map) device.getExtra();
                Object obj = extra.get(propertyName);
                if (obj != null) {
                    String compare = obj.toString();
                    result = getCompareExplain(compare) + " ";
                }
            }
        }
        return result;
    }

    /**
     * Maps each of the six operator strings to its own label; any other string, including an empty
     * one, gets the same label as "=".
     */
    private static String getCompareExplain(String comp) {
        switch (comp) {
            case ">":
                return "\u5927\u4e8e";
            case ">=":
                return "\u5927\u4e8e\u7b49\u4e8e";
            case "=":
                return "\u7b49\u4e8e";
            case "<":
                return "\u5c0f\u4e8e";
            case "<=":
                return "\u5c0f\u4e8e\u7b49\u4e8e";
            case "!=":
                return "\u4e0d\u7b49\u4e8e";
        }
        return "\u7b49\u4e8e";
    }

    /**
     * Reads from the shared device cache; null when the id is not cached.
     */
    private static SHBaseDevice getCacheDevice(String deviceId) {
        return DeviceCacheManager.getInstance()
                .getDeviceCacheHelper().getSourceDataByKey(deviceId);
    }

    /**
     * Takes the type of the first static property with a matching name on the cached device; null
     * if the device, its property list or the name is missing.
     */
    private static DataPointValueType getValueType(String deviceId, String propertyName) {
        SHBaseDevice device = getCacheDevice(deviceId);
        if (null == device || null == device.getStaticProperties()) {
            return null;
        }
        for (XGDeviceProperty property : device.getStaticProperties()) {
            if (property.getName().equals(propertyName)) {
                return property.getType();
            }
        }
        return null;
    }

    /**
     * 设置设备动作删除状态标志
     */
    private static void setConditionDeviceRemoveState(SceneConditionDisplay scene, String deviceId) {
        // 1. 设备不存在  删除
        boolean isDeviceExist = SceneHelper.isSceneDeviceExist(deviceId);
        // The removed flag is set on every call, so a row for an existing device is set back to
        // not removed.
        scene.setRemove(!isDeviceExist);
    }
}
