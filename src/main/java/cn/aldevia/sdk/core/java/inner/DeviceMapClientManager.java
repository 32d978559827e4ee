package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.data.AbsManager;

/**
 * Which local MQTT client (by its address) each LAN device (by its device tag) is connected through.
 */
public class DeviceMapClientManager extends AbsManager<String, String> {
    private static final DeviceMapClientManager INSTANCE = new DeviceMapClientManager();

    public static DeviceMapClientManager getInstance() {
        return INSTANCE;
    }

    private DeviceMapClientManager() {
    }
}
