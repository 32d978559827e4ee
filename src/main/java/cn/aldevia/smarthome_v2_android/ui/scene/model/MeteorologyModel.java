/*
 * Supplies the fixed table of weather phenomenon codes and their display labels, and looks a label
 * up by its code. The table holds codes 0 to 38 in order, plus 99, for 40 entries. Each call
 * builds a new list, so callers may change the returned list without affecting later calls.
 * getMeteorologyByCode rebuilds that list and scans it in a straight line, returning the first
 * entry whose code matches.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.util.ArrayList;
import java.util.List;

public class MeteorologyModel {
    /**
     * Returns a fresh, modifiable list each time, ordered by code, with 99 last.
     */
    public static List<Meteorology> getMeteorologyStatus() {
        List<Meteorology> statusList = new ArrayList<>();
        statusList.add(new Meteorology(0, "晴（国内城市白天）"));
        statusList.add(new Meteorology(1, "晴（国内城市夜晚）"));
        statusList.add(new Meteorology(2, "晴（国外城市白天）"));
        statusList.add(new Meteorology(3, "晴（国外城市夜晚）"));
        statusList.add(new Meteorology(4, "多云"));
        statusList.add(new Meteorology(5, "晴间多云（白天）"));
        statusList.add(new Meteorology(6, "晴间多云（夜晚）"));
        statusList.add(new Meteorology(7, "大部多云（白天）"));
        statusList.add(new Meteorology(8, "大部多云（夜晚）"));
        statusList.add(new Meteorology(9, "阴"));
        statusList.add(new Meteorology(10, "阵雨"));
        statusList.add(new Meteorology(11, "雷阵雨"));
        statusList.add(new Meteorology(12, "雷阵雨伴有冰雹"));
        statusList.add(new Meteorology(13, "小雨"));
        statusList.add(new Meteorology(14, "中雨"));
        statusList.add(new Meteorology(15, "大雨"));
        statusList.add(new Meteorology(16, "暴雨"));
        statusList.add(new Meteorology(17, "大暴雨"));
        statusList.add(new Meteorology(18, "特大暴雨"));
        statusList.add(new Meteorology(19, "冻雨"));
        statusList.add(new Meteorology(20, "雨夹雪"));
        statusList.add(new Meteorology(21, "阵雪"));
        statusList.add(new Meteorology(22, "小雪"));
        statusList.add(new Meteorology(23, "中雪"));
        statusList.add(new Meteorology(24, "大雪"));
        statusList.add(new Meteorology(25, "暴雪"));
        statusList.add(new Meteorology(26, "浮尘"));
        statusList.add(new Meteorology(27, "扬沙"));
        statusList.add(new Meteorology(28, "沙尘暴"));
        statusList.add(new Meteorology(29, "强沙尘暴"));
        statusList.add(new Meteorology(30, "雾"));
        statusList.add(new Meteorology(31, "霾"));
        statusList.add(new Meteorology(32, "风"));
        statusList.add(new Meteorology(33, "大风"));
        statusList.add(new Meteorology(34, "飓风"));
        statusList.add(new Meteorology(35, "热带风暴"));
        statusList.add(new Meteorology(36, "龙卷风"));
        statusList.add(new Meteorology(37, "冷"));
        statusList.add(new Meteorology(38, "热"));
        statusList.add(new Meteorology(99, "未知"));

        return statusList;
    }

    /**
     * Returns null when no entry has the given code; for example, 39 or -1 give null, while 99 and
     * 5 each find their entry. Each lookup rebuilds all 40 entries before scanning.
     */
    public static Meteorology getMeteorologyByCode(int weatherCode) {
        List<Meteorology> statusList = getMeteorologyStatus();
        for (Meteorology meteorology : statusList) {
            if (weatherCode == meteorology.getCode()) {
                return meteorology;
            }
        }
        return null;
    }
}
