package cn.aldevia.smarthome_v2_android.ui.scene.model;

/** Weather quantities a scene can compare (with their field names) and the condition kinds shown for them. */
public class SHWeatherEnum {

    public enum WeatherIndex {
        PM25("pm25"), TEMP("temperature"), HUMIDITY("humidity"), PHENOMENON_CODE("phenomenon_code");

        private final String value;

        WeatherIndex(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum WeatherCondition {
        CONDITION_PM, TEMP_OUTSIDE, HUM_OUTSIDE, WEATHER_CONDITION
    }
}
