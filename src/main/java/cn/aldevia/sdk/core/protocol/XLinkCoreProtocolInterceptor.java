/*
 * Supplies direct-connected-device protocol details to ProtocolManager. It keeps fixed tables of
 * topic templates keyed by topic id, filled once in the constructor, and ProtocolManager later
 * fills in their placeholders. Session templates use positive ids, while the client, client-info
 * and pairing templates use negative ids. For the session type, starting topic ids are delegated
 * back to ProtocolManager's per-device dynamic generation; the other types share one constant
 * starting id. The getters hand out the stored collections themselves, so anything a caller adds
 * to one stays in this instance.
 */
package cn.aldevia.sdk.core.protocol;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 协议定制拦截类 直连设备版本实现
 * @hide
 */
public class XLinkCoreProtocolInterceptor implements ProtocolInterceptor {

    private static final String TAG = "XLinkCoreProtocolInterceptor";

    /**
     * Holds "{session_id}" templates with ids 1 to 17; getPresubscribedSessionTopicsRanges returns
     * this map as the single range tagged 1.
     */
    private final Map<Integer, String> sessionTopics = new HashMap<>();
    /**
     * Both client maps use "{client_id}", but they are kept apart because each answers a different
     * topic type in getPresubscribedFixTopics.
     */
    private final Map<Integer, String> clientTopics = new HashMap<>();
    private final Map<Integer, String> pairingTopics = new HashMap<>();
    private final Map<Integer, String> clientInfoTopics = new HashMap<>();

    private final Set<String> presubscribedCloudTopics = new HashSet<>();

    public XLinkCoreProtocolInterceptor() {
        sessionTopics.put(4, "$xlink/device/{session_id}/datapoint/get");
        sessionTopics.put(3, "$xlink/device/{session_id}/datapoint/set");
        sessionTopics.put(2, "$xlink/device/{session_id}/datapoint/sync");
        sessionTopics.put(1, "$xlink/device/{session_id}/reset");
        sessionTopics.put(6, "$xlink/device/{session_id}/session/result");
        sessionTopics.put(5, "$xlink/device/{session_id}/ticket/get");
        sessionTopics.put(7, "$xlink/device/{session_id}/datapoint/set/result");
        sessionTopics.put(8, "$xlink/device/{session_id}/datapoint/get/result");
        sessionTopics.put(9, "$xlink/device/{session_id}/ticket/get/result");
        sessionTopics.put(10, "$xlink/device/{session_id}/probe");
        sessionTopics.put(11, "$xlink/device/{session_id}/probe/result");
        sessionTopics.put(12, "$xlink/device/{session_id}/app/event");
        sessionTopics.put(13, "$xlink/device/{session_id}/device/event");

        sessionTopics.put(14, "$xlink/device/{session_id}/thing/attribute/publish");
        sessionTopics.put(15, "$xlink/device/{session_id}/thing/event/report");
        sessionTopics.put(16, "$xlink/device/{session_id}/thing/service/invoke");
        sessionTopics.put(17, "$xlink/device/{session_id}/thing/service/invoke/result");

        clientTopics.put(-3, "$xlink/device/{client_id}/pairing/handshake");
        clientTopics.put(-8, "$xlink/device/{client_id}/session/handshake");
        clientTopics.put(-7, "$xlink/device/{client_id}/disconnect");
        clientTopics.put(-4, "$xlink/device/{client_id}/pairing/handshake/result");
        clientTopics.put(-9, "$xlink/device/{client_id}/session/handshake/result");
        clientTopics.put(-127, "$xlink/device/{client_id}/production/test");

        clientInfoTopics.put(-1, "$xlink/device/{client_id}/info/get");
        clientInfoTopics.put(-2, "$xlink/device/{client_id}/info/get/result");

        pairingTopics.put(-5, "$xlink/device/{pairing_session_id}/pairing");
        pairingTopics.put(-6, "$xlink/device/{pairing_session_id}/pairing/result");

        presubscribedCloudTopics.add("$6/{device_id}");
        presubscribedCloudTopics.add("$7/{device_id}");
        presubscribedCloudTopics.add("$8/{device_id}");
        presubscribedCloudTopics.add("$9/{device_id}");
        presubscribedCloudTopics.add("$a/{device_id}");
        presubscribedCloudTopics.add("$l/{device_id}");
        presubscribedCloudTopics.add("$m/{device_id}");
        presubscribedCloudTopics.add("$w/{device_id}");
        presubscribedCloudTopics.add("$x/{device_id}");
        presubscribedCloudTopics.add("$y/{device_id}");
        presubscribedCloudTopics.add("$b1/{device_id}");
    }

    @Override
    public Set<String> getPresubscribedCloudTopics() {
        // Returns the stored set itself rather than a copy, so elements added by a caller persist
        // for later calls.
        return presubscribedCloudTopics;
    }

    @Override
    public int getInitTopicId(String topicType, String devTag, int topicId) {
        // Unknown types, and the session type without a devTag, yield -1. For the session type,
        // topicId is passed on as the increment, and ProtocolManager also returns -1 when the
        // device has no client address. A null topicType throws at the switch.
        int generateId = -1;
        switch (topicType) {
            case "TOPIC_TYPE_PAIRING":
            case "TOPIC_TYPE_CLIENT":
            case "TOPIC_TYPE_CLIENT_INFO": {
                // One shared starting id covers all three fixed-topic types.
                generateId = 64535;
                break;
            }
            case "TOPIC_TYPE_SESSION": {
                if (devTag != null) {
                    //根据设备tag 动态生成订阅主题ID
                    generateId = ProtocolManager.getInstance().getDynamicInitTopicId(devTag, topicId);
                }
                break;
            }
        }
        return generateId;
    }

    @Override
    public Map<Integer, String> getPresubscribedFixTopics(String topicType) {
        // Returns the live template maps. An unknown type gets an immutable empty map, which
        // buildTopics then turns into an empty result.
        switch (topicType) {
            case "TOPIC_TYPE_CLIENT":
                return this.clientTopics;
            case "TOPIC_TYPE_PAIRING":
                return this.pairingTopics;
            case "TOPIC_TYPE_CLIENT_INFO":
                return this.clientInfoTopics;
            case "TOPIC_TYPE_SESSION":
                return this.sessionTopics;
        }
        return Collections.emptyMap();
    }

    @Override
    public List<Map.Entry<Byte, Map<Integer, String>>> getPresubscribedSessionTopicsRanges(String devTag) {
        // Builds a new list on each call, so a subclass can append ranges without affecting other
        // calls. The devTag argument is ignored here.
        List<Map.Entry<Byte, Map<Integer, String>>> topicMaps = new ArrayList<>();
        topicMaps.add(new AbstractMap.SimpleEntry<>((byte) 1, sessionTopics));
        return topicMaps;
    }

    @Override
    public List<String> getLocalMonitorSessionTopics(String devTag) {
        // Returns a new list of templates that still contain "{session_id}"; the devTag argument
        // does not change the content here.
        List<String> topics = new ArrayList<>();
        topics.add("$xlink/device/{session_id}/datapoint/sync");
        topics.add("$xlink/device/{session_id}/device/event");
        return topics;
    }

    @Override
    public byte getProtocolVersion() {
        return 6;
    }

    @Override
    public boolean isSupportedProtocolVersion(byte version) {
        // Accepts exactly versions 5 and 6, while getProtocolVersion reports 6.
        switch (version) {
            case 6:
            case 5:
                return true;
        }
        return false;
    }

}
