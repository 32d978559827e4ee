/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.utils;

import java.net.InetAddress;

/** Address the gateway itself listens on. */
public class GatewayAddress extends Address {
    public GatewayAddress(InetAddress ipAddress, int port) {
        super(ipAddress, port);
    }
}
