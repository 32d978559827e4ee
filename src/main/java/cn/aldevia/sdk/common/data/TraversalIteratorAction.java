package cn.aldevia.sdk.common.data;

import java.util.Iterator;
import java.util.Map;

/** Returns true to stop the traversal; may remove the current entry through the iterator. */
public interface TraversalIteratorAction<K, V> {
    boolean doAction(Iterator<Map.Entry<K, V>> iterator, K key, V value);
}
