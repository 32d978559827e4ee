/*
 * Predicate over cache values; isMatch says whether one value matches.
 */
package cn.aldevia.cache;

public interface Filterable<T> {

    boolean isMatch(T value);
}
