/*
 * Contract for setting the single listener of type OnLoadMoreListener.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

public interface LoadMoreListenerImp {
    void setOnLoadMoreListener(OnLoadMoreListener listener);
}
