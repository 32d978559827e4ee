/*
 * Device action for a scene, built as a device constraint with a thing state and no condition
 * list.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.util.List;

public class SHDeviceAction extends SHSceneDeviceConstraint {
    public SHDeviceAction(SHBaseDevice baseDevice) {
        // Defaults the thing state to 1.
        this(baseDevice, 1);
    }

    public SHDeviceAction(SHBaseDevice baseDevices, int thingState) {
        // Conditions are passed as null, so getConditions returns whatever the base class holds
        // for null.
        super(baseDevices, thingState, null);
    }

    @Override
    public SHBaseDevice getDevice() {
        return super.getDevice();
    }

    /**
     * Marked deprecated; it just hands the call to the base class.
     */
    @Deprecated
    @Override
    public List<SHConditionField> getConditions() {
        return super.getConditions();
    }

    @Deprecated
    @Override
    public void setConditions(List<SHConditionField> conditions) {
        super.setConditions(conditions);
    }
}
