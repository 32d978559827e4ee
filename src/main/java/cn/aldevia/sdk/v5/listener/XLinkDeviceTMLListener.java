/*
 * Single callback for a device's thing-model attribute publish notification.
 */
package cn.aldevia.sdk.v5.listener;

import cn.aldevia.sdk.core.model.XLinkTMLNotify;
import cn.aldevia.sdk.v5.model.XDevice;

public interface XLinkDeviceTMLListener {
    void onDeviceAttributePublishNotify(XDevice device, XLinkTMLNotify notify);
}
