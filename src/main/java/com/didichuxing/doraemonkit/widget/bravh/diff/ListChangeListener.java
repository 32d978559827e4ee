/*
 * Callback that receives both the previous and the current list together.
 */
package com.didichuxing.doraemonkit.widget.bravh.diff;

import java.util.List;

public interface ListChangeListener<T> {
    void onCurrentListChanged(List<T> previousList, List<T> currentList);
}
