/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.mqtt;

public class MqttPingResp extends MqttMessage {

    public MqttPingResp() {
        setMsgType(13);
    }
}
