/*
 * Holds an automatic scene's trigger lists: timers, device triggers and weather triggers. The
 * lists begin empty, so items can be added at once. The setters replace a list outright and accept
 * null, and the getters return the live list rather than a copy.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The triggers of an automatic scene (timers, device states, weather), each list starting out empty. */
public class SHTriggers implements Serializable {
    private List<SHSceneTime> sceneTimes = new ArrayList<>();
    private List<SHDeviceTrigger> deviceTrigger = new ArrayList<>();
    private List<SHWeather> weatherTriggers = new ArrayList<>();

    public List<SHSceneTime> getSceneTimes() {
        return sceneTimes;
    }

    public void setSceneTimes(List<SHSceneTime> sceneTimes) {
        this.sceneTimes = sceneTimes;
    }

    /**
     * Despite the singular name, this returns the whole list of device triggers.
     */
    public List<SHDeviceTrigger> getDeviceTrigger() {
        return deviceTrigger;
    }

    public void setDeviceTrigger(List<SHDeviceTrigger> deviceTrigger) {
        this.deviceTrigger = deviceTrigger;
    }

    public List<SHWeather> getWeatherTriggers() {
        return weatherTriggers;
    }

    public void setWeatherTriggers(List<SHWeather> weatherTriggers) {
        this.weatherTriggers = weatherTriggers;
    }
}
