/*
 * Declares four scene trigger property names but keeps no state: initPropertyState,
 * setDevicePropertiesWithValue and resetPropertiesAfterEndTransaction are all empty, so reports
 * are dropped, nothing is added to the map and nothing is restored.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

public class AliScenePanel extends AbsParticularDeviceModel {

    public static final String SCENE_TRIGGER_1 = "SceneTrigger_1";

    public static final String SCENE_TRIGGER_2 = "SceneTrigger_2";

    public static final String SCENE_TRIGGER_3 = "SceneTrigger_3";

    public static final String SCENE_TRIGGER_4 = "SceneTrigger_4";

    public AliScenePanel(SHBaseDevice device) {
        super(device);
    }

    @Override
    public void initPropertyState(String productId, XGDeviceProperty model) {

    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String,Object> keyValue, String[] properties) {

    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalValue) {

    }
}
