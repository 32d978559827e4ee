package cn.aldevia.smarthome_v2_android.provider;

/** One preset manual-scene icon: its label and drawable. */
public class SceneIcon {
    private final String name;
    private final int iconRes;

    public SceneIcon(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
