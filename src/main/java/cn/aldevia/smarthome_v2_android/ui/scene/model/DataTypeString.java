package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;

/**
 * Serializable holder for a text value of a device field in a scene. The three-argument
 * constructor sets the value, field name and device name. The description, device, scene type and
 * update field stay null until their setters are called. The no-argument constructor leaves every
 * field null.
 */
public class DataTypeString implements Serializable {
    private static final long serialVersionUID = 4931358558261427512L;
    private String mValue;
    private String mDesc;
    private String mFieldName;
    private String mDeviceName;
    private String mSceneType;
    private SHBaseDevice mDevice;
    private String mUpdateField;
    public DataTypeString() {

    }

    /**
     * Unlike the other holders, this one takes the device name in the constructor but no type.
     */
    public DataTypeString(String value, String fieldName, String deviceName) {
        mValue = value;
        mFieldName = fieldName;
        mDeviceName = deviceName;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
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

    public String getSceneType() {
        return mSceneType;
    }

    public void setSceneType(String sceneType) {
        mSceneType = sceneType;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setFieldName(String fieldName) {
        mFieldName = fieldName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }
}
