/* Stand-in for BluetoothKit (com.inuker, JitPack only): what to search for and how long (LE scans in ms, repeated). */
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    final long leDuration;
    final int leTimes;
    final long classicDuration;

    private SearchRequest(long leDuration, int leTimes, long classicDuration) {
        this.leDuration = leDuration;
        this.leTimes = leTimes;
        this.classicDuration = classicDuration;
    }

    /** Total search time in ms. */
    public long getDuration() {
        return leDuration * Math.max(1, leTimes) + classicDuration;
    }

    public static class Builder {
        private long leDuration;
        private int leTimes = 1;
        private long classicDuration;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            leDuration = duration;
            leTimes = times;
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            classicDuration = duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(leDuration, leTimes, classicDuration);
        }
    }
}
