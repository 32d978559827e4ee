/*
 * Row model for a settings list, with no setters: a label, an optional remark, an optional icon
 * and a flag for a next arrow. Every constructor funnels into the five-argument one, which
 * resolves the label.
 */
package cn.aldevia.mine.setting.model;

import cn.aldevia.mine.MineApplication;

public class SettingItem {

    private int textRes;
    private String itemName;
    private String itemRemark;
    private int iconRes;
    private boolean hasNext;

    public SettingItem(String itemName, String itemRemark, boolean hasNext) {
        this(0, itemName, itemRemark, 0, hasNext);
    }

    public SettingItem(int textRes, String itemRemark) {
        this(textRes, null, itemRemark, 0, true);
    }

    public SettingItem(int textRes, int iconRes) {
        // Delegates to the four-argument form with a null remark, and sets hasNext to true.
        this(textRes, null, iconRes, true);
    }

    public SettingItem(int textRes, String itemRemark, int iconRes, boolean hasNext) {
        this(textRes, null, itemRemark, iconRes, hasNext);
    }

    public SettingItem(int textRes, String itemName, String itemRemark, int iconRes, boolean hasNext) {
        this.textRes = textRes;
        // A non-zero textRes wins: the label is loaded from the application's resources and any
        // itemName passed is ignored. With textRes 0, as from the (name, remark, hasNext)
        // constructor, itemName is kept as given. The string is resolved once here and then fixed
        // for the item's lifetime.
        this.itemName = (textRes != 0 ? MineApplication.getInstance().getApplication().getString(textRes) : itemName);
        this.itemRemark = itemRemark;
        this.iconRes = iconRes;
        this.hasNext = hasNext;
    }

    public SettingItem(int textRes, String itemRemark, boolean hasNext) {
        this(textRes, null, itemRemark, 0, hasNext);
    }

    public int getTextRes() {
        return textRes;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
