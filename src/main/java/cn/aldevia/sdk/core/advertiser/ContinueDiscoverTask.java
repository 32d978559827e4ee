package cn.aldevia.sdk.core.advertiser;

import java.util.TimerTask;

/**
 * Resumes the paused v6 search once the pause set by pauseDiscoverDevices has run out.
 */
class ContinueDiscoverTask extends TimerTask {

    @Override
    public void run() {
        XLinkAdvertiser.getInstance().continueDiscoverDevices();
    }
}
