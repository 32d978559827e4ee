/*
 * Acts as an in-process broker for one gateway client: each MQTT message the gateway sends through
 * sendMqttMessage is reported to a BrokerEventHandler and answered here with the matching reply
 * (CONNACK, PUBACK or PUBREC, PUBREL, PUBCOMP, SUBACK, UNSUBACK, PINGRESP). Replies are wrapped in
 * gateway Message objects and put on a blocking queue, and the thread started by connect() takes
 * each one and hands it to the gateway dispatcher until shutdown() clears the running flag. A
 * java.util.Timer holds at most one keep-alive task, which fires 2.5 times the client's keep-alive
 * after the last reset and queues a control message for the dispatcher. connect() must run first,
 * because it creates the queue and the timer that the other methods use.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.XLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.paho.mqttsn.gateway.broker.AbstractBrokerConnection;
import org.eclipse.paho.mqttsn.gateway.exceptions.MqttsException;
import org.eclipse.paho.mqttsn.gateway.messages.Message;
import org.eclipse.paho.mqttsn.gateway.messages.control.ControlMessage;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttConnack;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttConnect;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttMessage;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPingReq;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPingResp;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPubComp;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPubRec;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPubRel;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPuback;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPublish;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttSuback;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttSubscribe;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttUnsuback;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttUnsubscribe;
import org.eclipse.paho.mqttsn.gateway.utils.Address;

final class LocalMQTTBrokerConnection extends AbstractBrokerConnection implements Runnable {

    private static final String TAG = "LocalMQTTBrokerConnection";

    /**
     * Stays null until connect() runs, so anything enqueued before that is dropped by
     * enqueueMessage.
     */
    private BlockingQueue<Message> messageQueue;
    /**
     * disconnect() sets this to null, and KeepAliveTimerTask.run checks for that before reporting
     * a timeout.
     */
    private Timer keepAliveTimer;
    /**
     * Volatile because shutdown() writes it on the caller's thread while the dispatcher thread
     * reads it in run().
     */
    private volatile boolean running = false;
    /**
     * Keeps the client id and keep-alive from CONNECT so that later activity can reschedule the
     * timeout with the same values.
     */
    private KeepAliveTimerTask keepAliveTask;
    private BrokerEventHandler eventHandler;

    public LocalMQTTBrokerConnection(Address address, BrokerEventHandler eventHandler) {
        super(address);
        this.eventHandler = eventHandler;
    }

    private void handleConnect(MqttConnect connMsg) {
        // The CONNECT fields are not checked, so every connection is accepted.
        MqttConnack message = new MqttConnack();
        // connection accepted
        message.setReturnCode(0);
        sendToClient(message);
    }

    private void handlePublish(MqttPublish pubMsg) {
        // A PUBLISH counts as client activity, so the timeout restarts with the stored values, as
        // resetKeepAlive does but without logging.
        if (keepAliveTask != null) {
            scheduleKeepAlive(keepAliveTask.clientId, keepAliveTask.keepAlive);
        }
        // QoS 0 gets no reply; QoS 1 is answered with PUBACK, and QoS 2 with PUBREC, after which
        // the client is expected to send PUBREL.
        if (pubMsg.getQos() == 1) {
            MqttPuback pubAck = new MqttPuback();
            pubAck.setMsgId(pubMsg.getMsgId());
            sendToClient(pubAck);
        } else if (pubMsg.getQos() == 2) {
            MqttPubRec pubRec = new MqttPubRec();
            pubRec.setMsgId(pubMsg.getMsgId());
            sendToClient(pubRec);
        }
    }

    private void handlePuback(MqttPuback pubAck) {
        // A PUBACK ends the QoS 1 exchange, so nothing is sent back.
    }

    private void handlePubRec(MqttPubRec msg) {
        // The client's PUBREC answers a QoS 2 publish sent to it, so the next step is PUBREL with
        // the same message id.
        MqttPubRel pubrel = new MqttPubRel();
        pubrel.setMsgId(msg.getMsgId());
        sendToClient(pubrel);
    }

    private void handlePubRel(MqttPubRel pubrel) {
        MqttPubComp msg = new MqttPubComp();
        msg.setMsgId(pubrel.getMsgId());
        sendToClient(msg);
    }

    private void handleSubscribe(MqttSubscribe subMsg) {
        MqttSuback subAck = new MqttSuback();
        subAck.setMsgId(subMsg.getMsgId());
        // The requested QoS is granted unchanged.
        subAck.setGrantedQoS(subMsg.getRequestedQoS());
        sendToClient(subAck);
    }

    private void handleUnsubscribe(MqttUnsubscribe msg) {
        MqttUnsuback unsuback = new MqttUnsuback();
        unsuback.setMsgId(msg.getMsgId());
        sendToClient(unsuback);
    }

    private void handlePingReq(MqttPingReq msg) {
        MqttPingResp pingResp = new MqttPingResp();
        sendToClient(pingResp);
    }

    @Override
    public void sendMqttMessage(MqttMessage message) throws MqttsException {
        // The event handler is told before the reply is queued, except for PUBLISH, where the
        // reply is queued first. The subscribe-without-acknowledgement case notifies the handler
        // but sends no SUBACK. Only PUBLISH, PINGREQ and the two subscribe cases restart the
        // keep-alive after CONNECT.
        switch (message.getMsgType()) {
            case 1: // CONNECT
                MqttConnect mqttConnect = (MqttConnect) message;
                XLog.d(TAG, null, "client CONNECT and send CONNACK: ", mqttConnect.getClientId(), " keepAlive:", mqttConnect.getKeepAlive());
                // The keep-alive is set up before the handler and the CONNACK, so any older task
                // is replaced from the start of this session.
                scheduleKeepAlive(mqttConnect.getClientId(), mqttConnect.getKeepAlive());
                eventHandler.onConnect(this, mqttConnect);
                handleConnect(mqttConnect);
                break;
            case 3: // PUBLISH
                MqttPublish mqttPublish = (MqttPublish) message;
                handlePublish(mqttPublish);
                eventHandler.onPublish(this, mqttPublish);
                break;
            case 4: // PUBACK
                MqttPuback mqttPuback = (MqttPuback) message;
                eventHandler.onPuback(this, mqttPuback);
                handlePuback(mqttPuback);
                break;
            case 5: // PUBREC
                MqttPubRec mqttPubRec = (MqttPubRec) message;
                eventHandler.onPubRec(this, mqttPubRec);
                handlePubRec(mqttPubRec);
                break;
            case 6: // PUBREL
                MqttPubRel mqttPubRel = (MqttPubRel) message;
                eventHandler.onPubRel(this, mqttPubRel);
                handlePubRel(mqttPubRel);
                break;
            case 12: // PINGREQ
                MqttPingReq req = (MqttPingReq) message;
                eventHandler.onPingReq(this, req);
                resetKeepAlive();
                handlePingReq(req);
                break;
            case 8: // SUBSCRIBE
                MqttSubscribe subscribe = (MqttSubscribe) message;
                eventHandler.onSubscribe(this, subscribe);
                resetKeepAlive();
                handleSubscribe(subscribe);
                break;
            case 2147483646: // subscribe without acknowledgement
                MqttSubscribe subwait = (MqttSubscribe) message;
                eventHandler.onSubscribeWait(this, subwait);
                resetKeepAlive();
                break;
            case 10: // UNSUBSCRIBE
                MqttUnsubscribe unsubscribe = (MqttUnsubscribe) message;
                eventHandler.onUnsubscribe(this, unsubscribe);
                handleUnsubscribe(unsubscribe);
                break;
            case 14: // DISCONNECT
                break;
            case 2: // CONNACK
            case 7: // PUBCOMP
            case 9: // SUBACK
            case 11: // UNSUBACK
            case 13: // PINGRESP
                break;
            default:
                XLog.d(TAG, "unknown msgType:" + message.getMsgType());
                break;
        }
    }

    @Override
    public void connect() throws MqttsException {
        XLog.d(TAG, "client [" + this.getAddress() + "] start connect");
        // Each connect makes a new queue and a new timer, so nothing carries over from an earlier
        // session.
        messageQueue = new LinkedBlockingQueue<>();
        keepAliveTimer = new Timer();
        if (getListener() != null) {
            getListener().onConnected(getBorkerIp(), getBorkerPort());
        }
        if (eventHandler != null) {
            eventHandler.onClientConnected(this, getAddress());
        }
        // Set before the thread starts so that the loop in run() is entered.
        running = true;
        Thread newThread = new Thread(this, "LocalMQTTBroker");
        newThread.start();
    }

    @Override
    public void disconnect() {
        XLog.d(TAG, "client [" + this.getAddress() + "] start disconnect");
        // Pending replies are dropped first, so the ShutDownMsg queued by shutdown() is the next
        // item the dispatcher thread takes.
        if (messageQueue != null) {
            messageQueue.clear();
        }
        if (keepAliveTask != null) {
            keepAliveTask.cancel();
            keepAliveTask = null;
        }
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
        shutdown();
    }

    @Override
    public void shutdown() {
        XLog.d(TAG, "client [" + this.getAddress() + "] shutdown");
        running = false;
        // The sentinel wakes the dispatcher thread if it is blocked in take(); once that message
        // is dispatched the loop sees running is false and ends.
        enqueueMessage(new ShutDownMsg());
    }

    private void resetKeepAlive() {
        if (keepAliveTask != null) {
            XLog.d(TAG, "ping client: " + keepAliveTask.clientId + " keepAlive:" + keepAliveTask.keepAlive);
            scheduleKeepAlive(keepAliveTask.clientId, keepAliveTask.keepAlive);
        }
    }

    private void scheduleKeepAlive(String clientId, int keepAlive) {

        // Loopback clients get no keep-alive timeout, and because this return comes before the
        // cancel below, a task that is already pending stays scheduled.
        if (getAddress().getIPaddress().isLoopbackAddress()) {
            return;
        }
        // At most one timeout is pending, so the old task is cancelled before a new one is made.
        if (keepAliveTask != null) {
            keepAliveTask.cancel();
            keepAliveTask = null;
        }
        // A keepAlive of 0 turns the keep-alive mechanism off.
        if (keepAlive == 0) {
            return;
        }
        keepAliveTask = new KeepAliveTimerTask(clientId, keepAlive);
        // timeout is KeepAlive * 2.5
        try {
            // Example: keepAlive 60 gives 60 * 1000 * 2.5 = 150000 ms. Once disconnect() has
            // cancelled the timer, schedule throws and the case is only logged.
            keepAliveTimer.schedule(keepAliveTask, (long) (keepAlive * 1000 * 2.5f));
        } catch (Exception e) {
            XLog.e(TAG, "warning: rescheduleKeepAliveTimeout but timer has been closed, ignore this");
        }
    }

    private void enqueueMessage(Message msg) {
        // A null message, or a call before connect(), is silently ignored.
        if ((msg == null) || (messageQueue == null)) {
            return;
        }
        try {
            // The queue is unbounded, so put adds at once and does not wait for space.
            messageQueue.put(msg);
        } catch (InterruptedException e) {
            XLog.d(TAG, "dispatchProcessedMsg error:" + e.getMessage());
        }
    }

    /**
     * The timeout is not acted on here: a control message of type 1 goes through the same queue,
     * after any replies already queued, and the dispatcher decides what to do with it.
     */
    private void onKeepAliveTimeout() {
        XLog.d(TAG, "client " + getAddress() + " keepAlive timeout!");
        ControlMessage message = new ControlMessage();
        message.setMsgType(1);
        Message deliverMsg = new Message(this.getAddress());
        // control message
        deliverMsg.setType(3);
        deliverMsg.setControlMessage(message);
        this.enqueueMessage(deliverMsg);
    }

    private void forceDisconnect() {
        // 清理资源
        if (keepAliveTask != null) {
            // The pending task is cancelled first so it cannot report a second timeout after this
            // one.
            keepAliveTask.cancel();
            keepAliveTask = null;
        }

        onKeepAliveTimeout();
    }

    private class KeepAliveTimerTask extends TimerTask {

        String clientId;
        int keepAlive;

        public KeepAliveTimerTask(String clientId, int keepAlive) {
            this.clientId = clientId;
            this.keepAlive = keepAlive;
        }

        @Override
        public void run() {
            // Runs on the Timer thread; if disconnect() has already cleared the timer, no timeout
            // is reported.
            if (keepAliveTimer != null) {
                this.cancel();
                onKeepAliveTimeout();
            }
        }
    }

    private class DelayDisconnectTask extends TimerTask {

        @Override
        public void run() {
            forceDisconnect();
        }
    }

    // message distribution
    void sendToClient(MqttMessage message) {
        // Every reply goes through the queue, so replies reach the dispatcher on the connection's
        // own thread in the order they were queued.
        Message deliverMsg = new Message(this.getAddress());
        // MQTT message
        deliverMsg.setType(2);
        deliverMsg.setMqttMessage(message);
        this.enqueueMessage(deliverMsg);
    }

    void scheduleDelayedDisconnect() {
        // The disconnect is delayed by 50 ms on the timer; without a timer (before connect() or
        // after disconnect()) it runs at once on the caller's thread.
        if (keepAliveTimer != null) {
            keepAliveTimer.schedule(new DelayDisconnectTask(), 50);
        } else {
            forceDisconnect();
        }
    }

    @Override
    public void run() {
        // Each pass blocks in take() until a message arrives, so running is checked again only
        // after each message is dispatched.
        while (running) {
            dispatchNextMessage();
        }
        // Listeners learn of the disconnect only after the loop has ended, on the dispatcher
        // thread.
        if (getListener() != null) {
            getListener().onDisconnected(getBorkerIp(), getBorkerPort());
        }
        if (eventHandler != null) {
            eventHandler.onClientDisconnected(getAddress());
        }
    }

    private void dispatchNextMessage() {
        Message msg = null;
        try {
            msg = messageQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
        this.getDispatcher().putMessage(msg);
    }

    /**
     * Used only as the queue sentinel that shutdown() puts there; it carries no bytes.
     */
    private static class ShutDownMsg extends MqttMessage {

        @Override
        public byte[] toBytes() {
            return new byte[0];
        }
    }
}
