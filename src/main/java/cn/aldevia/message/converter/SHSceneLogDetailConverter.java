/*
 * Turns a server-side scene log into an SHSceneLogDetail made of display rows. The top-level
 * fields are copied first. Each action is then expanded into ActionLog rows according to its type.
 * Finally, one row is appended if a push notification is present. Device names for service
 * invocations are resolved through the smart home component service, when that service is
 * registered.
 */
package cn.aldevia.message.converter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.model.ActionLog;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.estate.api.models.sceneapi.SceneLogAction;
import cn.aldevia.estate.api.models.sceneapi.SceneLogActionInput;
import cn.aldevia.estate.api.models.sceneapi.SceneLogDetail;
import cn.aldevia.estate.api.models.sceneapi.SceneLogDevice;
import cn.aldevia.message.model.SHSceneLogDetail;
import cn.aldevia.sdk.common.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 场景日志的详情服务端Model转应用层Model
 */

public class SHSceneLogDetailConverter extends EntityConverter<SceneLogDetail, SHSceneLogDetail> {
    @Override
    public SHSceneLogDetail convert(SceneLogDetail apiModel) {
        SHSceneLogDetail sceneLogDetail = new SHSceneLogDetail();
        sceneLogDetail.setTime(apiModel.createTime);
        sceneLogDetail.setName(apiModel.name);
        sceneLogDetail.setId(apiModel.id);
        sceneLogDetail.setSceneId(apiModel.sceneId);

        // Starts empty, so a log with no actions and no push yields an empty list rather than
        // null.
        List<ActionLog> actionLogs = new ArrayList<>();
        if (apiModel.actions != null) {
            int size = apiModel.actions.size();
            for (int i = 0; i < size; i++) {
                SceneLogAction action = apiModel.actions.get(i);
                // Only three action types produce rows. Actions of any other type are skipped
                // without a row.
                if ("invoke_service".equals(action.type)) {
                    // A service invocation yields one row per input. An action with null or empty
                    // inputs yields no row at all.
                    if (action.inputs != null && action.inputs.size() > 0) {
                        for (SceneLogActionInput input : action.inputs) {
                            ActionLog actionLog = new ActionLog();
                            actionLog.setDeviceName(getDeviceName(action.thingId, apiModel.devices));
                            // The action text joins fieldName, then valueSpecs, then value plus
                            // symbol only when both are non-empty. Null parts become "". For
                            // example, fieldName "Temp", valueSpecs null, value "26" and symbol
                            // "C" give "Temp26C".
                            actionLog.setAction("" + (input.fieldName != null ? input.fieldName : "")
                                    + (input.valueSpecs != null ? input.valueSpecs : "")
                                    + (StringUtil.isAllNotEmpty(input.value, input.symbol) ? input.value + input.symbol : ""));
                            // Success means the action's result code is exactly 200, and the raw
                            // code is kept as well.
                            actionLog.setSuccess(action.result == 200);
                            actionLog.setResult(action.result);
                            actionLogs.add(actionLog);
                        }
                    }
                } else if ("scene_enable".equals(action.type)) {
                    ActionLog actionLog = new ActionLog();
                    // Labelled with the scene name, or "-" when it is empty. Enabling or disabling
                    // a scene is always recorded as successful with result 0.
                    actionLog.setDeviceName(TextUtils.isEmpty(action.sceneName) ? "-" : action.sceneName);
                    actionLog.setAction(action.enable ? "开启" : "关闭");
                    actionLog.setSuccess(true);
                    actionLog.setResult(0);
                    actionLogs.add(actionLog);
                } else if ("scene".equals(action.type)) {
                    ActionLog actionLog = new ActionLog();
                    actionLog.setDeviceName(TextUtils.isEmpty(action.sceneName) ? "-" : action.sceneName);
                    actionLog.setAction("执行");
                    actionLog.setResult(0);
                    // Defaults to failure unless the scene ID holds a map that reports success.
                    boolean success = false;
                    if (action.sceneId != null && action.sceneId instanceof Map) {
                        Map map = (Map)action.sceneId;
                        if (map.containsKey("success")) {
                            // The cast expects a Boolean. A null value throws NullPointerException
                            // on unboxing, and a value of another type throws ClassCastException.
                            success = (boolean)map.get("success");
                        }
                    }
                    actionLog.setSuccess(success);
                    actionLogs.add(actionLog);
                }
            }
        }
        // The push row is always added last, after all action rows, with success set and result
        // 200.
        if (apiModel.push != null) {
            ActionLog actionLog = new ActionLog();
            actionLog.setDeviceName("消息通知");
            actionLog.setAction("发送");
            actionLog.setSuccess(true);
            actionLog.setResult(200);
            actionLogs.add(actionLog);
        }
        sceneLogDetail.setActionLogs(actionLogs);
        return sceneLogDetail;
    }

    @Override
    public SceneLogDetail reconvert(SHSceneLogDetail appModel) {
        return null;
    }

    /**
     * Returns "" when the smart home service is not registered, when devices is null, or when no
     * device ID matches. Otherwise the first match is named by the service from its name, product
     * ID and MAC. thingId must be non-null whenever the device list is searched, or equals throws.
     */
    private String getDeviceName(String thingId, List<SceneLogDevice> devices) {
        String name = "";
        ISmartHomePageFragmentService componentService = ComponentServiceFactory.getInstance().getComponentService(ISmartHomePageFragmentService.class);
        if (devices != null && componentService != null) {
            for (SceneLogDevice device : devices) {
                if (thingId.equals(device.id)) {
                    name = componentService.getDeviceNameOrDefaultMac(device.name, device.productId, device.mac);
                    break;
                }
            }
        }
        return name;
    }

}
