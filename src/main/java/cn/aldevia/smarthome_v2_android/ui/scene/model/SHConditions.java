/*
 * Holds a scene's limit lists: time ranges, device conditions and weather conditions. Each list
 * starts as an empty ArrayList, so callers can add to it without a null check. The setters store
 * whatever list they receive, null included, and the getters return the live list, so changes made
 * through it alter this object.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The limits of a scene (time ranges, device states, weather), each list starting out empty. */
public class SHConditions implements Serializable {
    private List<SHSceneTime> sceneTimes = new ArrayList<>();
    private List<SHDeviceCondition> deviceConditions = new ArrayList<>();
    private List<SHWeather> weatherConditions = new ArrayList<>();

    public List<SHSceneTime> getSceneTimes() {
        return sceneTimes;
    }

    /**
     * Replaces the list outright; after setSceneTimes(null), getSceneTimes returns null.
     */
    public void setSceneTimes(List<SHSceneTime> sceneTimes) {
        this.sceneTimes = sceneTimes;
    }

    public List<SHDeviceCondition> getDeviceConditions() {
        return deviceConditions;
    }

    public void setDeviceConditions(List<SHDeviceCondition> deviceConditions) {
        this.deviceConditions = deviceConditions;
    }

    public List<SHWeather> getWeatherConditions() {
        return weatherConditions;
    }

    public void setWeatherConditions(List<SHWeather> weatherConditions) {
        this.weatherConditions = weatherConditions;
    }
}
