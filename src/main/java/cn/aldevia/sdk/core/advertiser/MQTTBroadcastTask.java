package cn.aldevia.sdk.core.advertiser;

import java.util.TimerTask;

/**
 * v5: queues the MQTT-SN advertise placeholder so the next send run broadcasts a gateway ADVERTISE.
 */
class MQTTBroadcastTask extends TimerTask {

    @Override
    public void run() {
        XLinkAdvertiser advertiser = XLinkAdvertiser.getInstance();
        synchronized (advertiser.mPro6BroadcastQueue) {
            advertiser.mPro6BroadcastQueue.add(XLinkAdvertiser.DEVICE_HOLDER_FOR_V5);
        }
    }
}
