/*
 * Serializable holder for one on/off value of a device field while a scene is set up. Besides the
 * value, it carries a display description, a child state, the device name, a scene type, the
 * device itself and the name of the field to update. The five-argument constructor fills
 * everything except the value and description, which stay false and null until their setters are
 * called. The no-argument constructor leaves every field at its default.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;

public class DataTypeBoolean implements Serializable {

    /**
     * An explicit serialVersionUID keeps serialized copies readable after fields are added,
     * because Java no longer computes the id from the class shape.
     */
    private static final long serialVersionUID = -2872125506327829044L;

    /**
     * Defaults to false, so a freshly built instance means off until setValue is called.
     */
    private boolean mValue;
    private String mDesc;
    private String mChildState;
    private String mDeviceName;
    private String mSceneType;
    private SHBaseDevice mDevice;
    private String mUpdateField;

    public DataTypeBoolean() {

    }

    /**
     * The value and description are not set here.
     */
    public DataTypeBoolean(String childState, String deviceName,
                           String sceneType, SHBaseDevice shBaseDevice, String updateField) {
        mChildState = childState;
        mDeviceName = deviceName;
        mSceneType = sceneType;
        mDevice = shBaseDevice;
        mUpdateField = updateField;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public boolean isValue() {
        return mValue;
    }

    public void setValue(boolean value) {
        mValue = value;
    }

    public String getChildState() {
        return mChildState;
    }

    public void setChildState(String childState) {
        mChildState = childState;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getSceneType() {
        return mSceneType;
    }

    public void setSceneType(String sceneType) {
        mSceneType = sceneType;
    }

    public SHBaseDevice getDevice() {
        return mDevice;
    }

    public void setDevice(SHBaseDevice device) {
        this.mDevice = device;
    }

    public String getUpdateField() {
        return mUpdateField;
    }

    public void setUpdateField(String updateField) {
        this.mUpdateField = updateField;
    }
}
