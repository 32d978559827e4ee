/*
 * Single callback receiving a gateway, its pass-through list and an int origin.
 */
package cn.aldevia.sdk.v5.listener;

import java.util.List;

import cn.aldevia.sdk.core.model.XLinkPassThrough;
import cn.aldevia.sdk.v5.model.XDevice;

public interface XLinkPassthroughListener {
    void onPassthroughListener(XDevice gateway, List<XLinkPassThrough> passThroughs, int from);
}
