package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * A row with a left icon and a text, remembering the property it stands for.
 */
public class SingleImageTextItem {
    private final int leftDrawableRes;
    private final String propertyName;
    private final String text;

    public SingleImageTextItem(int leftDrawableRes, String propertyName, String text) {
        this.leftDrawableRes = leftDrawableRes;
        this.propertyName = propertyName;
        this.text = text;
    }

    public int getLeftDrawableRes() {
        return leftDrawableRes;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getText() {
        return text;
    }
}
