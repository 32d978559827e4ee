package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.data.AbsManager;


/** Clients connected to the local MQTT broker, keyed by their address info (ip:port). */
public class XLinkLocalClientManager extends AbsManager<String, LocalMqttClient> {
    private static final XLinkLocalClientManager INSTANCE = new XLinkLocalClientManager();

    public static XLinkLocalClientManager getInstance() {
        return INSTANCE;
    }

    private XLinkLocalClientManager() {
    }
}
