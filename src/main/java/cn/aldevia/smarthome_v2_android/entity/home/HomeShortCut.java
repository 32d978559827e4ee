package cn.aldevia.smarthome_v2_android.entity.home;

/** One value shown in the home header strip (icon, name, value, unit). */
public class HomeShortCut {
    public int iconRes;
    public String name;
    public String text;
    public String unit;

    public HomeShortCut(int iconRes, String name, String text, String unit) {
        this.iconRes = iconRes;
        this.name = name;
        this.text = text;
        this.unit = unit;
    }
}
