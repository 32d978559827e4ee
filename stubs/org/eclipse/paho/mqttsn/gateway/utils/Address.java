/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.utils;

import java.net.InetAddress;

/** UDP address of one MQTT-SN client. */
public class Address {
    private final InetAddress ipAddress;
    private final int port;

    public Address(InetAddress ipAddress, int port) {
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public InetAddress getIPaddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    /** "ip:port", the key the broker stores clients under. */
    public String getIpAddressInfo() {
        return ipAddress.getHostAddress() + ":" + port;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Address && getIpAddressInfo().equals(((Address) o).getIpAddressInfo());
    }

    @Override
    public int hashCode() {
        return getIpAddressInfo().hashCode();
    }

    @Override
    public String toString() {
        return getIpAddressInfo();
    }
}
