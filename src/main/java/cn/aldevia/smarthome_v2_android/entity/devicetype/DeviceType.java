/*
 * Describes one selectable device-category filter entry with display text, a category id and a
 * checked flag. Equality and hashing use only the category id.
 */
package cn.aldevia.smarthome_v2_android.entity.devicetype;

import cn.aldevia.sdk.common.StringUtil;

public class DeviceType {
    /**
     * 全部设备
     */
    public static final DeviceType ALL = new DeviceType(true, "全部设备", DeviceEnum.ALL.getValue());
    /**
     * This is mutable even on the shared ALL instance, so setChecked there is seen by every holder
     * of ALL.
     */
    private boolean mChecked;
    private String mText;
    private String mCategoryId;

    public DeviceType(boolean checked, String text, String mCategoryId) {
        mChecked = checked;
        mText = text;
        this.mCategoryId = mCategoryId;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    /**
     * Replaces the category id, which changes equals and hashCode. Remove the object from
     * hash-based collections before calling.
     */
    public void setEnum(String mEnum) {
        this.mCategoryId = mEnum;
    }

    @Override
    public int hashCode() {
        return mCategoryId != null ? mCategoryId.hashCode() : super.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DeviceType) {
            return StringUtil.equals(mCategoryId, ((DeviceType) object).mCategoryId);
        }
        return false;
    }
}
