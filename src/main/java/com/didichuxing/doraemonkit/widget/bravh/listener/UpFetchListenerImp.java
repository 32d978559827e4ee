/*
 * Contract for setting the single listener of type OnUpFetchListener.
 */
package com.didichuxing.doraemonkit.widget.bravh.listener;

public interface UpFetchListenerImp {
    void setOnUpFetchListener(OnUpFetchListener listener);
}
