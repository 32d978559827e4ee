/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.utils;

public class GatewayParameters {
    private final int gwId;
    private final int udpPort;
    private final GatewayAddress gatewayAddress;

    public GatewayParameters(int gwId, GatewayAddress gatewayAddress) {
        this.gwId = gwId;
        this.udpPort = gatewayAddress.getPort();
        this.gatewayAddress = gatewayAddress;
    }

    public int getGwId() {
        return gwId;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public GatewayAddress getGatewayAddress() {
        return gatewayAddress;
    }
}
