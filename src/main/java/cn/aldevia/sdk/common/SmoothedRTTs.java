package cn.aldevia.sdk.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Round-trip time tracker: resetTimer(id) starts a timing, markCurrentTime(id) ends it and folds the
 * sample into a smoothed RTT (RFC 6298 weights, 1/8).
 */
public class SmoothedRTTs {
    private final Map<Integer, Long> mStarts = new ConcurrentHashMap<>();
    private volatile int mSmoothed = -1;

    public int getRTT() {
        return mSmoothed;
    }

    public void resetTimer(int id) {
        mStarts.put(id, System.currentTimeMillis());
    }

    /** The sample in ms, or -1 when no timing was started for id. */
    public int markCurrentTime(int id) {
        Long start = mStarts.remove(id);
        if (start == null) {
            return -1;
        }
        int sample = (int) (System.currentTimeMillis() - start);
        mSmoothed = mSmoothed < 0 ? sample : (7 * mSmoothed + sample) / 8;
        return sample;
    }
}
