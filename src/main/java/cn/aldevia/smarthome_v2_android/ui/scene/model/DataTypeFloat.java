package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;

/**
 * Serializable holder for a float reading or setting of a device field in a scene. The
 * three-argument constructor stores only the value, field name and type. The description, device,
 * device name, scene type and update field stay null until their setters are used. Because mValue
 * is a primitive, an instance from the no-argument constructor reads 0.0 rather than "no value".
 */
public class DataTypeFloat implements Serializable {
    private static final long serialVersionUID = 6528656494574293021L;
    /**
     * A primitive float, so it can't be null; an unset value reads as 0.0f.
     */
    private float mValue;
    private String mUpdateField;
    private String mDeviceName;
    private String mFieldName;
    private String mType;
    private String mDesc;
    private String mSceneType;
    private SHBaseDevice mDevice;

    public DataTypeFloat() {

    }

    /**
     * Fills just three fields; for example, new DataTypeFloat(25.5f, name, type) still has a null
     * device and update field.
     */
    public DataTypeFloat(float value, String fieldName, String type) {
        mValue = value;
        mFieldName = fieldName;
        mType = type;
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
        mDevice = device;
    }

    public String getUpdateField() {
        return mUpdateField;
    }

    public void setUpdateField(String updateField) {
        mUpdateField = updateField;
    }

    public String getSceneType() {
        return mSceneType;
    }

    public void setSceneType(String sceneType) {
        mSceneType = sceneType;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        mValue = value;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setFieldName(String fieldName) {
        mFieldName = fieldName;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
