/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.control;

/** Gateway-internal control message; type 1 = keep-alive timeout of a client. */
public class ControlMessage {
    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
