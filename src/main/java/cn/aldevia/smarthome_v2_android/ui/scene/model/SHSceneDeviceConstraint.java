/*
 * Pairs one device with an integer thing state and a list of condition fields, as a serializable
 * holder; the list is stored as given, not copied.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;
import java.util.List;

public class SHSceneDeviceConstraint implements Serializable {
    private SHBaseDevice devices;
    private int thingState;
    private List<SHConditionField> conditions;

    public SHSceneDeviceConstraint(SHBaseDevice device, List<SHConditionField> conditions) {
        // Defaults thingState to 1 when only a device and conditions are given.
        this(device, 1, conditions);
    }

    public SHSceneDeviceConstraint(SHBaseDevice device, int thingState, List<SHConditionField> conditions) {
        this.devices = device;
        this.thingState = thingState;
        this.conditions = conditions;
    }

    /**
     * Returns the single device held in the field named devices.
     */
    public SHBaseDevice getDevice() {
        return devices;
    }

    public void setDevice(SHBaseDevice devices) {
        this.devices = devices;
    }

    public int getThingState() {
        return thingState;
    }

    public void setThingState(int thingState) {
        this.thingState = thingState;
    }

    public List<SHConditionField> getConditions() {
        return conditions;
    }

    public void setConditions(List<SHConditionField> conditions) {
        this.conditions = conditions;
    }
}
