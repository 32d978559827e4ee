package cn.aldevia.smarthome_v2_android.event;

/** Temperature / humidity of the home's air sensor for the home page header; null when unknown. */
public class SendAirDataEvent {
    public String temperature;
    public String humidity;
}
