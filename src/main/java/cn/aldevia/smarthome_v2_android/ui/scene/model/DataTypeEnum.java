package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;

/**
 * Serializable holder for a value chosen from a fixed set of options for a device field in a
 * scene. The value is typed as Object, so callers must know what they stored and cast it back
 * themselves. Next to the value sit a type string, a description, a child state, a device name, a
 * scene type, the device and the field to update. The five-argument constructor sets everything
 * except the value, type and description.
 */
public class DataTypeEnum implements Serializable {

    private static final long serialVersionUID = -2872125506327829044L;

    /**
     * Can hold any type; getValue returns it uncast, and it is null until setValue is called.
     */
    private Object mValue;
    private String mDesc;
    /**
     * Only set through setType; neither constructor fills it.
     */
    private String mType;
    private String mChildState;
    private String mDeviceName;
    private String mSceneType;
    private SHBaseDevice mDevice;
    private String mUpdateField;

    public DataTypeEnum() {

    }

    /**
     * The value, description and type stay null after this constructor.
     */
    public DataTypeEnum(String childState, String deviceName, String sceneType, SHBaseDevice shBaseDevice, String updateField) {
        mChildState = childState;
        mDeviceName = deviceName;
        mSceneType = sceneType;
        this.mDevice = shBaseDevice;
        this.mUpdateField = updateField;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public Object getValue() {
        return mValue;
    }

    public void setValue(Object value) {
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

    public void setDevice(SHBaseDevice mDevice) {
        this.mDevice = mDevice;
    }

    public String getUpdateField() {
        return mUpdateField;
    }

    public void setUpdateField(String updateField) {
        this.mUpdateField = updateField;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
