/*
 * Serializable holder for a device value condition: a device name, the value as text, an optional
 * unit and a compare type from the SDK's ConditionCompareType enum, with no logic beyond its
 * accessors.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;

import java.io.Serializable;

public class SceneFloatCondition implements Serializable {
    /**
     * Fixed so that serialized forms stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = -2132218091673434489L;
    private String mDeviceName;
    private String mValue;
    private String mUnit;//单位
    private XGRestfulEnum.ConditionCompareType mCompareType;

    public SceneFloatCondition() {
    }

    /**
     * Leaves mUnit null; set it separately when a unit is needed.
     */
    public SceneFloatCondition(String name, String value, XGRestfulEnum.ConditionCompareType type) {
        mDeviceName = name;
        mValue = value;
        mCompareType = type;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public XGRestfulEnum.ConditionCompareType getCompareType() {
        return mCompareType;
    }

    public void setCompareType(XGRestfulEnum.ConditionCompareType compareType) {
        mCompareType = compareType;
    }

}
