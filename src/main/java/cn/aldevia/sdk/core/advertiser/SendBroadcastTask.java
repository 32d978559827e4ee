package cn.aldevia.sdk.core.advertiser;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Drains the advertiser's broadcast queue on each run and sends one scan broadcast per queued key.
 */
class SendBroadcastTask extends TimerTask {

    @Override
    public void run() {
        XLinkAdvertiser advertiser = XLinkAdvertiser.getInstance();
        List<DeviceKey> keys;
        synchronized (advertiser.mPro6BroadcastQueue) {
            keys = new ArrayList<>(advertiser.mPro6BroadcastQueue);
            advertiser.mPro6BroadcastQueue.clear();
        }
        for (DeviceKey key : keys) {
            advertiser.broadcastScan(key.mac, key.pid);
        }
    }
}
