/*
 * Pools reusable sets of keys: obtain takes a record from a shared queue or makes a new one, and
 * recycle clears a record and returns it to the queue while the queue holds fewer than 100.
 */
package cn.aldevia.cache;

import androidx.collection.ArraySet;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

final class CacheRecord<T> {

    private static final int MAX_CACHE_LENGTH = 100;
    /**
     * Shared by all instances and guarded by the class lock, since both static methods are
     * synchronized.
     */
    private static final Queue<CacheRecord> CACHE_QUEUE = new LinkedList<>();

    private final Set<T> recordSet;

    private CacheRecord() {
        recordSet = new ArraySet<>(16);
    }

    synchronized static CacheRecord obtain() {
        if (CACHE_QUEUE.size() > 0) {
            return CACHE_QUEUE.poll();
        }
        return new CacheRecord();
    }

    synchronized static void recycle(CacheRecord record) {
        record.recordSet.clear();
        if (CACHE_QUEUE.size() < MAX_CACHE_LENGTH) {
            CACHE_QUEUE.add(record);
        }
    }

    boolean containRecord(T key) {
        return recordSet.contains(key);
    }

    void addRecord(T key) {
        recordSet.add(key);
    }

    Collection<T> getRecords() {
        // The live set, not a copy, so callers read it before recycling the record.
        return recordSet;
    }
}
