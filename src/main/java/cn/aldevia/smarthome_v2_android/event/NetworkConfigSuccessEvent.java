package cn.aldevia.smarthome_v2_android.event;

/** A device finished its Wi-Fi network configuration. */
public class NetworkConfigSuccessEvent {
}
