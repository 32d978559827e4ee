/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.exceptions;

public class MqttsException extends Exception {
    public MqttsException(String message) {
        super(message);
    }
}
