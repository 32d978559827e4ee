/*
 * Holds the editable state of one scene condition or action entry as plain mutable fields: a
 * description, checkbox visibility and checked state, an integer range, a comparison type, a
 * current value and state, a property name, a type and an open flag. No method checks or links
 * these fields, so each getter returns whatever the matching setter or constructor last stored.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import java.util.Map;

public class SceneConditionAction {
    private String mDesc;
    private boolean mShowChecked;
    private boolean mChecked;
    /**
     * mMin and mMax start at 0 and are never compared or clamped in this class, so a caller must
     * keep mMin no greater than mMax itself.
     */
    private int mMin;
    private int mMax;
    private String mCompareType;
    /**
     * Typed as Object, so a reader must cast to whatever runtime type the writer stored; it stays
     * null until setCurValue is called.
     */
    private Object mCurValue;
    /**
     * The setter keeps the caller's map reference, so later changes to that map show through
     * getChildState.
     */
    private Map<String, Object> mChildState;
    private String mCurState;
    private String mPropertyName;
    private String mType;
    private boolean mOpen;

    public SceneConditionAction(String desc) {
        mDesc = desc;
    }

    public SceneConditionAction(String desc, boolean showChecked, boolean checked) {
        mDesc = desc;
        mShowChecked = showChecked;
        mChecked = checked;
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

    public String getCompareType() {
        return mCompareType;
    }

    public void setCompareType(String compareType) {
        mCompareType = compareType;
    }

    public Object getCurValue() {
        return mCurValue;
    }

    public void setCurValue(Object curValue) {
        mCurValue = curValue;
    }

    public Map<String, Object> getChildState() {
        return mChildState;
    }

    public void setChildState(Map<String, Object> childState) {
        mChildState = childState;
    }

    public String getCurState() {
        return mCurState;
    }

    public void setCurState(String curState) {
        mCurState = curState;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public void setPropertyName(String propertyName) {
        mPropertyName = propertyName;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isShowChecked() {
        return mShowChecked;
    }

    public void setShowChecked(boolean showChecked) {
        mShowChecked = showChecked;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }
}
