package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable holder for an integer setting of a device field, with the allowed bounds and a map
 * of tip entries. The five-argument constructor stores the value, min, max, tip map and type
 * exactly as given. It does not check that min <= value <= max, so any range handling is left to
 * the code that reads these fields. The field name, description, device, device name, scene type
 * and update field stay null until their setters run.
 */
public class DataTypeInt implements Serializable {
    private static final long serialVersionUID = 6528656494574293021L;
    private int mValue;
    /**
     * Lower bound, kept separately from mValue; nothing in this class limits mValue to it.
     */
    private int mMin;
    private int mMax;
    private String mFieldName;
    private String mType;
    private String mDesc;
    private String mDeviceName;
    private String mSceneType;
    /**
     * The caller's map is kept by reference, not copied, so later changes to that map show through
     * getTip.
     */
    private Map<String, Object> mTip;
    private SHBaseDevice mDevice;
    private String mUpdateField;

    public DataTypeInt() {

    }

    /**
     * Stores the arguments as given; for example, value 150 with min 0 and max 100 is accepted
     * unchanged.
     */
    public DataTypeInt(int value, int min, int max, Map<String, Object> tip, String type) {
        mValue = value;
        mMin = min;
        mMax = max;
        mTip = tip;
        mType = type;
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
        mDevice = device;
    }

    public String getUpdateField() {
        return mUpdateField;
    }

    public void setUpdateField(String updateField) {
        this.mUpdateField = updateField;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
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
        mType = type;
    }

    public Map<String, Object> getTip() {
        return mTip;
    }

    public void setTip(Map<String, Object> tip) {
        mTip = tip;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        mMin = min;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
    }
}
