/*
 * Device trigger for a scene: a device plus condition fields, and optionally a thing state, all
 * passed unchanged to the base constraint.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.List;

public class SHDeviceTrigger extends SHSceneDeviceConstraint{

    public SHDeviceTrigger(SHBaseDevice baseDevices, List<SHConditionField> conditions) {
        super(baseDevices, conditions);
    }

    public SHDeviceTrigger(SHBaseDevice baseDevices, int thingState, List<SHConditionField> conditions) {
        super(baseDevices, thingState, conditions);
    }
}
