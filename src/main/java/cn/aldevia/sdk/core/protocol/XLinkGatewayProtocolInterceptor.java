/*
 * Extends the direct-device interceptor for gateways by adding three cloud topics and a second
 * session range, tagged 2, of "$xlink/gateway" templates. The choice depends on whether the device
 * tag names a gateway (type 1) or a sub-device (type 2), and on the gateway's communication
 * support flag. A gateway with flag 1 gets both session ranges. A sub-device whose gateway has
 * flag 1 gets no session ranges at all. Any other case keeps the parent's single range.
 */
package cn.aldevia.sdk.core.protocol;

import cn.aldevia.sdk.core.java.inner.GatewayCoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;

import org.jetbrains.annotations.NotNull;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 协议定制拦截类 网关设备版本实现
 * @hide
 */
public class XLinkGatewayProtocolInterceptor extends XLinkCoreProtocolInterceptor {

    /**
     * Uses ids 0 to 6, which overlap the parent's session ids 1 to 6, but the map is returned as a
     * separate range entry, so the two tables are never merged.
     */
    private final Map<Integer, String> gatewaySessionTopicsMap = new HashMap<>();

    public XLinkGatewayProtocolInterceptor() {
        gatewaySessionTopicsMap.put(0, "$xlink/gateway/{session_id}/module");
        gatewaySessionTopicsMap.put(1, "$xlink/gateway/session/{session_id}/result");
        gatewaySessionTopicsMap.put(2, "$xlink/gateway/{session_id}/event");
        gatewaySessionTopicsMap.put(3, "$xlink/gateway/{session_id}/subdevice");
        gatewaySessionTopicsMap.put(4, "$xlink/gateway/{session_id}/subdevice/operation");
        gatewaySessionTopicsMap.put(5, "$xlink/gateway/{session_id}/subdevice/operation/result");
        gatewaySessionTopicsMap.put(6, "$xlink/gateway/{session_id}/subdevice/sync");
    }


    @NotNull
    @Override
    public Set<String> getPresubscribedCloudTopics() {
        // The parent returns its own stored set, so these three topics are added to that same set.
        // Being a HashSet, it does not duplicate them on repeated calls.
        final Set<String> topics = super.getPresubscribedCloudTopics();
        topics.add("$q/{device_id}");
        topics.add("$s/{device_id}");
        topics.add("$r/{device_id}");
        return topics;
    }

    @NotNull
    @Override
    public List<Map.Entry<Byte, Map<Integer, String>>> getPresubscribedSessionTopicsRanges(@NotNull String devTag) {
        // The parent builds a new list on each call, so appending here does not affect other
        // calls.
        List<Map.Entry<Byte, Map<Integer, String>>> topicMaps = super.getPresubscribedSessionTopicsRanges(devTag);
        int deviceTypeByDevTag = GatewayCoreDeviceHelper.getDeviceTypeByDevTag(devTag);
        // 1: 网关设备, 2: 子设备
        if (deviceTypeByDevTag == 1) {
            XLinkCoreDevice coreDeviceByDeviceTag = XLinkCoreDeviceManager.getInstance().getCoreDeviceByDeviceTag(devTag);
            // If no device is found, null is handed to the helper. Only a flag value of 1 adds the
            // gateway range.
            byte supportFlag = GatewayCoreDeviceHelper.getSupportedFlag4Communication(coreDeviceByDeviceTag == null ? null : coreDeviceByDeviceTag.getSupportedFlag());
            if (supportFlag == 1) {
                topicMaps.add(new AbstractMap.SimpleEntry<>((byte) 2, gatewaySessionTopicsMap));
            }
        } else if (deviceTypeByDevTag == 2) {
            String gatewayDevTag = GatewayCoreDeviceHelper.getGatewayDevTagBySubDevTag(devTag);
            if (gatewayDevTag != null) {
                XLinkCoreDevice coreDeviceByDeviceTag = XLinkCoreDeviceManager.getInstance().getCoreDeviceByDeviceTag(gatewayDevTag);
                byte supportFlag = GatewayCoreDeviceHelper.getSupportedFlag4Communication(coreDeviceByDeviceTag == null ? null : coreDeviceByDeviceTag.getSupportedFlag());
                if (supportFlag == 1) {
                    // The empty list makes localUnsubscribedDeviceSessionTopics skip this
                    // sub-device, because its size check fails.
                    return Collections.emptyList();
                }
            }
        }
        return topicMaps;
    }

    @NotNull
    @Override
    public List<String> getLocalMonitorSessionTopics(String devTag) {
        List<String> topics = super.getLocalMonitorSessionTopics(devTag);
        // Gateways get the two gateway result and event templates appended to the parent's new
        // list; unlike the ranges above, this does not check the support flag.
        if (GatewayCoreDeviceHelper.getDeviceTypeByDevTag(devTag) == 1) {
            topics.add("$xlink/gateway/session/{session_id}/result");
            topics.add("$xlink/gateway/{session_id}/event");
        }
        return topics;
    }
}
