/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.mqtt;

public class MqttConnack extends MqttMessage {
    private int returnCode;

    public MqttConnack() {
        setMsgType(2);
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }
}
