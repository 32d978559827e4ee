/*
 * Timer task that, on each run, adds a fixed list of pid-only DeviceKeys to the advertiser's
 * broadcast queue. A version 2 task holds caller pids; a version 1 task holds only the v5 sentinel
 * pid. XLinkAdvertiser relies on equality and hashCode to count registrations: version 1 tasks
 * match on interval alone, version 2 tasks on interval and pids.
 */
package cn.aldevia.sdk.core.advertiser;

import cn.aldevia.sdk.common.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

class RefreshQueueScanTask extends TimerTask {

    private Collection<String> pids;

    private Collection<DeviceKey> deviceKeys;

    private int interval;

    private int protocolVersion = 0;

    private int pidHashSum = 0;

    static RefreshQueueScanTask createForPids(int interval, Collection<String> pids) {
        return new RefreshQueueScanTask(interval, 2, pids);
    }

    static RefreshQueueScanTask createForV5(int interval) {
        return new RefreshQueueScanTask(interval);
    }

    private RefreshQueueScanTask(int interval, int protocolVersion, Collection<String> pids) {
        this.interval = interval;
        this.pids = pids;
        this.protocolVersion = protocolVersion;
        deviceKeys = new ArrayList<>(pids.size());
        // Null pids add neither a key nor a hash term, yet still count in pids.size() when tasks
        // are compared.
        for (String pid : pids) {
            if (pid != null) {
                // An order-independent sum that wraps on overflow, so [a, b] and [b, a] hash
                // alike.
                pidHashSum += pid.hashCode();
                deviceKeys.add(new DeviceKey(null, pid));
            }
        }
    }

    private RefreshQueueScanTask(int interval) {
        this(interval, 1, XLinkAdvertiser.PIDS_FOR_V5);
    }

    @Override
    public void run() {
        // Same monitor that XLinkAdvertiser holds when it adds to or clears this queue.
        synchronized (XLinkAdvertiser.getInstance().mPro6BroadcastQueue) {
            XLinkAdvertiser.getInstance().mPro6BroadcastQueue.addAll(deviceKeys);
        }
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public boolean equals(int interval, Collection<String> pids) {
        if (protocolVersion == 1) {
            return interval == this.interval;
        }
        if (interval == this.interval) {
            // A null list matches any version 2 task with this interval.
            if (pids == null) {
                return true;
            }
            // Lists are compared element by element in iteration order, so [a, b] does not match
            // [b, a].
            if (pids.size() == this.pids.size()) {
                Iterator<String> iterator1 = pids.iterator();
                Iterator<String> iterator2 = this.pids.iterator();
                while (iterator1.hasNext()) {
                    if (!StringUtil.equals(iterator1.next(), iterator2.next())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (protocolVersion == 1) {
            return interval;
        }
        return pidHashSum + interval;
    }

    @Override
    public boolean equals(Object o) {
        if (RefreshQueueScanTask.class.isInstance(o)) {
            RefreshQueueScanTask t = (RefreshQueueScanTask) o;
            return equals(t.interval, t.pids);
        }
        return false;
    }

}
