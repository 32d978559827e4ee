/*
 * Builds the default list of weather options, each pairing a type constant with an icon and a name
 * resource.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherIcon {
    //1:pm2.5 2:气温 3:湿度 4:天气
    public static final int WEATHER_PM25 = 1;
    public static final int WEATHER_TEMP = 2;
    public static final int WEATHER_HUM = 3;
    public static final int WEATHER_PHENOMENON = 4;

    public int type;
    public int iconRes;
    public int nameRes;

    public static List<WeatherIcon> getDefaultWeatherIconList() {
        // The three arrays are parallel: index i of each describes one entry, so they must stay
        // equal in length and order; the loop runs to iconRes.length, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        int[] types = new int[]{WEATHER_PM25, WEATHER_TEMP, WEATHER_HUM, WEATHER_PHENOMENON};
        // The fourth icon is looked up by name at run time through SmartHomeUtil.getDrawableResId
        // rather than referenced through R.
        int[] iconRes = new int[]{R.drawable.ic_weather_pm25, R.drawable.ic_weather_out_door_temp, R.drawable.ic_weather_out_door_hum, SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_TRIGGER_WEATHER_METE")};
        int[] nameRes = new int[]{R.string.pm25, R.string.out_door_temp, R.string.out_door_hum, R.string.mete};
        List<WeatherIcon> weatherIconList = new ArrayList<>(iconRes.length);

        for (int index = 0; index < iconRes.length; index++) {
            WeatherIcon weatherIcon = new WeatherIcon();
            weatherIcon.type = types[index];
            weatherIcon.iconRes = iconRes[index];
            weatherIcon.nameRes = nameRes[index];
            weatherIconList.add(weatherIcon);
        }

        return weatherIconList;
    }
}
