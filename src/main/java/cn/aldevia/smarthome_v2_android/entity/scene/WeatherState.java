/*
 * Wraps one SHWeather record plus a city name and turns them into display text for a weather scene
 * condition. Almost every accessor forwards to the wrapped record and falls back to null or an
 * empty string when the record is missing, so the object stays usable after setWeather(null).
 * getDesc builds the sentence from the city, getTypeName, a compare word and getValueDesc, which
 * in turn uses getValue and getUnit.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import cn.aldevia.smarthome_v2_android.ui.scene.model.Meteorology;
import cn.aldevia.smarthome_v2_android.ui.scene.model.MeteorologyModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeather;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeatherEnum;

import java.io.Serializable;

/**
 * Serializing this object also serializes the held SHWeather, which must itself be serializable.
 */
public class WeatherState implements Serializable {
    private SHWeather weather;
    private String city = "";

    public WeatherState() {
        // A fresh record here lets the setters below take effect; with the other constructor, a
        // null record turns every setter into a no-op.
        weather = new SHWeather();
    }

    public WeatherState(SHWeather weather) {
        this.weather = weather;
    }

    public String getId() {
        String id = null;
        if (weather != null) {
            id = weather.getWeatherThingId();
        }
        return id;
    }

    public String getTypeName() {
        String name = "";
        // Maps the four known indices to their labels; a null or any other index gives an empty
        // string.
        if (weather != null && weather.getWeatherIndex() != null) {
            switch (weather.getWeatherIndex()) {
                case PHENOMENON_CODE:
                    name = "天气";
                    break;
                case HUMIDITY:
                    name = "室外湿度";
                    break;
                case TEMP:
                    name = "室外温度";
                    break;
                case PM25:
                    name = "PM2.5浓度";
                    break;
            }
        }
        return name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getValue() {
        String value = "";
        if (weather != null) {
            value = weather.getValue();
        }
        return value;
    }

    public void setValue(String state) {
        if (weather != null) {
            weather.setValue(state);
        }
    }

    public String getValueDesc() {
        String desc = "";
        if (weather != null) {
            if (weather.getWeatherIndex() == SHWeatherEnum.WeatherIndex.PHENOMENON_CODE) {
                // For the weather phenomenon index, the value must be integer text, because
                // Integer.parseInt throws NumberFormatException otherwise; a code that is not
                // found gives an empty description.
                Meteorology meteorology = MeteorologyModel.getMeteorologyByCode(Integer.parseInt(weather.getValue()));
                if (meteorology != null) {
                    desc = meteorology.getValue();
                }
            } else {
                // Other indices show the raw value followed by its unit; for example, TEMP with
                // the value "25" gives "25°C".
                desc = getValue() + getUnit();
            }
        }
        return desc;
    }

    public String getCompareType() {
        String type = null;
        if (weather != null) {
            type = weather.getCompareType();
        }
        return type;
    }

    public void setCompareType(String compareType) {
        if (weather != null) {
            weather.setCompareType(compareType);
        }
    }

    public String getUnit() {
        String result = "";
        if (weather != null && weather.getWeatherIndex() != null) {
            // Phenomenon codes and unknown indices have no unit and return an empty string.
            switch (weather.getWeatherIndex()) {
                case HUMIDITY:
                    result = "%";
                    break;
                case TEMP:
                    result = "°C";
                    break;
                case PM25:
                    result = "ug/m3";
                    break;
            }
        }


        return result;
    }

    public String getDesc() {
        // A null city is treated as "", because new StringBuilder(null) throws
        // NullPointerException. Slashes are stripped before display.
        String cityName = city != null ? city : "";
        if (null != cityName) {
            cityName = cityName.replace("/", "");
        }
        // The text is the city, a space, then the type label; for example, the city "A/B" with
        // TEMP, ">" and "25" gives "AB 室外温度高于25°C".
        StringBuilder builder = new StringBuilder(cityName)
                .append(" ")
                .append(getTypeName());
        // With no compare type the value is left out entirely; an unrecognised operator adds no
        // word but the value is still appended.
        if (weather != null && weather.getCompareType() != null) {
            switch (weather.getCompareType()) {
                case ">":
                    builder.append("高于");
                    break;
                case ">=":
                    builder.append("大于等于");
                    break;
                case "<":
                    builder.append("低于");
                    break;
                case "<=":
                    builder.append("小于等于");
                    break;
                case "=":
                    builder.append("为");
                    break;
            }
            builder.append(getValueDesc());
        }
        return builder.toString();
    }

    public SHWeatherEnum.WeatherIndex getType() {
        SHWeatherEnum.WeatherIndex index = null;
        if (weather != null) {
            index = weather.getWeatherIndex();
        }
        return index;
    }

    public void setType(SHWeatherEnum.WeatherIndex type) {
        if (weather != null) {
            weather.setWeatherIndex(type);
            // type must be non-null here, because a switch on null throws NullPointerException
            // after the index has already been stored. Each index also sets its matching weather
            // condition; for example, HUMIDITY selects HUM_OUTSIDE.
            switch (type) {
                case PHENOMENON_CODE:
                    weather.setWeatherCondition(SHWeatherEnum.WeatherCondition.WEATHER_CONDITION);
                    break;
                case HUMIDITY:
                    weather.setWeatherCondition(SHWeatherEnum.WeatherCondition.HUM_OUTSIDE);
                    break;
                case TEMP:
                    weather.setWeatherCondition(SHWeatherEnum.WeatherCondition.TEMP_OUTSIDE);
                    break;
                case PM25:
                    weather.setWeatherCondition(SHWeatherEnum.WeatherCondition.CONDITION_PM);
                    break;

            }
        }
    }

    public String getCountryCode() {
        // Unlike getId and getCompareType, these code getters return an empty string rather than
        // null when no record is held.
        return weather != null ? weather.getCountryCode() : "";
    }

    public void setCountryCode(String countryCode) {
        if (weather != null) {
            weather.setCountryCode(countryCode);
        }
    }

    public String getProvinceCode() {
        return weather != null ? weather.getProvinceCode() : "";
    }

    public void setProvinceCode(String provinceCode) {
        if (weather != null) {
            weather.setProvinceCode(provinceCode);
        }
    }

    public String getCityCode() {
        return weather != null ? weather.getCityCode() : "";
    }

    public void setCityCode(String cityCode) {
        if (weather != null) {
            weather.setCityCode(cityCode);
        }
    }

    public String generateCompleteCityCode() {
        if (weather != null) {
            // Joins the three codes in country, province, city order with no separator; returns
            // null when no record is held.
            return weather.getCountryCode() + weather.getProvinceCode() + weather.getCityCode();
        }
        return null;
    }


    public SHWeather getWeather() {
        return weather;
    }

    public void setWeather(SHWeather weather) {
        this.weather = weather;
    }
}
