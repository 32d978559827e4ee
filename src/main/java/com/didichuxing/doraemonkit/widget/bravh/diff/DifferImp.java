/*
 * Contract for registering a ListChangeListener typed to the same element type.
 */
package com.didichuxing.doraemonkit.widget.bravh.diff;

public interface DifferImp<T> {
    void addListListener(ListChangeListener<T> listener);
}
