/*
 * Translates smart-home scenes between the app's editing model (SHScene with its SHTriggers,
 * SHConditions, SHActions and push-config map) and the request and response entities of the scene
 * API, and answers questions about scenes against the device, scene and thing-model caches. The
 * to* builders and convertSHScene2SceneCreated assemble the create payload, while covertToTrigger,
 * covertToCondition, covertToAction and the other convertTo* methods rebuild editing objects from
 * a fetched scene. In install mode a stored id may name a scene template or a device point, so
 * lookups first map it through the installer caches to the associated real scene or installed
 * device. Readable scene descriptions are assembled from SceneConditionDisplay lists, and the
 * instance methods adapt SceneConditionAction values for the numeric, boolean and enum pickers
 * that return their result through an Intent.
 */
package cn.aldevia.smarthome_v2_android.ui.scene;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.utils.TimerUtils;
import cn.aldevia.cache.Filterable;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.estate.api.models.sceneapi.Scene;
import cn.aldevia.estate.api.models.sceneapi.SceneAction;
import cn.aldevia.estate.api.models.sceneapi.SceneActionObject;
import cn.aldevia.estate.api.models.sceneapi.SceneCondition;
import cn.aldevia.estate.api.models.sceneapi.SceneConditionObject;
import cn.aldevia.estate.api.models.sceneapi.SceneCreated;
import cn.aldevia.estate.api.models.sceneapi.SceneEdgeGateway;
import cn.aldevia.estate.api.models.sceneapi.SceneExtra;
import cn.aldevia.estate.api.models.sceneapi.SceneExtraCondition;
import cn.aldevia.estate.api.models.sceneapi.ScenePushConfig;
import cn.aldevia.estate.api.models.sceneapi.SceneThingTrigger;
import cn.aldevia.estate.api.models.sceneapi.SceneTimeRangeParams;
import cn.aldevia.estate.api.models.sceneapi.SceneTimerParams;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.api.converter.SHConditionFieldConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHPushConfigMapConverter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionDisplay;
import cn.aldevia.smarthome_v2_android.helper.SceneConditionConvert;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeEnum;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeFloat;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeInt;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHActions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditionField;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceCondition;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceTrigger;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHPushConfig;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneConstraint;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneDeviceConstraint;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHTriggers;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeather;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeatherEnum;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most members are static; the picker handlers, createSceneBaseDevice, getDataPointValueType and
 * singleBoolProperty are instance methods reached through getInstance.
 */
public class SceneHelper {

    /**
     * Result codes placed as the first element of the Pair returned by
     * convertSceneTemplate2CompletedScene: codes 1 to 3 name the kind of step at which conversion
     * stopped, and 4 means every step passed.
     */
    public static final int    TEMPLATE_CONVERT_DEVICE_POINT_UNINSTALLED   = 1;
    public static final int    TEMPLATE_CONVERT_SCENE_UNASSOCIATED         = 2;
    public static final int    TEMPLATE_PUSH_CONFIG_UNSET                  = 3;
    public static final int    TEMPLATE_CONVERT_SUCCESS                    = 4;

    /**
     * Returns the one shared instance; the holder class is initialised on this first call, and the
     * JVM runs that class initialisation once.
     */
    public static SceneHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so that the holder's INSTANCE is the only object of this class.
     */
    private SceneHelper() {
    }

    /**
     * A scene counts as incomplete only when it carries a non-empty incomplete-scene id; a null
     * scene counts as complete.
     */
    @Deprecated
    public static boolean isIncompleteScene(SHScene scene) {
        return scene != null && !TextUtils.isEmpty(scene.getIncompleteSceneId());
    }

    /**
     * 根据一个SceneId，已配置好的SHScene信息，有时候存的 场景模板id，有时候存的场景id。
     * 该方法提取出真正的SceneId
     */
    public static String getRealSceneId(SHScene scene) {
        // Null when the id is empty or no real scene resolves from it.
        SHScene result = getRealScene(scene);
        return result != null ? result.getId() : null;
    }

    /**
     * Same as the SHScene overload but starting from an id; an empty id or an uncached scene
     * yields null.
     */
    public static String getRealSceneId(String sceneId) {
        SHScene result = getRealScene(sceneId);
        return result != null ? result.getId() : null;
    }

    /**
     * Delegates with the scene's id, so a null scene resolves to null.
     */
    public static SHScene getRealScene(SHScene scene) {
        return getRealScene(scene != null ? scene.getId() : null);
    }

    /**
     * In install mode the id is first looked up among the scene templates; a hit replaces it with
     * the template's associated scene id, which may be empty, and a miss keeps the id as it is.
     * The resulting id is then resolved in the scene cache, so null comes back for an empty id,
     * for an unassociated template or for a scene that is not cached.
     */
    public static SHScene getRealScene(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            String realSceneId = sceneId;
            if (SmartHomeCommonUtil.isHomeModeInstall()) {
                SHScene template = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceDataByKey(sceneId);
                if (template != null) {
                    realSceneId = template.getAssociateSceneId();
                }
            }
            return SceneCacheManager.getInstance().getSceneCacheHelper().getSourceDataByKey(realSceneId);
        }

