package cn.aldevia.sdk.core.advertiser;

import java.util.TimerTask;

/**
 * v6 search: on each run, while not paused, queues every device being searched for broadcasting.
 */
class RefreshQueueSearchTask extends TimerTask {

    private volatile boolean paused = false;

    void pause() {
        paused = true;
    }

    void resume() {
        paused = false;
    }

    @Override
    public void run() {
        if (paused) {
            return;
        }
        XLinkAdvertiser advertiser = XLinkAdvertiser.getInstance();
        synchronized (advertiser.mPro6SearchProducts) {
            synchronized (advertiser.mPro6BroadcastQueue) {
                advertiser.mPro6BroadcastQueue.addAll(advertiser.mPro6SearchProducts.values());
            }
        }
    }
}
