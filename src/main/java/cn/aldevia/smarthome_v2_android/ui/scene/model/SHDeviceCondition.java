/*
 * Device condition in a scene: a device with its condition fields, and optionally a thing state,
 * all passed straight to the base constraint.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.List;

public class SHDeviceCondition extends SHSceneDeviceConstraint {

    public SHDeviceCondition(SHBaseDevice baseDevices, List<SHConditionField> conditions) {
        super(baseDevices, conditions);
    }

    public SHDeviceCondition(SHBaseDevice baseDevices, int thingState, List<SHConditionField> conditions) {
        super(baseDevices, thingState, conditions);
    }
}
