// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): a message made of frames, and the codec (MessageSource)
// that turns received notification bytes into messages: each frame is one message here.
package com.aliyun.iot.breeze.fragment;

import com.aliyun.iot.breeze.util.PayloadListener;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Each notification is taken as one message here, while the Breeze SDK joins frames by message id
 * and index. A multi-frame message therefore reaches the listeners as separate one-frame messages.
 */
public class BreezeMessage {
    private final List<BreezePdu> pdus;

    public BreezeMessage(List<BreezePdu> pdus) {
        this.pdus = pdus;
    }

    public List<BreezePdu> getPdus() {
        return pdus;
    }

    public BreezePdu getFirstPdu() {
        return pdus.get(0);
    }

    public byte[] getPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BreezePdu pdu : pdus) {
            byte[] p = pdu.getPayload();
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    public static class MessageSource {
        public interface MessageListener {
            void onMessage(BreezeMessage message);
        }

        private MessageListener messageListener;
        private PayloadListener payloadListener;

        public void setMessageListener(MessageListener listener) {
            this.messageListener = listener;
        }

        public void setPayloadListener(PayloadListener listener) {
            this.payloadListener = listener;
        }

        public void onDataReceived(byte[] bytes) {
            BreezeMessage message = new BreezeMessage(Collections.singletonList(BreezePdu.parse(bytes)));
            if (payloadListener != null) {
                payloadListener.onPayload(message.getFirstPdu().getCmdType(), message.getPayload());
            }
            if (messageListener != null) {
                messageListener.onMessage(message);
            }
        }
    }
}
