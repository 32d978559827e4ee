/*
 * Contract for setting one drag listener and one swipe listener.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

public interface DraggableListenerImp {
    void setOnItemDragListener(OnItemDragListener listener);

    void setOnItemSwipeListener(OnItemSwipeListener listener);
}
