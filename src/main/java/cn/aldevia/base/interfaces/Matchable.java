/*
 * Tests whether a Context subtype and optional extra arguments match some condition.
 */
package cn.aldevia.base.interfaces;

import android.content.Context;

public interface Matchable<T extends Context> {
    boolean isMatch(T context, Object... params);
}
