/*
 * Abstract MqttPingSender that runs Paho keep-alive pings on a java.util.Timer and leaves
 * reporting to three subclass hooks. setClientComms must come before startPinging, which schedules
 * the first PingTask after the keep-alive interval; later pings come through schedulePingIn. Each
 * task calls onPingRequest, then asks ClientComms to check activity and routes the result to
 * onPingAcknowledged or onPingFailure.
 */
package cn.aldevia.sdk.core.java.mqtt;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public abstract class PahoMqttPingSender implements MqttPingSender{
    private static final String TAG = "PahoMqttPingSender";
    private ClientComms clientComms;
    private Timer pingTimer;

    public void setClientComms(ClientComms clientComms) {
        // Null is rejected here because every ping task dereferences clientComms.
        if (clientComms == null) {
            throw new IllegalArgumentException("ClientComms cannot be null.");
        }
        this.clientComms = clientComms;
    }

    public void startPinging() {
        // A new Timer on each start, because a cancelled Timer cannot schedule tasks again.
        pingTimer = new Timer();
        pingTimer.schedule(new PingTask(), clientComms.getKeepAlive());
    }

    public void cancelPing() {
        if(pingTimer != null){
            pingTimer.cancel();
        }
    }

    public void schedulePingIn(long delayInMilliseconds) {
        // Uses the timer created by startPinging; after cancelPing the Timer rejects new tasks
        // with IllegalStateException.
        pingTimer.schedule(new PingTask(), delayInMilliseconds);
    }

    public abstract void onPingAcknowledged();

    public abstract void onPingFailure(Throwable t);

    public abstract void onPingRequest();

    private class PingTask extends TimerTask {

        @Override
        public void run() {
            onPingRequest();
            clientComms.checkForActivity(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    onPingAcknowledged();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    onPingFailure(exception);
                }
            });
        }
    }
}
