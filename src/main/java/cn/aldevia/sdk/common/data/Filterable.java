/*
 * Predicate on a stored value that AbsManager's filter methods use to pick entries.
 */
package cn.aldevia.sdk.common.data;

public interface Filterable<V> {
    boolean isMatch(V value);
}
