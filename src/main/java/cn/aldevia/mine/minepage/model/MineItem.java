/*
 * Plain data holder for one row of the mine page list. It holds a name, optional content and
 * status text, a check-state code, an icon resource with an optional tint, and an arbitrary
 * attached object. One constructor family builds icon rows and another builds text rows with a
 * check state. Fields a constructor does not set keep Java defaults (0 or null).
 */
package cn.aldevia.mine.minepage.model;

public class MineItem {

    /**
     * Check-state codes stored in itemType; MineAdapter only tells ITEM_TYPE_CHECK_FAILED apart
     * from every other value when styling the status label.
     */
    public static final int ITEM_TYPE_UNCHECK = -1;
    public static final int ITEM_TYPE_CHECKING = 0;
    public static final int ITEM_TYPE_CHECK_SUCCESS = 1;
    public static final int ITEM_TYPE_CHECK_FAILED = 2;

    private String itemName;
    private String itemContent;
    private String itemStatus;
    private int itemType;

    /**
     * Drawable resource id; 0 means no icon, and MineAdapter then hides the icon view.
     */
    private int itemIcon;
    /**
     * Color int applied as the icon tint; 0 makes MineAdapter clear any tint.
     */
    private int itemIconColorTint;

    private Object data;

    /**
     * 使用该构造函数不会修改图标的颜色。
     */
    @Deprecated
    public MineItem(int itemIcon, String itemName) {
        // Delegates with tint 0, so the icon keeps its own colors.
        this(itemIcon, 0, itemName);
    }

    /**
     * 该构造可以设置图标色调，0值不修改图标颜色。
     */
    public MineItem(int itemIcon, int itemIconColorTint, String itemName) {
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemIconColorTint = itemIconColorTint;
    }

    /**
     * Text-row constructor; itemIcon stays 0, so the adapter hides the icon for these rows.
     */
    public MineItem(String itemName, String itemContent, int itemType, String itemStatus) {
        this.itemName = itemName;
        this.itemContent = itemContent;
        this.itemType = itemType;
        this.itemStatus = itemStatus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public int getItemIconColorTint() {
        return itemIconColorTint;
    }

    public void setItemIconColorTint(int itemIconColorTint) {
        this.itemIconColorTint = itemIconColorTint;
    }
}