        return null;
    }

    /**
     * 判断场景模板是否已关联到场景
     * @param scene 场景模板
     * @return 是否已关联
     */
    public static boolean isSceneTemplateAssociate2Scene(SHScene scene) {
        return getAssociateScene4SceneTemplate(scene) != null;
    }

    /**
     * 获取关联之后的场景，如果是未关联的场景模板返回null
     * @param scene 场景模板
     * @return 对应的场景
     */
    public static SHScene getAssociateScene4SceneTemplate(SHScene scene) {
        // An empty associate id marks a template that has not been linked to a created scene yet;
        // a linked id whose scene is missing from the scene cache also yields null.
        if (scene == null || TextUtils.isEmpty(scene.getAssociateSceneId())) {
            return null;
        }

        String sceneId = scene.getAssociateSceneId();
        return SceneCacheManager.getInstance().getSceneCacheHelper().getSourceDataByKey(sceneId);
    }

    /**
     * 判断场景是否为场景模板
     * @param scene 待判断的场景
     * @return 是否为场景模板
     */
    public static boolean isSceneTemplate(SHScene scene) {
        // A from value of 1 marks a template; any other value, or a null scene, counts as an
        // ordinary scene.
        return scene != null && scene.getFrom() == 1;
    }

    /**
     * 判断场景的联动动作中是否使用了给定的场景模板
     */
    public static boolean isSceneTemplateHasSceneTemplateId(SHScene scene, Collection<String> templateIds) {
        // The scene's actions and both of its scene-action lists must be non-null. Enable actions
        // are scanned before execute actions, and the first scene id found in templateIds ends the
        // search with true.
        List<? extends SHSceneConstraint> enabledScenes = scene.getActions().getSceneActions();
        List<? extends SHSceneConstraint> executeScenes = scene.getActions().getSceneExecActions();

        for (SHSceneConstraint item : enabledScenes) {
            if (templateIds.contains(item.getSceneId())) {
                return true;
            }
        }

        for (SHSceneConstraint item : executeScenes) {
            if (templateIds.contains(item.getSceneId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断场景模板中是否使用了该设备点的设备
     * @param scene 源场景模板
     * @param devicePointId 设备点id
     * @return 是否使用
     */
    public static boolean isSceneTemplateHasDevicePoint(SHScene scene, String devicePointId) {
        // Scans triggers, then limits, then device actions, comparing each constraint's device id
        // with the device point id; constraints with no device are skipped and the first match
        // returns true. All three lists must be non-null.
        List<? extends SHSceneDeviceConstraint> triggerDevices = scene.getTriggers().getDeviceTrigger();
        List<? extends SHSceneDeviceConstraint> conditionDevices = scene.getConditions().getDeviceConditions();
        List<? extends SHSceneDeviceConstraint> actionDevices = scene.getActions().getDeviceActions();

        for (SHSceneDeviceConstraint item : triggerDevices) {
            if (item.getDevice() != null && TextUtils.equals(item.getDevice().getDeviceId(), devicePointId)) {
                return true;
            }
        }

        for (SHSceneDeviceConstraint item : conditionDevices) {
            if (item.getDevice() != null && TextUtils.equals(item.getDevice().getDeviceId(), devicePointId)) {
                return true;
            }
        }

        for (SHSceneDeviceConstraint item : actionDevices) {
            if (item.getDevice() != null && TextUtils.equals(item.getDevice().getDeviceId(), devicePointId)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 根据场景模板，生成可创建的完整场景
     * @param sceneTemplate 场景模板
     * @return 转换结果码及生成的场景
     */
    public static Pair<Integer, SHScene> convertSceneTemplate2CompletedScene(SHScene sceneTemplate) {
        // Works on the object returned by FileUtil.cloneSerializableObject rather than on the
        // passed template. Steps run in order (device triggers, device limits, device actions,
        // scene-enable actions, scene-execute actions, push config) and each rewrites the copy's
        // lists in place and returns the same list, or null to stop. On a failed step the pair
        // carries that step's code and the copy as far as the earlier steps had already rewritten
        // it.
        SHScene template = FileUtil.cloneSerializableObject(sceneTemplate);

        List<? extends SHSceneDeviceConstraint> triggerDevice = convertDevicePoint2InstallDevice(template.getTriggers().getDeviceTrigger());
        if (triggerDevice == null) {
            return new Pair<>(TEMPLATE_CONVERT_DEVICE_POINT_UNINSTALLED, template);
        }

        List<? extends SHSceneDeviceConstraint> conditionDevice = convertDevicePoint2InstallDevice(template.getConditions().getDeviceConditions());
        if (conditionDevice == null) {
            return new Pair<>(TEMPLATE_CONVERT_DEVICE_POINT_UNINSTALLED, template);
        }

        List<? extends SHSceneDeviceConstraint> actionDevice = convertDevicePoint2InstallDevice(template.getActions().getDeviceActions());
        if (actionDevice == null) {
            return new Pair<>(TEMPLATE_CONVERT_DEVICE_POINT_UNINSTALLED, template);
        }

        List<? extends SHSceneConstraint> sceneEnableActions = convertSceneTemplate2Scene(template.getActions().getSceneActions());
        if (sceneEnableActions == null) {
            return new Pair<>(TEMPLATE_CONVERT_SCENE_UNASSOCIATED, template);
        }

        List<? extends SHSceneConstraint> sceneExecActions = convertSceneTemplate2Scene(template.getActions().getSceneExecActions());
        if (sceneExecActions == null) {
            return new Pair<>(TEMPLATE_CONVERT_SCENE_UNASSOCIATED, template);
        }

        // A null push map is accepted as having no push action; a non-null map must pass
        // convertPushConfigTemplate2Push or the result is TEMPLATE_PUSH_CONFIG_UNSET. An empty map
        // passes unchanged.
        Map<String, SHPushConfig> pushConfig = template.getPushConfig();
        if (pushConfig != null) {
            pushConfig = convertPushConfigTemplate2Push(pushConfig);
            if (pushConfig == null) {
                return new Pair<>(TEMPLATE_PUSH_CONFIG_UNSET, template);
            }
        }

        //将所有创建的数据赋回模板对象
        template.getTriggers().setDeviceTrigger((List<SHDeviceTrigger>) triggerDevice);
        // The unchecked casts hold because each convert step returns the very list it was given
        // from these getters.
        template.getConditions().setDeviceConditions((List<SHDeviceCondition>) conditionDevice);
        template.getActions().setDeviceActions((List<SHDeviceAction>) actionDevice);
        template.getActions().setSceneActions((List<SHSceneEnableAction>) sceneEnableActions);
        template.getActions().setSceneExecActions((List<SHSceneExecAction>) sceneExecActions);
        // The push map is written back even when null. The description is regenerated after every
        // list has been replaced, so it names the installed devices and real scenes instead of
        // template entries.
        template.setPushConfig(pushConfig);

        //添加场景描述
        template.setDescription(generateSceneCompletedDescription(template));

        return new Pair<>(TEMPLATE_CONVERT_SUCCESS, template);
    }

    /**
     * Validates every push entry of a template: a null entry or an empty content makes the whole
     * map unusable and returns null. An empty app id is filled from the running app's
     * configuration, which changes the entry inside the passed map. An empty map is returned as it
     * is.
     */
    private static Map<String, SHPushConfig> convertPushConfigTemplate2Push(Map<String, SHPushConfig> data) {
        Iterator<Map.Entry<String, SHPushConfig>> iterator = data.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, SHPushConfig> entry = iterator.next();

            if (entry.getValue() == null) {
                return null;
            }

            SHPushConfig config = entry.getValue();
            if (TextUtils.isEmpty(config.getContent())) {
                return null;
            }

            if (TextUtils.isEmpty(config.getAppId())) {
                config.setAppId(BaseApplication.getInstance().getAppConfig().getAppId());
            }
        }

        return data;
    }

    /**
     * Maps each scene constraint from a template id to the created scene through this chain:
     * template id, installer scene-model cache, the template's associate id, then the scene cache.
     * Any missing link returns null and stops at that constraint, leaving the earlier constraints
     * already rewritten.
     */
    private static List<? extends SHSceneConstraint> convertSceneTemplate2Scene(List<? extends SHSceneConstraint> data) {
        Iterator<? extends SHSceneConstraint> iterator = data.iterator();

        while (iterator.hasNext()) {
            SHSceneConstraint constraint = iterator.next();
            if (TextUtils.isEmpty(constraint.getSceneId())) {
                return null;
            }

            SHScene template = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceDataByKey(constraint.getSceneId());
            if (template == null || TextUtils.isEmpty(template.getAssociateSceneId())) {
                return null;
            }

            SHScene scene = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceDataByKey(template.getAssociateSceneId());
            if (scene == null) {
                return null;
            }

            // On success the constraint gets the real scene id and a description built from the
            // real scene's name; a constraint of neither subtype gets an empty description.
            constraint.setSceneId(scene.getId());
            String desc = "";
            if (constraint instanceof SHSceneEnableAction) {
                SHSceneEnableAction enable = (SHSceneEnableAction) constraint;
                desc = generateSceneEnableDescription(scene.getName(), enable.isEnable());
            } else if (constraint instanceof SHSceneExecAction) {
                desc = generateSceneExecDescription(scene.getName());
            }

            constraint.setDescription(desc);
        }

        return data;
    }

    /**
     * The device id stored in each constraint is a device point id. It is resolved through the
     * installer device-point cache to its install device id and then through the device cache. A
     * missing device, device point or installed device returns null and stops at that constraint.
     */
    private static List<? extends SHSceneDeviceConstraint> convertDevicePoint2InstallDevice(List<? extends SHSceneDeviceConstraint> data) {
        Iterator<? extends SHSceneDeviceConstraint> iterator = data.iterator();

        while (iterator.hasNext()) {
            SHSceneDeviceConstraint constraint = iterator.next();
            if (constraint.getDevice() == null) {
                return null;
            }

            String devicePointId = constraint.getDevice().getDeviceId();
            SHBaseDevice devicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(devicePointId);
            if (devicePoint == null) {
                return null;
            }

            String deviceId = devicePoint.getInstallDeviceId();
            SHBaseDevice installDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
            if (installDevice == null) {
                return null;
            }


            // Only id, mac and product id are copied onto the constraint's own device object; its
            // other fields, such as the static properties, stay as the template set them.
            SHBaseDevice srcDev = constraint.getDevice();
            srcDev.setDeviceId(installDevice.getDeviceId());
            srcDev.setMac(installDevice.getMac());
            srcDev.setProductId(installDevice.getProductId());
        }

        return data;
    }

    /**
     * Decides whether a thing-model attribute may be offered in a scene editor of the given
     * display type. With no model every field passes, while an unknown field and any field
     * starting with "$" fail. Types 1 and 2 (triggers and limits) reject write-only access "w",
     * type 4 (actions) rejects read-only "r", and every other type fails. Example: an attribute
     * with access "r" passes for type 1 but fails for type 4.
     */
    public static boolean isAttributeFieldValid4SceneDisplay(int sceneConditionDisplayType, SHThingModel model, String attrField) {
        if (model == null) {
            return true;
        }

        SHThingModelAttribute attr = model.getAttributeByAttributeField(attrField);
        if (attr == null) {
            return false;
        }

        if (!TextUtils.isEmpty(attr.getField()) && attr.getField().startsWith("$")) //以$开头的模型字段不在场景条件中展示
            return false;

        if (sceneConditionDisplayType == 1 || sceneConditionDisplayType == 2)
            return !TextUtils.equals(attr.getAccess(), "w");

        if (sceneConditionDisplayType == 4)
            return !TextUtils.equals(attr.getAccess(), "r");

        return false;
    }

    /**
     * Joins three display lists into one sentence. Each section writes its lead-in text, then for
     * each item a space, its description, a space and the connective. After the loop the last
     * character is deleted, the moment text is appended, and a full-width comma closes the
     * section. A null or empty list skips its section entirely, so passing two nulls yields an
     * action-only sentence.
     */
    public static String generateSceneDescription(List<SceneConditionDisplay> triggers, List<SceneConditionDisplay> limits, List<SceneConditionDisplay> actions) {
        StringBuilder desc = new StringBuilder();
        int descLength;
        if (!CommonUtil.isCollectionEmpty(triggers)) {
            desc.append(CommonUtil.getString(R.string.when));
            // The length is recorded after the lead-in so that the trim below acts only when item
            // text was appended.
            descLength = desc.length();

            for (SceneConditionDisplay condition : triggers) {
                desc.append(' ');
                desc.append(condition.getDesc());
                desc.append(' ');
                desc.append(CommonUtil.getString(R.string.or));
            }

            if (desc.length() > descLength) {
                desc.deleteCharAt(desc.length() - 1);
                desc.append(CommonUtil.getString(R.string.moment));
            }

            // The full-width comma is added even when the next section is absent, so a
            // trigger-only sentence ends with it.
            desc.append('，');
        }


        if (!CommonUtil.isCollectionEmpty(limits)) {
            desc.append(CommonUtil.getString(R.string.also));
            desc.append(CommonUtil.getString(R.string.satisfy));
            descLength = desc.length();

            for (SceneConditionDisplay condition : limits) {
                desc.append(' ');
                desc.append(condition.getDesc());
                desc.append(' ');
                desc.append(CommonUtil.getString(R.string.and));
            }

            if (desc.length() > descLength) {
                desc.deleteCharAt(desc.length() - 1);
                desc.append(CommonUtil.getString(R.string.moment));
            }

            desc.append('，');
        }

        // Actions are split into two builders: push items go to pushDescBuilder wrapped in curly
        // quotes, and everything else goes to otherDescBuilder. The execute lead-in is written
        // once, before the first non-push item, unless that first item is a scene-execute entry.
        // Push items with empty text are dropped.
        if (!CommonUtil.isCollectionEmpty(actions)) {
            StringBuilder pushDescBuilder = new StringBuilder(256);
            StringBuilder otherDescBuilder = new StringBuilder(128);

            for (SceneConditionDisplay condition : actions) {
                if (condition.getConditionType() != SceneConditionDisplay.ConditionType.SCENE_PUSH) {
                    if ( otherDescBuilder.length() <= 0 && condition.getConditionType() != SceneConditionDisplay.ConditionType.SCENE_EXECUTE) {
                        otherDescBuilder.append(CommonUtil.getString(R.string.execute));
                    }

                    otherDescBuilder.append(' ');
                    otherDescBuilder.append(condition.getDesc());
                    otherDescBuilder.append(' ');
                    otherDescBuilder.append(CommonUtil.getString(R.string.and));
                } else {
                    if (!TextUtils.isEmpty(condition.getPush())) {
                        pushDescBuilder.append(' ');
                        pushDescBuilder.append('“');
                        pushDescBuilder.append(condition.getPush());
                        pushDescBuilder.append('”');
                        pushDescBuilder.append(' ');
                        pushDescBuilder.append(CommonUtil.getString(R.string.and));
                    }
                }
            }

            // Each builder ends with the connective, and deleting its last character trims it
            // before the text is appended. When both parts exist the also text links them, and the
            // push part is preceded by the send-notify text. Example: one device item and one push
            // item give lead-in, device text, also, send-notify, then the quoted push text.
            if (otherDescBuilder.length() > 0) {
                otherDescBuilder.deleteCharAt(otherDescBuilder.length() - 1);
                desc.append(otherDescBuilder);
            }

            if (pushDescBuilder.length() > 0) {
                if (otherDescBuilder.length() > 0) {
                    desc.append(CommonUtil.getString(R.string.also));
                }

                pushDescBuilder.deleteCharAt(pushDescBuilder.length() - 1);
                desc.append(CommonUtil.getString(R.string.send_notify));
                desc.append(pushDescBuilder);
            }
        }

        LogUtil.d("12321", desc.toString());
        return desc.toString();
    }

    /**
     * Week text from TimerUtils, a space and the start time as SHSceneTime returns it; the range
     * variant below appends "-" and the end time.
     */
    public static String generateTimeDescription(SHSceneTime time) {
        return TimerUtils.getWeekText(time.getWeekRepeat()) + " " + time.getStartTime();
    }

    public static String generateTimeRangeDescription(SHSceneTime time) {
        return TimerUtils.getWeekText(time.getWeekRepeat()) + " " + time.getStartTime() + "-" + time.getEndTime();
    }

    /**
     * Builds the execute-scene label with the name in 【】 brackets and falls back to the
     * unknown-scene name when the name is empty. getSceneNameFromDescription reads the name back
     * out of these brackets.
     */
    public static String generateSceneExecDescription(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) {
            sceneName = "未知场景";
        }

        if (!TextUtils.isEmpty(sceneName)) {
            return String.format("执行【%1s】场景", sceneName);
        }

        return "";
    }

    /**
     * Uses the same bracket format, prefixed by the enable or disable word chosen by enabled; the
     * positional %1$s and %2$s put status first and name second.
     */
    public static String generateSceneEnableDescription(String sceneName, boolean enabled) {
        if (TextUtils.isEmpty(sceneName)) {
            sceneName = "未知场景";
        }

        if (!TextUtils.isEmpty(sceneName)) {
            String status = enabled ? "开启" : "关闭";
            return String.format("%1$s【%2$s】场景", status, sceneName);
        }

        return "";
    }

    /**
     * Collects the display rows for one section. Type 1 gives trigger rows (times, weather,
     * devices), type 2 gives limit rows using time ranges instead of single times, and type 4
     * gives action rows with devices first, then scene enable, scene execute and push. Any other
     * type returns an empty list, and the rows keep the order in which generateSceneDescription
     * writes them.
     */
    public static List<SceneConditionDisplay> generateSceneConditionDisplay(SHScene item, int displayType) {
        List<SceneConditionDisplay> result = new ArrayList<>(24);

        switch (displayType) {
            case 1: {
                List<SceneConditionDisplay> triggerTime = SceneConditionConvert.timeConvertToCondition(item.getTriggers().getSceneTimes());
                List<SceneConditionDisplay> triggerWeather = SceneConditionConvert.weatherConvertToCondition(item.getTriggers().getWeatherTriggers());
                List<SceneConditionDisplay> triggerDevice = SceneConditionConvert.deviceConvertToCondition(item.getTriggers().getDeviceTrigger(), displayType);

                result.addAll(triggerTime);
                result.addAll(triggerWeather);
                result.addAll(triggerDevice);
            }
            break;

            case 2: {
                List<SceneConditionDisplay> conditionTime = SceneConditionConvert.timeRangeConvertToCondition(item.getConditions().getSceneTimes());
                List<SceneConditionDisplay> conditionWeather = SceneConditionConvert.weatherConvertToCondition(item.getConditions().getWeatherConditions());
                List<SceneConditionDisplay> conditionDevices = SceneConditionConvert.deviceConvertToCondition(item.getConditions().getDeviceConditions(), displayType);

                result.addAll(conditionTime);
                result.addAll(conditionWeather);
                result.addAll(conditionDevices);
            }
            break;

            case 4: {
                List<SceneConditionDisplay> sceneEnable = SceneConditionConvert.sceneEnableConvertAction(item.getActions().getSceneActions());
                List<SceneConditionDisplay> sceneExecute = SceneConditionConvert.sceneExecuteConvertAction(item.getActions().getSceneExecActions());
                List<SceneConditionDisplay> devices = SceneConditionConvert.deviceConvertToAction(item.getActions().getDeviceActions());
                // pushConfigConvertAction may return null, hence the guard before adding its rows.
                List<SceneConditionDisplay> push = SceneConditionConvert.pushConfigConvertAction(item);

                result.addAll(devices);
                result.addAll(sceneEnable);
                result.addAll(sceneExecute);

                if (push != null) {
                    result.addAll(push);
                }
            }
            break;
        }

        return result;
    }

    /**
     * Type 2 scenes are described by their actions alone, type 1 scenes by triggers, limits and
     * actions, and any other type gets an empty string.
     */
    public static String generateSceneCompletedDescription(SHScene item) {
        if (item.getType() == 2) {
            List<SceneConditionDisplay> actionConditions = generateSceneConditionDisplay(item, 4);
            return generateSceneDescription(null, null, actionConditions);
        } else if (item.getType() == 1) {
            List<SceneConditionDisplay> triggers = generateSceneConditionDisplay(item, 1);
            List<SceneConditionDisplay> conditions = generateSceneConditionDisplay(item, 2);
            List<SceneConditionDisplay> actions = generateSceneConditionDisplay(item, 4);

            return generateSceneDescription(triggers, conditions, actions);
        }

        return "";
    }

    /**
     * For a type 1 scene the stored description is cut after the last "时，", which is two
     * characters long, hence index + 2. This keeps only the action part, e.g. "当A时，执行B" becomes
     * "执行B", and a description without that marker is kept whole. For other types, or when the
     * result is empty, the text is rebuilt from the action rows.
     */
    public static String generateSceneActionDescription(SHScene item) {
        String desc = null;

        if (item.getType() == 1) {
            desc = item.getDescription();
            if (!TextUtils.isEmpty(desc)) {
                int index = desc.lastIndexOf("时，");
                if (index >= 0) {
                    desc = desc.substring(index + 2);
                }
            }
        }

        if (TextUtils.isEmpty(desc)) {
            List<SceneConditionDisplay> actionConditions = generateSceneConditionDisplay(item, 4);
            desc = generateSceneDescription(null, null, actionConditions);
        }

        return desc;
    }

    /**
     * 寻找设备属性相关联的场景列表
     *
     * @param sceneConditionDisplayFlag    查找目标设备属性与条件(is)，限制(and)，动作(then)的重叠
     * @see SceneConditionDisplay.ConditionType
     */
    public static List<SHScene> filterScenesAssociateWithDeviceProperty(String deviceId, String propertyId, int sceneConditionDisplayFlag) {
        // Lists scenes whose device triggers, limits or actions (chosen by bits 1, 2 and 4 of the
        // flag) use the given device and name the property among that device's static properties.
        // Example: flag 5 checks triggers and actions only. Every device entry in a checked list
        // must have a non-null device.
        List<SHScene> associateScene = new ArrayList<>(32);

        //初始化homeAutomation和智能装维模式下的数据源
        List<SHScene> scenes;
        // In install mode the scenes are templates that store device point ids, so the device id
        // is mapped to its point id before matching, and the template list is searched instead of
        // the scene list.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            deviceId = SmartHomeCommonUtil.getDevicePointIdByInstallDeviceId(deviceId);
            scenes = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();
        } else {
            scenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceListData();
        }
        if (scenes == null) {
            scenes = Collections.emptyList();
        }

        boolean checkTrigger = CommonUtil.containsFlag(sceneConditionDisplayFlag, 1);
        boolean checkCondition = CommonUtil.containsFlag(sceneConditionDisplayFlag, 2);
        boolean checkAction = CommonUtil.containsFlag(sceneConditionDisplayFlag, 4);

        sceneLoop:
        for (SHScene item : scenes) {
            if (checkTrigger) {
                List<SHDeviceTrigger> triggers = item.getTriggers().getDeviceTrigger();
                if (!triggers.isEmpty()) {
                    for (SHDeviceTrigger triggerItem : triggers) {
                        if (TextUtils.equals(deviceId, triggerItem.getDevice().getDeviceId()) &&
                                isDeviceContainPropertyId(triggerItem.getDevice(), propertyId)) {
                            associateScene.add(item);
                            // Jumping to the next scene keeps a scene from being added twice when
                            // a later section also matches; the action section comes last, so a
                            // plain break does the same there.
                            continue sceneLoop;
                        }
                    }
                }
            }

            if (checkCondition) {
                List<SHDeviceCondition> conditions = item.getConditions().getDeviceConditions();
                if (!conditions.isEmpty()) {
                    for (SHDeviceCondition conditionItem : conditions) {
                        if (TextUtils.equals(deviceId, conditionItem.getDevice().getDeviceId()) &&
                                isDeviceContainPropertyId(conditionItem.getDevice(), propertyId)) {
                            associateScene.add(item);
                            continue sceneLoop;
                        }
                    }
                }
            }

            if (checkAction) {
                List<SHDeviceAction> actions = item.getActions().getDeviceActions();
                if (!actions.isEmpty()) {
                    for (SHDeviceAction actionItem : actions) {
                        if (TextUtils.equals(deviceId, actionItem.getDevice().getDeviceId()) &&
                                isDeviceContainPropertyId(actionItem.getDevice(), propertyId)) {
                            associateScene.add(item);
                            break;
                        }
                    }
                }
            }
        }

        return associateScene;
    }

    /**
     * 判断是否场景名称已经被占用
     * @param sceneName 新的场景名称
     * @param newSceneId 原始场景Id
     * @return 是否重名
     */
    public static boolean hasSameNameScene(final String sceneName, final String newSceneId) {
        // Matches any other cached scene with the same name. The scene whose id equals newSceneId
        // is excluded, so an edited scene may keep its own name, while a null newSceneId compares
        // against every scene.
        return SceneCacheManager.getInstance().getSceneCacheHelper().containsValue(new Filterable<SHScene>() {
            @Override
            public boolean isMatch(SHScene value) {
                return value != null
                        && StringUtil.equals(value.getName(), sceneName)
                        && (newSceneId == null || !StringUtil.equals(newSceneId, value.getId()));
            }
        });
    }

    /**
     * 将传入的手动场景列表进行多次过滤的结果
     * <p>
     *     过滤项目包括：
     *     1、场景状态
     *     2、场景的推送状态
     *     3、场景的联动状态
     *     4、场景设备的权限信息
     */
    @Deprecated
    public static List<SHScene> filterValidManualScenes(List<SHScene> sceneSrc) {
        // Removes disabled scenes (status 0), then keeps any scene that has a push config or a
        // scene-enable action. The remaining scenes are judged by their device actions: devices
        // missing from the cache are ignored, a cached device with authority "HID" removes the
        // scene, and a scene with no cached device at all is also removed. The work is done on a
        // new list, so sceneSrc itself is not edited.
        boolean needFilter;
        boolean allDeviceDelete;

        List<SHScene> result = new ArrayList<>(sceneSrc);
        DeviceCacheHelper cacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();

        for (Iterator<SHScene> it = result.iterator(); it.hasNext(); ) {
            SHScene targetScene = it.next();

            if (targetScene.getStatus() == 0) {
                it.remove();
                continue;
            }

            if (hasPushConfig(targetScene)) {
                continue;
            }

            SHActions actions = targetScene.getActions();
            if (actions.getSceneActions() != null && !actions.getSceneActions().isEmpty()) {
                continue;
            }

            needFilter = false;
            // Starts true and is cleared by the first cached device without the hidden authority,
            // so a scene whose devices are all absent from the cache is treated as deleted.
            allDeviceDelete = true;
            for (SHDeviceAction action : actions.getDeviceActions()) {
                SHBaseDevice device = cacheHelper.getSourceDataByKey(action.getDevice().getDeviceId());

                // 缓存中不存在的设备不参与判断
                if (device == null) {
                    continue;
                }

                if ("HID".equals(device.getAuthority())) {
                    needFilter = true;
                    break;
                }

                allDeviceDelete = false;
            }

            if (needFilter || allDeviceDelete) {
                it.remove();
            }
        }

        return result;
    }

    /**
     * 过滤掉无效及被禁用的场景，返回新的列表
     * @param data 原始列表
     * @return 过滤后的列表
     */
    public static List<SHScene> filterInvalidManualScenes(List<SHScene> data) {
        return updateScenesInvalidState(data, true, true, true);
    }

    /**
     * 更新场景列表的无效状态，数据中存在的场景并非全部生效
     * 例：设备被删除、状态被禁用、条件行为缺少
     */
    public static List<SHScene> updateScenesInvalidState(List<SHScene> data, boolean cloneNewData, boolean checkDisable, boolean filterInvalidScene) {
        // With cloneNewData the caller's list is left as it is and a new list is returned;
        // otherwise the passed list is edited and returned. A scene is invalid when checkDisable
        // is set and its status is 0, or when isInvalidScene rejects it. Invalid scenes are
        // removed if filterInvalidScene is set; otherwise each non-null scene only gets its flag
        // set, and valid scenes are set to false.
        List<SHScene> result = data;
        if (cloneNewData) {
            result = new ArrayList<>(data);
        }

        Iterator<SHScene> it = result.iterator();
        while (it.hasNext()) {
            SHScene item = it.next();
            boolean invalid = (checkDisable && item.getStatus() == 0) || isInvalidScene(item);

            if (filterInvalidScene && invalid) {
                it.remove();
            } else if (item != null) {
                item.setInvalidScene(invalid);
            }
        }

        return result;
    }

    /**
     * Flags every scene in place without removing any; disabled status alone does not mark a scene
     * invalid here.
     */
    public static void updateScenesInvalidState(List<SHScene> data) {
        updateScenesInvalidState(data, false, false, false);
    }

    /**
     * A scene is invalid when its trigger, limit or action part is unusable against the device
     * cache. Triggers fail only when they are device triggers alone and none of those devices is
     * cached; any timer or weather trigger, or having no device trigger, passes. Limits fail if
     * any device limit names an uncached device. Actions pass if at least one of these exists: a
     * push entry with an app id, a scene action resolving to a real scene, or a cached device.
     * Example: one timer trigger plus one action on a deleted device makes the scene invalid.
     */
    public static boolean isInvalidScene(SHScene scene) {
        UserInfoHelper.getInstance().isAdmin();

        if (scene == null) {
            return true;
        }

        DeviceCacheHelper deviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
        // All device ids are checked against one copy of the cache's key set, taken once for the
        // whole scene.
        Set<String> ids = new HashSet<String>(deviceCacheHelper.getCloneKeySet());

        SHTriggers triggers = scene.getTriggers();
        SHConditions conditions = scene.getConditions();
        SHActions actions = scene.getActions();

        boolean isAnyTriggerEnabled = true;
        if (!CommonUtil.isCollectionEmpty(triggers.getDeviceTrigger()) &&
                CommonUtil.isCollectionEmpty(triggers.getSceneTimes()) &&
                CommonUtil.isCollectionEmpty(triggers.getWeatherTriggers())) {

            isAnyTriggerEnabled = false;
            for (SHDeviceTrigger item : triggers.getDeviceTrigger()) {
                String deviceId = SmartHomeCommonUtil.getRealDeviceId(item.getDevice());

                if (ids.contains(deviceId)) {
                    isAnyTriggerEnabled = true;
                    break;
                }
            }
        }

        boolean isAnyConditionDisabled = false;
        if (!CommonUtil.isCollectionEmpty(conditions.getDeviceConditions())) {
            for (SHDeviceCondition deviceCondition : conditions.getDeviceConditions()) {
                String deviceId = SmartHomeCommonUtil.getRealDeviceId(deviceCondition.getDevice());

                if (!ids.contains(deviceId)) {
                    isAnyConditionDisabled = true;
                    break;
                }
            }
        }

        boolean isAnyActionDeviceEnabled = false;
        if (!CommonUtil.isCollectionEmpty(actions.getDeviceActions())) {
            for (SHDeviceAction deviceAction : actions.getDeviceActions()) {
                String deviceId = SmartHomeCommonUtil.getRealDeviceId(deviceAction.getDevice());

                if (ids.contains(deviceId)) {
                    isAnyActionDeviceEnabled = true;
                    break;
                }
            }
        }


        boolean isAnyActionSceneEnabled = false;
        // Both scene-action lists are merged and must be non-null. getRealSceneId also maps
        // template ids in install mode, so an unassociated template counts as missing.
        List<SHSceneConstraint> sceneConstraints = new ArrayList<>();
        sceneConstraints.addAll(actions.getSceneActions());
        sceneConstraints.addAll(actions.getSceneExecActions());
        if (!CommonUtil.isCollectionEmpty(sceneConstraints)) {
            for (SHSceneConstraint item : sceneConstraints) {
                String realId = getRealSceneId(item.getSceneId());
                if (!TextUtils.isEmpty(realId)) {
                    isAnyActionSceneEnabled = true;
                    break;
                }
            }
        }

        boolean hasPushAction = false;
        if (!CommonUtil.isMapEmpty(scene.getPushConfig())) {
            // Only the entry under this single fixed key is consulted; other keys in the push map
            // do not make the action usable.
            SHPushConfig push = scene.getPushConfig().get("ali");
            if (push != null && !TextUtils.isEmpty(push.getAppId())) {
                hasPushAction = true;
            }
        }

        boolean isAnyActionEnabled = hasPushAction || isAnyActionSceneEnabled || isAnyActionDeviceEnabled;
        return !isAnyTriggerEnabled || isAnyConditionDisabled || !isAnyActionEnabled;
    }
    public static boolean isSceneDeviceExist(String deviceId) {
        DeviceCacheHelper deviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
        return deviceCacheHelper.containsKey(deviceId);
    }

    /**
     * Fixed editor limits: 16 actions per scene, and 100 triggers and 100 limits in the two
     * methods below.
     */
    public static int getMaxActionCount() {
        return 16;
    }

    public static int getMaxTriggerCount() {
        return 100;
    }

    public static int getMaxConditionCount() {
        return 100;
    }

    /**
     * Uses the same push test as isInvalidScene: true only when the entry under the fixed key
     * exists and has a non-empty app id. A null scene or a null map gives false.
     */
    public static boolean hasPushConfig(SHScene scene) {
        if (scene == null || scene.getPushConfig() == null) {
            return false;
        }

        SHPushConfig config = scene.getPushConfig().get("ali");
        return config != null && !StringUtil.isEmpty(config.getAppId());
    }

    /**
     * Prefers the current name from the scene cache; when the id is empty or not cached, the name
     * is parsed out of the stored description.
     */
    public static String getSceneNameById(String sceneId, String desc) {
        SHScene target = null;

        if (!StringUtil.isEmpty(sceneId)) {
            target = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceDataByKey(sceneId);
        }

        return target != null ? target.getName() : getSceneNameFromDescription(desc);
    }

    /**
     * The group is greedy, so the capture runs from the first 【 to the last 】 in the text. With
     * one group, groupCount() is 1 and group 1 is returned; no match or a null text gives the
     * unknown-scene name.
     */
    private static final Pattern mPattern = Pattern
            .compile("【(.*)】");

    public static String getSceneNameFromDescription(String desc) {
        if(desc != null) {
            Matcher matcher = mPattern.matcher(desc);
            if (matcher.find()) {
                return matcher.group(matcher.groupCount());
            }
        }
        return "未知场景";
    }


    /**
     * Builds the second-level choices for a boolean property: each key of childState is parsed as
     * a boolean, and its String value is the label. The current value must be a Boolean or a
     * String, and Boolean.parseBoolean yields true only for "true" in any case, so null or other
     * text counts as false. Example: a current value of "true" checks the entry keyed "true" and
     * leaves the "false" entry unchecked.
     */
    public List<SceneConditionAction> dataTypeBooleanHandler(SceneConditionAction action) {
        boolean checkBoolean = false;
        if(action.getCurValue() instanceof Boolean){
            checkBoolean = (Boolean)action.getCurValue();
        } else {
            checkBoolean = Boolean.parseBoolean((String)action.getCurValue());
        }
        Map<String, Object> child = action.getChildState();

        List<SceneConditionAction> list = new ArrayList<>();
        for (String key : child.keySet()) {
            SceneConditionAction secondLevelAction = new SceneConditionAction((String) child.get(key));
            secondLevelAction.setShowChecked(true);
            secondLevelAction.setChecked(checkBoolean == Boolean.parseBoolean(key));
            secondLevelAction.setCurState((String) child.get(key));
            secondLevelAction.setCurValue(Boolean.parseBoolean(key));
            list.add(secondLevelAction);
        }
        return list;
    }

    /**
     * Prepares the integer picker. The current value's text is cut before its first dot, so "25.7"
     * becomes 25 without rounding, and a null value gives 0. Text that is not an integer makes
     * parseInt throw. Range, description, labels, field name and compare type are copied from the
     * action.
     */
    public DataTypeInt dataTypeIntHandler(SceneConditionAction action, String deviceName) {
        Object value = action.getCurValue();
        String strValue = value == null ? "0" : value.toString();
        if(strValue.contains(".")) {
            strValue = strValue.split("\\.")[0];
        }
        if(TextUtils.isEmpty(strValue)) {
            strValue = "0";
        }
        DataTypeInt dataTypeInt = new DataTypeInt();
        dataTypeInt.setMin(action.getMin());
        dataTypeInt.setMax(action.getMax());
        dataTypeInt.setDeviceName(deviceName);
        dataTypeInt.setDesc(action.getDesc());
        dataTypeInt.setValue(Integer.parseInt(strValue));
        dataTypeInt.setTip(action.getChildState());
        dataTypeInt.setFieldName(action.getPropertyName());
        dataTypeInt.setType(action.getCompareType());
        return dataTypeInt;
    }

    /**
     * Float counterpart of the int picker: null or empty text gives 0, otherwise Float.parseFloat
     * is used, which throws on non-numeric text. Unlike the int picker, no range, description or
     * labels are copied.
     */
    public DataTypeFloat dataTypeFloatHandler(SceneConditionAction action, String deviceName) {
        Object value =  action.getCurValue();
        String strValue = value == null ? "0" : value.toString();
        if(TextUtils.isEmpty(strValue)) {
            strValue = "0";
        }

        DataTypeFloat dataTypeFloat = new DataTypeFloat();
        dataTypeFloat.setValue(Float.parseFloat(strValue));
        dataTypeFloat.setFieldName(action.getPropertyName());
        dataTypeFloat.setDeviceName(deviceName);
        dataTypeFloat.setType(action.getCompareType());
        return dataTypeFloat;
    }

    /**
     * Applies the enum picker's result taken from the "dataType" extra. The options come from the
     * JSON list in the picker's childState, and the first option whose value has the same string
     * form as the chosen value supplies both the shown state and the value. A null option list or
     * no match leaves the action unchanged.
     */
    public void dateTypeEnumResult(SceneConditionAction action, Intent data) {
        DataTypeEnum dataTypeEnum = (DataTypeEnum) data.getSerializableExtra("dataType");
        Object result = dataTypeEnum.getValue();

        List<SceneConditionAction> actions = JSONHelper.fromJson(dataTypeEnum.getChildState(), new TypeToken<List<SceneConditionAction>>() {}.getType());
        if(actions == null) {
            return;
        }
        for(SceneConditionAction item : actions) {
            if(StringUtil.equals(String.valueOf(item.getCurValue()), String.valueOf(result))) {
                action.setCurState(item.getCurState());
                action.setCurValue(item.getCurValue());
                break;
            }
        }
    }

    /**
     * Applies the int picker's result and narrows it for the "uint8" and "int16" types; "int32"
     * and every other type keep the picked value. The picked value must be an Integer, and the
     * action's type must be non-null because a switch on a null String throws. State text, value
     * and compare type are updated together.
     */
    public void dataTypeIntResult(SceneConditionAction action, Intent data) {
        DataTypeInt dataTypeInt = (DataTypeInt) data.getSerializableExtra("dataType");
        Object realValue = dataTypeInt.getValue();

        //按数据类型的位数截取数值
        switch (action.getType()) {
            case "uint8":
                realValue = ByteUtil.intSubLastByte((Integer) realValue);
                break;

            case "int16":
                realValue = ByteUtil.intSubLastShort((Integer)realValue);
                break;

            case "int32":
                realValue = (Integer)realValue;
                break;
        }

        action.setCurState(String.valueOf(realValue));
        action.setCurValue(realValue);
        action.setCompareType(dataTypeInt.getType());
    }

    /**
     * Copies the float picker's result into the action's state text, value and compare type.
     */
    public void dataTypeFloatResult(SceneConditionAction action, Intent data) {
        DataTypeFloat dataTypeFloat = (DataTypeFloat) data.getSerializableExtra("dataType");
        action.setCurState(String.valueOf(dataTypeFloat.getValue()));
        action.setCurValue(dataTypeFloat.getValue());
        action.setCompareType(dataTypeFloat.getType());
    }

    /**
     * Returns a clone of the device decorated for scene lists. When the product has a config with
     * images, its category and its close, offline and open icons are set; otherwise the clone is
     * returned undecorated. The device's product id drives the config lookup.
     */
    public SHBaseDevice createSceneBaseDevice(SHBaseDevice baseDevice) {
        ProductConfig config = ProductConfigHelper.getInstance().getProductConfigByProductId(baseDevice.getProductId());

        SHBaseDevice device = FileUtil.cloneSerializableObject(baseDevice);
        if (config != null && config.getImgs() != null) {
            device.setCategoryId(config.getCategoryId());
            device.setCloseIcon(config.getImgs().getClose());
            device.setOfflineIcon(config.getImgs().getOffline());
            device.setOpenIcon(config.getImgs().getOpen());
        }

        return device;
    }

    /**
     * Collects the gateways behind every device used in the scene. Returns null when no cached
     * device has a gateway id; otherwise it returns a list of the gateways found in the device
     * cache, which can be empty. The null-versus-list difference decides the execution mode in
     * convertSHScene2SceneCreated, and iterating the set gives no fixed order.
     */
    public static List<SHBaseDevice> filterGatewayAssociateWithScene(SHScene scene) {
        List<? extends SHSceneDeviceConstraint> triggers = scene.getTriggers().getDeviceTrigger();
        List<? extends SHSceneDeviceConstraint> conditions = scene.getConditions().getDeviceConditions();
        List<? extends SHSceneDeviceConstraint> actions = scene.getActions().getDeviceActions();
        Set<String> gatewayIds = new HashSet<>();
        List<SHBaseDevice> gws = null;

        getGatewayIdsAssociateWithSceneConditionDevice(gatewayIds, triggers);
        getGatewayIdsAssociateWithSceneConditionDevice(gatewayIds, conditions);
        getGatewayIdsAssociateWithSceneConditionDevice(gatewayIds, actions);

        if (!gatewayIds.isEmpty()) {
            gws = new ArrayList<>();
            for (String item : gatewayIds) {
                SHBaseDevice gw = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(item);
                if (gw != null) {
                    gws.add(gw);
                }
            }
        }

        return gws;
    }

    /**
     * Writes the action's current value into every static property named like the action's
     * property, and records that name with the compare type in a fresh extra map that replaces the
     * device's previous extra. The passed device is changed and returned.
     */
    private SHBaseDevice singleBoolProperty(SHBaseDevice device, SceneConditionAction action) {
        Map<String, String> map = new HashMap<>(device.getStaticProperties().size());
        for(XGDeviceProperty property : device.getStaticProperties()) {
            if(action.getPropertyName().equals(property.getName())) {
                property.setValue(action.getCurValue());
                map.put(property.getName(), action.getCompareType());
            }
        }

        device.setExtra(map);
        return device;
    }

    /**
     * Maps thing-model type names onto SDK value types: the three unsigned widths share UINT and
     * both signed widths share INT. Any other name falls to BYTE, and a null name throws from the
     * String switch.
     */
    public DataPointValueType getDataPointValueType(String type) {
        switch (type) {
            case "bool":
                return DataPointValueType.BOOL;
            case "uint8":
            case "uint16":
            case "uint32":
                return DataPointValueType.UINT;
            case "int16":
            case "int32":
                return DataPointValueType.INT;
            case "float":
                return DataPointValueType.FLOAT;
            case "string":
                return DataPointValueType.STRING;
            case "double":
                return DataPointValueType.DOUBLE;
            default:
                return DataPointValueType.BYTE;
        }
    }

    /**
     * Refreshes name, mac and product id of each device in triggers, limits and actions from the
     * caches, keyed by the real device id; the device ids themselves are not changed. Trigger and
     * limit entries without a device are skipped.
     */
    public static void updateSHSceneDeviceInfo(SHScene scene) {
        if(scene != null) {
            List<SHDeviceTrigger> triggers = scene.getTriggers().getDeviceTrigger();
            List<SHDeviceCondition> conditions = scene.getConditions().getDeviceConditions();
            List<SHDeviceAction> actions = scene.getActions().getDeviceActions();

            if(triggers != null && !triggers.isEmpty()) {
                for(SHDeviceTrigger item : triggers) {
                    SHBaseDevice dev = item.getDevice();
                    if(dev != null) {
                        String deviceId = SmartHomeCommonUtil.getRealDeviceId(dev);
                        updateTargetDeviceInfoExcludeDeviceId(dev, deviceId);
                    }
                }
            }

            if(conditions != null && !conditions.isEmpty()) {
                for(SHDeviceCondition item : conditions) {
                    SHBaseDevice dev = item.getDevice();
                    if(dev != null) {
                        String deviceId = SmartHomeCommonUtil.getRealDeviceId(dev);
                        updateTargetDeviceInfoExcludeDeviceId(dev, deviceId);
                    }

                }
            }

            if(actions != null && !actions.isEmpty()) {
                for(SHDeviceAction item : actions) {
                    SHBaseDevice dev = item.getDevice();
                    String deviceId = SmartHomeCommonUtil.getRealDeviceId(dev);
                    updateTargetDeviceInfoExcludeDeviceId(dev, deviceId);
                }
            }
        }

    }

    /**
     * Keeps only mac and product id of each gateway; a null list gives null rather than an empty
     * list.
     */
    public static List<SceneEdgeGateway> toEdgeGateway(List<SHBaseDevice> gateways) {
        List<SceneEdgeGateway> edgeGateways = null;

        if (gateways != null) {
            edgeGateways = new ArrayList<>();
            for(SHBaseDevice item : gateways) {
                SceneEdgeGateway value = new SceneEdgeGateway();
                value.mac = item.getMac();
                value.productId = item.getProductId();

                edgeGateways.add(value);
            }
        }

        return  edgeGateways;
    }

    /**
     * Copies app id and content of each entry under the same key; a null map gives null, and every
     * entry value must be non-null.
     */
    public static Map<String, ScenePushConfig> toPushConfig(Map<String, SHPushConfig> configMap) {
        Map<String, ScenePushConfig> scenePushConfigMap = new HashMap<String, ScenePushConfig>();

        if(configMap != null) {
            for (Map.Entry<String, SHPushConfig> entry : configMap.entrySet()) {
                ScenePushConfig scenePushConfig = new ScenePushConfig();
                scenePushConfig.appId = entry.getValue().getAppId();
                scenePushConfig.content = entry.getValue().getContent();
                scenePushConfigMap.put(entry.getKey(), scenePushConfig);
            }

            return scenePushConfigMap;
        }

        return null;
    }

    /**
     * Builds the action payload as one batch list in a fixed order: device actions, then
     * scene-enable actions, then scene-execute actions. Each device action becomes a set-attribute
     * service call. The product's thing model must be cached, because its xnms is copied into the
     * action; if it is missing, an AssertionError is thrown.
     */
    public static SceneActionObject toActions(SHActions actions) {
        SceneActionObject sceneActionObject = new SceneActionObject();
        sceneActionObject.list = new ArrayList<>();
        sceneActionObject.exec = "batch";

        if (actions.getDeviceActions() != null && actions.getDeviceActions().size() != 0) {
            for (SHDeviceAction baseDevice : actions.getDeviceActions()) {
                String productId = baseDevice.getDevice().getProductId();
                SHThingModel model = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(productId);
                if(model == null) {
                    throw new AssertionError();
                }
                SceneAction action = new SceneAction("invoke_service");
                Map<String, Object> input = new HashMap<>();

                action.xnms = model.getXnms();
                action.thingId = baseDevice.getDevice().getDeviceId();
                action.productId = baseDevice.getDevice().getProductId();
                action.mac = baseDevice.getDevice().getMac();
                action.service = "device_attribute_set_service";
                // The static properties carry the target values, so every property name and value
                // becomes one input entry; a later property with the same name overwrites an
                // earlier one.
                for(XGDeviceProperty property : baseDevice.getDevice().getStaticProperties()) {
                    input.put(property.getName(), property.getValue());
                }

                action.input = input;
                sceneActionObject.list.add(action);
            }
        }

        if (actions.getSceneActions() != null && actions.getSceneActions().size() != 0) {
            List<SceneAction> sceneActions = new ArrayList<>();
            for(SHSceneEnableAction sceneEnableAction : actions.getSceneActions()){
                SceneAction sceneAction = new SceneAction("scene_enable");
                sceneAction.sceneId = sceneEnableAction.getSceneId();
                sceneAction.description = sceneEnableAction.getDescription();
                sceneAction.enable = sceneEnableAction.isEnable();
                sceneActions.add(sceneAction);
            }
            sceneActionObject.list.addAll(sceneActions);
        }

        if (actions.getSceneExecActions() != null && actions.getSceneExecActions().size() != 0) {
            for(SHSceneExecAction item: actions.getSceneExecActions()) {
                SceneAction sceneAction = new SceneAction("scene");
                sceneAction.sceneId = item.getSceneId();
                sceneAction.description = item.getDescription();
                sceneActionObject.list.add(sceneAction);
            }
        }

        return sceneActionObject;
    }

    /**
     * Builds the limit payload, joined with "and": time ranges first, then device limits, then
     * weather limits. Device limits need the product's thing model in the cache, or an
     * AssertionError is thrown, and their compare fields are copied one to one.
     */
    public static SceneConditionObject toConditions(SHConditions conditions) {
        SceneConditionObject sceneConditionObject = new SceneConditionObject();
        List<SceneCondition> mConditions = new ArrayList<>();
        if (conditions.getSceneTimes() != null) {
            for (SHSceneTime sceneTime : conditions.getSceneTimes()) {
                SceneCondition timeRangeCondition = new SceneCondition();
                SceneTimeRangeParams params = new SceneTimeRangeParams();

                // An all-day range is sent as 00:00 to 23:59, and covertToCondition turns exactly
                // that pair back into all-day.
                if (sceneTime.isAllDay()) {
                    params.clockBegin = "00:00";
                    params.clockEnd = "23:59";
                } else {
                    params.clockBegin = sceneTime.getStartTime();
                    params.clockEnd = sceneTime.getEndTime();
                }

                params.week = sceneTime.getWeek();

                timeRangeCondition.params = params;
                timeRangeCondition.type = "time_range";
                mConditions.add(timeRangeCondition);
            }
        }

        if (conditions.getDeviceConditions() != null) {
            for (SHDeviceCondition condition : conditions.getDeviceConditions()) {
                String productId = condition.getDevice().getProductId();
                SHThingModel model = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(productId);
                if(model == null) {
                    throw new AssertionError();
                }

                SceneCondition thingsCondition = new SceneCondition();

                thingsCondition.xnms = model.getXnms();
                thingsCondition.thingId = condition.getDevice().getDeviceId();
                thingsCondition.productId = condition.getDevice().getProductId();
                thingsCondition.mac = condition.getDevice().getMac();

                if(condition.getConditions() != null) {
                    List<SceneExtraCondition> sceneExtraConditions = new ArrayList<>();
                    for (SHConditionField shConditionField : condition.getConditions()) {
                        SceneExtraCondition sceneExtraCondition = new SceneExtraCondition();

                        sceneExtraCondition.field = shConditionField.getField();
                        sceneExtraCondition.compareType = shConditionField.getCompareType();
                        sceneExtraCondition.compareValue = shConditionField.getCompareValue();
                        sceneExtraConditions.add(sceneExtraCondition);
                    }

                    thingsCondition.condition = sceneExtraConditions;
                }

                mConditions.add(thingsCondition);
            }
        }

        // Each weather limit becomes one condition on the weather thing, with a single compare
        // field named by its weather index; the weather index and the weather condition must be
        // set.
        if (conditions.getWeatherConditions() != null) {
            for (SHWeather weather : conditions.getWeatherConditions()) {
                List<SceneExtraCondition> conditionFields = new ArrayList<>();

                SceneCondition weatherCondition = new SceneCondition();

                weatherCondition.xnms = toWeatherXnms(weather);
                weatherCondition.thingId = weather.getWeatherThingId();
                SceneExtraCondition conditionField = new SceneExtraCondition();
                conditionField.field = weather.getWeatherIndex().getValue();
                conditionField.compareType = weather.getCompareType();
                conditionField.compareValue = weather.getValue();
                conditionFields.add(conditionField);
                weatherCondition.condition = conditionFields;

                mConditions.add(weatherCondition);
            }
        }

        sceneConditionObject.list = mConditions;
        sceneConditionObject.operationType = "and";

        return sceneConditionObject;
    }

    /**
     * Builds the trigger list: timers first, each as a cron expression, then device triggers, then
     * weather triggers with the event "weather_update". A device trigger whose thing model is not
     * cached throws an Error carrying the refresh-and-retry message.
     */
    public static List<SceneThingTrigger> toTriggers(SHTriggers triggers) {
        List<SceneThingTrigger> mTriggers = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(triggers.getSceneTimes())) {
            for (SHSceneTime sceneTime : triggers.getSceneTimes()) {
                SceneThingTrigger timeTrigger = new SceneThingTrigger();
                SceneTimerParams params = new SceneTimerParams();
                params.cron = createSceneCronExpression(sceneTime);

                timeTrigger.parms = params;
                timeTrigger.type = "timer";
                mTriggers.add(timeTrigger);
            }
        }

        // A null or empty list is replaced by an empty one so the loop below can run without a
        // guard.
        List<SHDeviceTrigger> deviceTriggers = triggers.getDeviceTrigger();
        if (CommonUtil.isCollectionEmpty(deviceTriggers)) {
            deviceTriggers = Collections.emptyList();
        }

        for (SHDeviceTrigger deviceTrigger : deviceTriggers) {
            String productId = deviceTrigger.getDevice().getProductId();
            SHThingModel model = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(productId);
            if(model == null) {
                throw new cn.aldevia.api.model.common.Error("未获取创建参数的必须数据，请刷新列表后重试", 0);
            }
            SceneThingTrigger actionTrigger = new SceneThingTrigger();
            // The event is picked from the xnms. Access devices send "open_record", and parking in
            // and out logs send "pass_in_log" or "pass_out_log" with that text cut from the xnms,
            // e.g. ".../parkinglotpass_in_log" is sent as ".../parkinglot". All other devices use
            // the attribute-sync event. covertToTrigger accepts exactly these four events as
            // device triggers.
            String xnms = model.getXnms();
            String event = "device_attribute_sync_event";
            if (xnms.contains("smart_access")) {
                event = "open_record";
            } else if (xnms.contains("parkinglotpass_in_log")) {
                event = "pass_in_log";
                xnms = xnms.replace("pass_in_log" ,"");
            } else if (xnms.contains("parkinglotpass_out_log")) {
                event = "pass_out_log";
                xnms = xnms.replace("pass_out_log" ,"");
            }
            actionTrigger.xnms = xnms;
            actionTrigger.thingId = deviceTrigger.getDevice().getDeviceId();
            actionTrigger.productId = deviceTrigger.getDevice().getProductId();
            actionTrigger.mac = deviceTrigger.getDevice().getMac();
            actionTrigger.event = event;

            // Compare fields travel inside extra; a trigger with null conditions gets no extra at
            // all.
            if (deviceTrigger.getConditions() != null) {
                SceneExtra extra = new SceneExtra();
                List<SceneExtraCondition> sceneExtraConditions = new ArrayList<>();

                for (SHConditionField shConditionField : deviceTrigger.getConditions()) {
                    SceneExtraCondition sceneExtraCondition = new SceneExtraCondition();
                    sceneExtraCondition.field = shConditionField.getField();
                    sceneExtraCondition.compareType = shConditionField.getCompareType();
                    sceneExtraCondition.compareValue = shConditionField.getCompareValue();
                    sceneExtraConditions.add(sceneExtraCondition);
                }

                extra.condition = sceneExtraConditions;
                actionTrigger.extra = extra;
            }

            mTriggers.add(actionTrigger);
        }

        if (!CommonUtil.isCollectionEmpty(triggers.getWeatherTriggers())) {
            for (SHWeather weather : triggers.getWeatherTriggers()) {
                List<SceneExtraCondition> conditionFields = new ArrayList<>();
                SceneThingTrigger weatherTrigger = new SceneThingTrigger();

                weatherTrigger.xnms = toWeatherXnms(weather);
                weatherTrigger.thingId = weather.getWeatherThingId();
                weatherTrigger.event = "weather_update";
                SceneExtraCondition conditionField = new SceneExtraCondition();
                conditionField.field = weather.getWeatherIndex().getValue();
                conditionField.compareType = weather.getCompareType();
                conditionField.compareValue = weather.getValue();
                conditionFields.add(conditionField);
                SceneExtra extra = new SceneExtra();
                extra.condition = conditionFields;
                weatherTrigger.extra = extra;

                mTriggers.add(weatherTrigger);
            }
        }

        return mTriggers;
    }

    /**
     * Builds the weather thing's xnms from a fixed prefix, then "weather_air" for a PM condition
     * or "weather" otherwise, then the country, province and city codes, all joined with "/".
     * covertToCondition relies on the "weather" substring to tell weather limits from device
     * limits.
     */
    private static String toWeatherXnms(SHWeather weather) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("xlink");
        buffer.append("/");

        if(weather.getWeatherCondition().equals(SHWeatherEnum.WeatherCondition.CONDITION_PM)) {
            buffer.append("weather_air");
        } else {
            buffer.append("weather");
        }

        buffer.append("/");
        buffer.append(weather.getCountryCode());
        buffer.append("/");
        buffer.append(weather.getProvinceCode());
        buffer.append("/");
        buffer.append(weather.getCityCode());

        return buffer.toString();
    }

    /**
     * Reads a cron in the form written by createSceneCronExpression: field 0 (seconds) is ignored,
     * 1 is minute, 2 hour, 3 day, 4 month, 5 week, and the optional field 6 is the year. With day,
     * month and year all present it is a one-shot timer and gets an empty week list; otherwise the
     * week field is converted. Example: "0 30 8 ? * 2,3" has no year, so it repeats on days [1,
     * 2]. A cron with fewer than six fields throws.
     */
    public static SHSceneTime cronToSceneTime(SceneThingTrigger timerTrigger) {
        SHSceneTime mSceneTime = new SHSceneTime();
        String[] cron = timerTrigger.parms.cron.split(" ");
        String startMinutes = cron[1];
        String startHour = cron[2];
        String day = cron[3];
        String month = cron[4];
        String week = cron[5];
        String year = null;

        if (cron.length >= 7) {
            year = cron[6];
        }

        mSceneTime.setStartMinute(startMinutes);
        mSceneTime.setStartHour(startHour);
        if (!StringUtil.isEmpty(day) && !StringUtil.isEmpty(month) && !StringUtil.isEmpty(year)) {
            mSceneTime.setWeekRepeat(new ArrayList<Integer>());
        } else {
            mSceneTime.setWeekRepeat(repeatWeek(week));
        }
        return mSceneTime;
    }

    /**
     * Parses a comma list such as "1,3,5" into [1, 3, 5], or a single digit "4" into [4], without
     * the shift that repeatWeek applies. Any other form, such as "*" or a lone two-digit value,
     * yields an empty list.
     */
    private static List<Integer> convertWeekString2WeekInt(String week) {
        List<Integer> weeks = new ArrayList<>();

        if (week != null) {
            if (week.contains(",")) {
                String[] weekArr = week.split(",");
                for (int i = 0; i < weekArr.length; i++) {
                    weeks.add(Integer.valueOf(weekArr[i]));
                }
            } else if (week.length() == 1 && Character.isDigit(week.charAt(0))) {
                weeks.add(Integer.valueOf(week));
            }
        }

        return weeks;
    }

    /**
     * Converts the cron week field into the app's day numbers: "*" or "?" means every day from 1
     * to 7, and a comma list or a single digit is shifted through cronToNormalWeek, e.g. "1,2"
     * gives [7, 1]. Any other form yields an empty list, and non-numeric list items throw.
     */
    private static List<Integer> repeatWeek(String weekCron) {
        List<Integer> weeks = new ArrayList<>();

        if (weekCron != null) {
            if (weekCron.equals("*") || weekCron.equals("?")) {
                for (int i = 1; i <= 7; i++) {
                    weeks.add(i);
                }
            } else if (weekCron.contains(",")) {
                String[] weekArr = weekCron.split(",");
                for (int i = 0; i < weekArr.length; i++) {
                    weeks.add(cronToNormalWeek(
                            Integer.parseInt(weekArr[i])));
                }
            } else if (weekCron.length() == 1 && Character.isDigit(weekCron.charAt(0))) {
                weeks.add(cronToNormalWeek(
                        Integer.valueOf(weekCron)));
            }
        }

        return weeks;
    }

    /**
     * Splits a comma list into integers without any shift; null or empty gives an empty list, and
     * a non-numeric item throws.
     */
    private static List<Integer> conditionRepeatWeek(String week) {
        if (TextUtils.isEmpty(week)) {
            return new ArrayList<>();
        }

        List<Integer> weeks = new ArrayList<>();
        String[] weekArr = week.split(",");

        for (String weekSingle : weekArr) {
            weeks.add(Integer.parseInt(weekSingle));
        }

        return weeks;
    }

    /**
     * Shifts cron day numbers down by one and wraps 1 around to 7: 1 gives 7, 2 gives 1 and 7
     * gives 6.
     */
    private static int cronToNormalWeek(int cronWeek) {
        int normalWeek;
        if (cronWeek == 1) {
            normalWeek = 7;
        } else {
            normalWeek = cronWeek - 1;
        }

        return normalWeek;
    }

    /**
     * Assembles the create request from the scene. Triggers, limits and actions come from the to*
     * builders, which throw if a needed thing model is not cached. The push config goes through
     * the registered converter, and an empty map is used when the scene has none.
     */
    public static SceneCreated convertSHScene2SceneCreated(SHScene scene) {
        List<SceneThingTrigger> sceneThingTriggers = toTriggers(scene.getTriggers());
        SceneConditionObject sceneConditionObject = toConditions(scene.getConditions());
        SceneActionObject sceneActionObject = toActions(scene.getActions());
        Map<String, ScenePushConfig> scenePushConfigMap;
        if (scene.getPushConfig() != null && !scene.getPushConfig().isEmpty()) {
            scenePushConfigMap = EntityConverter.getConverter(SHPushConfigMapConverter.class).reconvert(scene.getPushConfig());
        } else {
            scenePushConfigMap = new HashMap<>();
        }

        List<SHBaseDevice> gateways = filterGatewayAssociateWithScene(scene);
        String execMode = "cloud";
        // The mode is "edge" only when some scene device has a gateway (gateways is non-null, even
        // if empty) and bit 1 of the app's scene flag is set; otherwise it stays "cloud".
        if (gateways != null) {
           boolean requestEdgeMode = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getSceneFlag(), 1);
           execMode =  requestEdgeMode ? "edge" : "cloud";
        }

        SceneCreated created = new SceneCreated();
        created.name = scene.getName();
        created.icon = scene.getIconRes();
        created.description = scene.getDescription();
        created.triggers = sceneThingTriggers;
        created.conditions = sceneConditionObject;
        created.actions = sceneActionObject;
        created.pushConfig = scenePushConfigMap;
        created.type = scene.getType();

        List<SceneEdgeGateway> edgeGateways = toEdgeGateway(gateways);
        created.execMode = execMode;
        created.edgeGateways = edgeGateways;
        created.displayOption = scene.getDisplayOption();
        return created;
    }

    /**
     * Rebuilds gateway stubs that hold only mac and product id; a null edgeGateways gives null.
     */
    public static List<SHBaseDevice> convertToEdgeGateway(Scene scene) {
        List<SHBaseDevice> gateways = null;
        if (scene.edgeGateways != null) {
            gateways = new ArrayList<>();
            for (SceneEdgeGateway item : scene.edgeGateways) {
                SHBaseDevice device = new SHBaseDevice();
                device.setMac(item.mac);
                device.setProductId(item.productId);

                gateways.add(device);
            }
        }
        return gateways;
    }

    /**
     * Reverse of toPushConfig: copies app id and content for each key, and a null map gives null.
     */
    public static Map<String, SHPushConfig> convertToPushConfig(Map<String, ScenePushConfig> configMap) {
        Map<String, SHPushConfig> xgPushConfigMap = new HashMap<>();
        if (configMap != null) {
            for (Map.Entry<String, ScenePushConfig> entry : configMap.entrySet()) {
                SHPushConfig shPushConfig = new SHPushConfig(entry.getValue().appId, entry.getValue().content);
                xgPushConfigMap.put(entry.getKey(), shPushConfig);
            }

            return xgPushConfigMap;
        }
        return null;
    }

    /**
     * Rebuilds SHActions from a fetched action payload by type: "invoke_service" becomes a device
     * action, "scene_enable" an enable action and "scene" an execute action; other types are
     * ignored. With a null payload or list, the fresh SHActions is returned without any of its
     * lists being set.
     */
    public static SHActions covertToAction(SceneActionObject actionObject) {
        SHActions mActions = new SHActions();
        List<SHDeviceAction> devices = new ArrayList<>();
        List<SHSceneEnableAction> sceneEnableActions = new ArrayList<>();
        List<SHSceneExecAction> sceneExecActions = new ArrayList<>();

        if (actionObject != null && actionObject.list != null) {
            List<SceneAction> actions = actionObject.list;
            if (actions != null && actions.size() != 0) {
                for (SceneAction action : actions) {
                    if ("invoke_service".equals(action.type)) {
                        SHBaseDevice targetDevice = createTargetDevice(action.thingId, action.xnms, action.productId, action.mac);
                        List<XGDeviceProperty> properties = new ArrayList<>();
                        // When the product's thing model and its attributes are cached, properties
                        // follow the model's attribute order and input keys not in the model are
                        // dropped. Otherwise every input entry is kept in the map's iteration
                        // order, and a null input leaves the property list empty.
                        if(action.input != null) {
                            SHThingModel model = ThingModelCacheManager.getInstance().getThingCacheHelper().getSourceDataByKey(action.productId);
                            if(model == null || model.getAttributes() == null) {
                                for (Map.Entry<String, Object> entry : action.input.entrySet()) {
                                    XGDeviceProperty oneProperty = new XGDeviceProperty(null, null, entry.getValue());
                                    oneProperty.setName(entry.getKey());
                                    properties.add(oneProperty);
                                }
                            } else { // 按物模型属性顺序取出设置值
                                for (SHThingModelAttribute item : model.getAttributes()) {
                                    Object value = action.input.get(item.getField());
                                    if(value != null) {
                                        XGDeviceProperty oneProperty = new XGDeviceProperty(null, null, value);
                                        oneProperty.setName(item.getField());
                                        properties.add(oneProperty);
                                    }
                                }
                            }
                        }
                        targetDevice.setStaticProperties(properties);
                        devices.add(new SHDeviceAction(targetDevice, action.thingState));
                    } else if ("scene_enable".equals(action.type)) {
                        SHSceneEnableAction enableAction = new SHSceneEnableAction();
                        enableAction.setSceneId(action.sceneId);
                        enableAction.setDescription(action.description);
                        enableAction.setEnable(action.enable);
                        sceneEnableActions.add(enableAction);
                    } else if ("scene".equals(action.type)) {
                        SHSceneExecAction execAction = new SHSceneExecAction();
                        execAction.setSceneId(action.sceneId);
                        execAction.setDescription(action.description);
                        sceneExecActions.add(execAction);
                    }
                }
            }

            mActions.setSceneActions(sceneEnableActions);
            mActions.setDeviceActions(devices);
            mActions.setSceneExecActions(sceneExecActions);
            return mActions;
        } else {
            return mActions;
        }
    }

    /**
     * Rebuilds SHTriggers from fetched triggers. Timers are parsed from their cron, "tml" triggers
     * with one of the four device events become device triggers, and every other "tml" trigger is
     * read as weather; other types are skipped. A null list returns the fresh SHTriggers with no
     * list set.
     */
    public static SHTriggers covertToTrigger(List<SceneThingTrigger> sceneTriggers) {
        SHTriggers mTriggers = new SHTriggers();
        List<SHSceneTime> sceneTimes = new ArrayList<>();
        List<SHDeviceTrigger> deviceTriggers = new ArrayList<>();
        List<SHWeather> weatherTriggers = new ArrayList<>();

        if (sceneTriggers == null) {
            return mTriggers;
        }

        for (SceneThingTrigger trigger : sceneTriggers) {
            if ("timer".equals(trigger.type)) {
                sceneTimes.add(cronToSceneTime(trigger));
            }

            if ("tml".equals(trigger.type)) {
                if (trigger.event != null && (trigger.event.equals("device_attribute_sync_event") || trigger.event.equals("open_record") || trigger.event.equals("pass_in_log") || trigger.event.equals("pass_out_log"))) {

                    SHBaseDevice targetDevice = createTargetDevice(trigger.thingId, trigger.xnms, trigger.productId, trigger.mac);
                    List<XGDeviceProperty> deviceProperties = new ArrayList<>();
                    // Device triggers must carry extra with a condition list. Each compare field
                    // becomes a static property holding the compare value. The extra map is
                    // replaced on every pass, so it ends up holding only the last field's compare
                    // type.
                    for (SceneExtraCondition field : trigger.extra.condition) {
                        XGDeviceProperty oneProperty = new XGDeviceProperty(null, null, field.compareValue);
                        oneProperty.setName(field.field);
                        deviceProperties.add(oneProperty);
                        Map<String, String> map = new HashMap<>(1);
                        map.put(field.field, field.compareType);
                        targetDevice.setExtra(map);
                    }

                    targetDevice.setStaticProperties(deviceProperties);
                    List<SHConditionField> fields = EntityConverter.getConverter(SHConditionFieldConverter.class).convertList(trigger.extra.condition);
                    SHDeviceTrigger oneTrigger = new SHDeviceTrigger(targetDevice, trigger.thingState, fields);
                    deviceTriggers.add(oneTrigger);

                    continue;
                }

                SHWeather weather = new SHWeather();

                // A weather thing id is expected as three "_"-separated codes, e.g. "A_B_C" gives
                // country A, province B and city C; any other shape leaves the codes unset. When
                // several compare fields exist, the last one decides the compare type and the
                // value.
                String[] code = trigger.thingId.split("_");
                if (code.length == 3) {
                    weather.setCountryCode(code[0]);
                    weather.setProvinceCode(code[1]);
                    weather.setCityCode(code[2]);
                }

                if (trigger.extra != null && trigger.extra.condition != null) {
                    for (SceneExtraCondition conditionField : trigger.extra.condition) {
                        weather.setCompareType(conditionField.compareType);
                        for (SHWeatherEnum.WeatherIndex weatherIndex : SHWeatherEnum.WeatherIndex.values()) {
                            if (conditionField.field.equals(weatherIndex.getValue())) {
                                weather.setWeatherIndex(weatherIndex);
                                weather.setWeatherCondition(getWeatherCondition(conditionField.field));
                            }
                        }
                        weather.setValue(conditionField.compareValue);
                    }
                }

                weatherTriggers.add(weather);
            }
        }

        mTriggers.setSceneTimes(sceneTimes);
        mTriggers.setDeviceTrigger(deviceTriggers);
        mTriggers.setWeatherTriggers(weatherTriggers);

        return mTriggers;
    }

    /**
     * Rebuilds SHConditions from a fetched limit payload. "time_range" entries become scene times,
     * and "tml_attribute" entries become weather or device limits depending on whether the xnms
     * contains "weather". Other types are skipped, and a null payload or list returns the fresh
     * SHConditions with no list set.
     */
    public static SHConditions covertToCondition(SceneConditionObject sceneConditionObject) {
        SHConditions mConditions = new SHConditions();
        List<SHSceneTime> sceneTimes = new ArrayList<>();
        List<SHWeather> weatherConditions = new ArrayList<>();
        List<SHDeviceCondition> deviceConditions = new ArrayList<>();

        if (sceneConditionObject == null || sceneConditionObject.list == null) {
            return mConditions;
        }

        for (SceneCondition condition : sceneConditionObject.list) {
            if ("time_range".equals(condition.type)) {
                SHSceneTime mSceneTime = new SHSceneTime();
                // Clock strings are split as hour and minute around ":"; a value with any other
                // number of parts leaves that end unset. A range of exactly 00:00 to 23:59 is
                // marked all-day, mirroring toConditions.
                String[] timeArr = condition.params.clockBegin.split(":");
                String[] endTimeArr = condition.params.clockEnd.split(":");

                if (timeArr.length == 2) {
                    mSceneTime.setStartHour(timeArr[0]);
                    mSceneTime.setStartMinute(timeArr[1]);
                }

                if (endTimeArr.length == 2) {
                    mSceneTime.setEndHour(endTimeArr[0]);
                    mSceneTime.setEndMinute(endTimeArr[1]);
                }

                if (condition.params.clockBegin.equals("00:00") && condition.params.clockEnd.equals("23:59")) {
                    mSceneTime.setAllDay(true);
                }

                List<Integer> weekRepeat = new ArrayList<>();
                String week = condition.params.week;
                // A null week or this fixed text is treated as having no week data and leaves the
                // repeat list empty.
                if (week != null && !week.equals("the week data is null,check set first")) {
                    weekRepeat = convertWeekString2WeekInt(week);
                }

                mSceneTime.setWeekRepeat(weekRepeat);
                sceneTimes.add(mSceneTime);
            }

            if ("tml_attribute".equals(condition.type)) {
                if (condition.xnms.contains("weather") || condition.xnms.contains("weather_air")) {
                    SHWeather weather = new SHWeather();

                    String[] code = condition.thingId.split("_");
                    if (code.length == 3) {
                        weather.setCountryCode(code[0]);
                        weather.setProvinceCode(code[1]);
                        weather.setCityCode(code[2]);
                    }
                    if (condition.condition != null) {
                        for (SceneExtraCondition conditionField : condition.condition) {
                            weather.setCompareType(conditionField.compareType);
                            for (SHWeatherEnum.WeatherIndex weatherIndex : SHWeatherEnum.WeatherIndex.values()) {
                                if (conditionField.field.equals(weatherIndex.getValue())) {
                                    weather.setWeatherIndex(weatherIndex);
                                    weather.setWeatherCondition(getWeatherCondition(conditionField.field));
                                }
                            }
                            weather.setValue(conditionField.compareValue);
                        }
                    }

                    weatherConditions.add(weather);
                } else {

                    SHBaseDevice targetDevice = createTargetDevice(condition.thingId, condition.xnms, condition.productId, condition.mac);
                    List<XGDeviceProperty> deviceProperties = new ArrayList<>();

                    // Device limits must carry a condition list. Each field becomes a static
                    // property that also stores its compare type in the property's own extra. The
                    // device-level extra map is replaced on each pass and keeps only the last
                    // field.
                    for (SceneExtraCondition field : condition.condition) {
                        XGDeviceProperty oneProperty = new XGDeviceProperty(null, null, field.compareValue);
                        oneProperty.setName(field.field);
                        oneProperty.setExtra(field.compareType);
                        deviceProperties.add(oneProperty);

                        Map<String, String> map = new HashMap<>(1);
                        map.put(field.field, field.compareType);
                        targetDevice.setExtra(map);
                    }

                    targetDevice.setStaticProperties(deviceProperties);
                    List<SHConditionField> fields = EntityConverter.getConverter(SHConditionFieldConverter.class).convertList(condition.condition);
                    SHDeviceCondition oneCondition = new SHDeviceCondition(targetDevice, condition.thingState, fields);
                    deviceConditions.add(oneCondition);
                }
            }
        }

        mConditions.setSceneTimes(sceneTimes);
        mConditions.setWeatherConditions(weatherConditions);
        mConditions.setDeviceConditions(deviceConditions);

        return mConditions;
    }

    /**
     * Fills name, mac and product from cache after the id is set. A non-empty mac or productId
     * passed in then overrides the cached values. As a last resort the product id is taken from
     * the fifth "/" segment of an xnms containing "device", e.g. "a/b/device/c/P1" gives "P1".
     */
    public static SHBaseDevice createTargetDevice(String thingId, String xnms, String productId, String mac) {
        SHBaseDevice targetDevice = new SHBaseDevice();
        targetDevice.setDeviceId(thingId);

        updateTargetDeviceInfoExcludeDeviceId(targetDevice, thingId);

        if (!TextUtils.isEmpty(mac)) {
            targetDevice.setMac(mac);
        }

        if (!TextUtils.isEmpty(productId)) {
            targetDevice.setProductId(productId);
        } else if (TextUtils.isEmpty(targetDevice.getProductId()) &&
                !TextUtils.isEmpty(xnms) &&
                xnms.contains("device") &&
                (xnms.split("/").length > 4)) {
            String oldProductId = xnms.split("/")[4];
            targetDevice.setProductId(oldProductId);
        }

        return targetDevice;
    }

    /**
     * Adds the gateway id of each constraint device found in the device cache; the set removes
     * duplicates when several devices share a gateway. Uncached devices and devices without a
     * gateway add nothing.
     */
    private static void getGatewayIdsAssociateWithSceneConditionDevice(Set<String> gatewayIds, List<? extends SHSceneDeviceConstraint> constraints) {
        for (SHSceneDeviceConstraint item : constraints) {
            if (item.getDevice() != null) {
                SHBaseDevice cacheDev = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(item.getDevice().getDeviceId());
                if (cacheDev != null && cacheDev.getGatewayId() != null) {
                    gatewayIds.add(cacheDev.getGatewayId());
                }
            }
        }
    }

    /**
     * Copies display name, mac and product id from the device cache entry for deviceId. When that
     * entry is missing and install mode is on, the installer device-point cache is tried with the
     * target's own id instead, and only name and product id are copied. The target's device id is
     * not changed.
     */
    private static void updateTargetDeviceInfoExcludeDeviceId(SHBaseDevice targetDevice, String deviceId) {
        SHBaseDevice cacheDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
        if (cacheDevice != null) {
            targetDevice.setDeviceName(cacheDevice.getDeviceName());
            targetDevice.setMac(cacheDevice.getMac());
            targetDevice.setProductId(cacheDevice.getProductId());
        } else if(SmartHomeCommonUtil.isHomeModeInstall())  {
            SHBaseDevice devicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(targetDevice.getDeviceId());
            if(devicePoint != null) {
                targetDevice.setDeviceName(devicePoint.getDeviceName());
                targetDevice.setProductId(devicePoint.getProductId());
            }
        }
    }

    /**
     * Maps a weather field name to its condition by substring, checked in order: "pm25" first,
     * then "tem", then "hum"; any other name is the general weather condition. Example: a field
     * containing both "pm25" and "tem" maps to the PM condition.
     */
    private static SHWeatherEnum.WeatherCondition getWeatherCondition(String field) {
        if (field.contains("pm25")){
            return SHWeatherEnum.WeatherCondition.CONDITION_PM;
        } else if (field.contains("tem")) {
            return SHWeatherEnum.WeatherCondition.TEMP_OUTSIDE;
        } else if (field.contains("hum")) {
            return SHWeatherEnum.WeatherCondition.HUM_OUTSIDE;
        }
        return SHWeatherEnum.WeatherCondition.WEATHER_CONDITION;
    }

    /**
     * Compares property names exactly; a device with null or empty static properties does not
     * match.
     */
    private static boolean isDeviceContainPropertyId(SHBaseDevice device, String propertyId) {
        List<XGDeviceProperty> properties = device.getStaticProperties();
        if (!CommonUtil.isCollectionEmpty(properties)) {
            for (XGDeviceProperty item : properties) {
                if (TextUtils.equals(item.getName(), propertyId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds a seconds-first cron: "0 minute hour", then either the day and month of the next run,
     * "?" and the year when there is no week repeat, or "? *" and a week part when there is one.
     * The week part is "*" for all seven days or the scene time's cron week text otherwise. Month
     * gets one added because Calendar counts months from 0. cronToSceneTime parses this format
     * back.
     */
    public static String createSceneCronExpression(SHSceneTime sceneTime) {
        StringBuffer sb = new StringBuffer();
        sb.append("0");
        sb.append(" ");
        sb.append(sceneTime.getStartMinute());
        sb.append(" ");
        sb.append(sceneTime.getStartHour());
        sb.append(" ");
        //无周重复时按下一次执行的具体日期生成；有周重复时全选用*表示，否则传周对应的数字
        if (sceneTime.getWeekRepeat() == null || sceneTime.getWeekRepeat().isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            int minute = Integer.valueOf(sceneTime.getStartMinute());
            int hour = Integer.valueOf(sceneTime.getStartHour());
            int currentMinute = calendar.get(Calendar.MINUTE);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            // An equal hour and minute counts as already passed, so a time set for the current
            // minute runs on the next day, e.g. a start of 08:30 checked at 09:00 also rolls over.
            // Adding a day through Calendar carries the month and year over when needed.
            boolean isTomorrow = (hour < currentHour || (hour == currentHour && minute <= currentMinute));
            if (isTomorrow) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            sb.append(calendar.get(Calendar.DAY_OF_MONTH));
            sb.append(" ");
            sb.append(calendar.get(Calendar.MONTH) + 1);
            sb.append(" ");
            sb.append("?");
            sb.append(" ");
            sb.append(calendar.get(Calendar.YEAR));
        } else {
            sb.append("?");
            sb.append(" ");
            sb.append("*");
            sb.append(" ");
            if (sceneTime.getWeekRepeat().size() == 7) {
                sb.append("*");
            } else {
                sb.append(sceneTime.getCronWeek());
            }
        }
        return sb.toString();
    }

    /**
     * INSTANCE is created when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static final SceneHelper INSTANCE = new SceneHelper();
    }
}
