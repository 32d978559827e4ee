package cn.aldevia.sdk.common.data;

/** Returns true to stop the traversal. */
public interface TraversalAction<K, V> {
    boolean doAction(K key, V value);
}
