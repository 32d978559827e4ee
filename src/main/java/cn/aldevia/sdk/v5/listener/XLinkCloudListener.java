/*
 * Callback pair: cloud link state changes and cloud event notices, both required of implementers.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.model.EventNotify;

public interface XLinkCloudListener {
    void onCloudStateChanged(CloudConnectionState state);

    void onEventNotify(EventNotify eventNotify);
}
