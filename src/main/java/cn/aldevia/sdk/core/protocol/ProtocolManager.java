/*
 * Acts as a process-wide singleton that forwards protocol-customisation queries to the
 * ProtocolInterceptor set by init. When no interceptor is set, it returns fixed fallbacks instead.
 * It also turns the interceptor's placeholder templates into concrete topic names and registers or
 * removes those names with the local MQTT broker for one client address. The interceptor field is
 * the only state that matters: init must run before any query returns real data, and deinit brings
 * back the fallbacks. Each delegating method reads the field once into a local, so a deinit
 * between the null check and the call cannot cause a NullPointerException.
 */
package cn.aldevia.sdk.core.protocol;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @hide
 */

public class ProtocolManager implements ProtocolInterceptor {

    private static final String TAG = "ProtocolManager";

    /**
     * Null until init and again after deinit. While it is null, every overridden method below
     * returns its fallback.
     */
    private ProtocolInterceptor interceptor;

    private final Map<Integer, String> topicCache = new HashMap<>();


    private ProtocolManager() {
    }

    /**
     * Uses the holder idiom: the single instance is created when getInstance first loads this
     * class, and the JVM makes that class initialisation thread-safe.
     */
    private static final class Holder {
        private static final ProtocolManager instance = new ProtocolManager();

    }

    public static ProtocolManager getInstance() {
        return ProtocolManager.Holder.instance;
    }

    /**
     * Replaces any interceptor set earlier; interceptors are not chained.
     */
    public void init(ProtocolInterceptor interceptor) {
        this.interceptor = interceptor;
    }
    public void deinit() {
        interceptor = null;
    }
    @Override
    public Set<String> getPresubscribedCloudTopics() {
        ProtocolInterceptor interceptor = this.interceptor;
        // The fallbacks across these methods are empty collections, -1 for a topic id, version 6,
        // and "unsupported" for every version.
        return interceptor == null ? Collections.<String>emptySet() :
                interceptor.getPresubscribedCloudTopics();
    }
    @Override
    public int getInitTopicId(String topicType, String devTag,int topicId) {
        ProtocolInterceptor interceptor = this.interceptor;
        return interceptor == null ? -1 :
                interceptor.getInitTopicId(topicType, devTag, topicId);
    }
    @Override
    public Map<Integer, String> getPresubscribedFixTopics(String topicType) {
        ProtocolInterceptor interceptor = this.interceptor;
        return interceptor == null ? Collections.<Integer, String>emptyMap() :
                interceptor.getPresubscribedFixTopics(topicType);
    }
    @Override
    public List<Map.Entry<Byte, Map<Integer, String>>> getPresubscribedSessionTopicsRanges(String devTag) {
        ProtocolInterceptor interceptor = this.interceptor;
        return interceptor == null ? Collections.<Map.Entry<Byte, Map<Integer, String>>>emptyList() :
                interceptor.getPresubscribedSessionTopicsRanges(devTag);
    }
    @Override
    public List<String> getLocalMonitorSessionTopics(String devTag) {
        ProtocolInterceptor interceptor = this.interceptor;
        return interceptor == null ? Collections.<String>emptyList() :
                interceptor.getLocalMonitorSessionTopics(devTag);
    }
    @Override
    public byte getProtocolVersion() {
        ProtocolInterceptor interceptor = this.interceptor;
        // Without an interceptor this reports version 6, yet isSupportedProtocolVersion below
        // returns false for every version, 6 included.
        return interceptor == null ? (byte) 6 :
                interceptor.getProtocolVersion();
    }
    @Override
    public boolean isSupportedProtocolVersion(byte version) {
        ProtocolInterceptor interceptor = this.interceptor;
        return interceptor != null && interceptor.isSupportedProtocolVersion(version);
    }


    /**
     * 获取动态初始topic ID
     *
     * @param devTag       设备标识
     * @param incrementNum 增量值
     * @return 初始topic ID
     */
    public int getDynamicInitTopicId(String devTag, int incrementNum) {
        // If the device has no client address, the broker is never asked and -1 is returned, the
        // same value used when there is no interceptor.
        String clientInfo = XLinkCoreDeviceManager.getInstance().getDeviceClientAddrInfo(devTag);
        if (!StringUtil.isEmpty(clientInfo)) {
            int initTopicId = XLinkLocalMqttBroker.getInstance().getInitTopicId(clientInfo, incrementNum);
            XLog.i(TAG, "--------generate init topic id [" + initTopicId + "] for device : " + devTag);
            return initTopicId;
        }
        return -1;
    }
    public Map<Integer, String> buildTopics(Map<Integer, String> presubscribedSessionTopics,
                                            String templateMark, String topicDetail) {
        // Returns a new map with the same topic ids, with every occurrence of templateMark
        // replaced. For example, {4: "$xlink/device/{session_id}/datapoint/get"} with mark
        // "{session_id}" and detail "abc" becomes {4: "$xlink/device/abc/datapoint/get"}. The
        // input template map is left unchanged, so the interceptor's tables can be reused. An
        // empty template map or an empty detail yields an immutable empty map.
        if (presubscribedSessionTopics.size() > 0 && !StringUtil.isEmpty(topicDetail)) {
            Map<Integer, String> completedTopics = new HashMap<>(presubscribedSessionTopics.size());
            for (Map.Entry<Integer, String> entry : presubscribedSessionTopics.entrySet()) {
                completedTopics.put(entry.getKey(), entry.getValue().replace(templateMark, topicDetail));
            }
            return completedTopics;
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * 取消订阅设备会话Topic
     *
     * @param devTag 设备标识
     */
    public void localUnsubscribedDeviceSessionTopics(String devTag) {
        // Each range's template map is completed and unsubscribed separately. An empty session id
        // skips all work, and an empty client address is filtered out later in
        // localUnsubscribedDynamicTopics.
        String sessionId = CoreDeviceHelper.getSessionId(devTag);
        String clientAddrInfo = XLinkCoreDeviceManager.getInstance().getDeviceClientAddrInfo(devTag);
        List<Map.Entry<Byte, Map<Integer, String>>> presubscribedSessionTopicsRanges =
                ProtocolManager.getInstance().getPresubscribedSessionTopicsRanges(devTag);
        if (presubscribedSessionTopicsRanges.size() > 0 && !StringUtil.isEmpty(sessionId)) {
            for (Map.Entry<Byte, Map<Integer, String>> entry : presubscribedSessionTopicsRanges) {
                Map<Integer, String> completedTopics = ProtocolManager.getInstance().buildTopics(entry.getValue(), "{session_id}", sessionId);
                ProtocolManager.getInstance().localUnsubscribedDynamicTopics(clientAddrInfo, completedTopics.values());
            }
        }
    }

    /**
     * 订阅固定Topic
     *
     * @param clientAddrInfo 本地端口信息
     * @param topicType      topic类型
     * @param topicDetail    分配得到的设备标识
     */
    public void localSubscribedFixTopics(String clientAddrInfo, String topicType, String topicDetail) {
        // The result is null when the topic type has no placeholder or topicDetail is empty, and
        // then nothing is subscribed.
        Map<Integer, String> fixTopics = generateCompletedFixTopics(topicType, topicDetail);
        if (fixTopics != null) {
            // Only the pairing, client and client-info types get this far, because the session
            // type produces null fix topics. That is why the null devTag and zero topicId are
            // never used for dynamic ids.
            int initTopicId = ProtocolManager.getInstance().getInitTopicId(topicType, null, 0);
            ProtocolManager.getInstance().localSubscribedDynamicTopics(clientAddrInfo, initTopicId, fixTopics);
        }
    }

    /**
     * 取消订阅固定Topic
     *
     * @param clientInfo  本地端口信息
     * @param topicType   topic类型
     * @param topicDetail 分配得到的设备标识
     */
    public void localUnsubscribedFixTopics(String clientInfo, String topicType, String topicDetail) {
        // No starting id is needed here, because removal goes by topic name only.
        Map<Integer, String> fixTopics = generateCompletedFixTopics(topicType, topicDetail);
        if (fixTopics != null) {
            ProtocolManager.getInstance().localUnsubscribedDynamicTopics(clientInfo, fixTopics.values());
        }
    }


    public void localSubscribedDynamicTopics(String clientInfo, int topicIdInit, Map<Integer, String> topics) {
        // First registers the whole id-to-topic map with the broker, together with its starting
        // id, then issues one local subscribe per topic name. An empty client address or an empty
        // map does nothing.
        if (!StringUtil.isEmpty(clientInfo) && topics.size() > 0) {
            XLog.i(TAG, null, "--------------subscribe topic for ", clientInfo, "------------------");
            XLinkLocalMqttBroker.getInstance().subscribeDynamicTopics(clientInfo, topicIdInit, topics);
            for (String topic : topics.values()) {
                XLinkLocalMqttBroker.getInstance().doLocalSubscribe(clientInfo, topic);
            }
        }
    }

    public void localUnsubscribedDynamicTopics(String clientInfo, Collection<String> topics) {
        if (!StringUtil.isEmpty(clientInfo) && topics.size() > 0) {
            XLog.i(TAG, null, "--------------unsubscribe topic for ", clientInfo, "------------------");
            // Mirrors the subscribe order: it removes the pre-registered topics as a batch, then
            // unsubscribes each name locally.
            XLinkLocalMqttBroker.getInstance().unsubscribePreTopicsByTopics(clientInfo, topics);
            for (String topic : topics) {
                XLinkLocalMqttBroker.getInstance().doLocalUnsubscribe(clientInfo, topic);
            }
        }
    }

    public Map<Integer, String> generateCompletedFixTopics(String topicType, String clientInfo) {
        String pattern = null;
        // A null topicType throws NullPointerException at this switch. The session type and any
        // unknown type leave pattern null, so this method never builds session topics; those are
        // built with "{session_id}" in localUnsubscribedDeviceSessionTopics.
        switch (topicType) {
            case "TOPIC_TYPE_SESSION":
                break;
            case "TOPIC_TYPE_PAIRING":
                pattern = "{pairing_session_id}";
                break;
            case "TOPIC_TYPE_CLIENT":
            case "TOPIC_TYPE_CLIENT_INFO":
                pattern = "{client_id}";
                break;
        }
        if (!StringUtil.isEmpty(pattern) && !StringUtil.isEmpty(clientInfo)) {
            Map<Integer, String> presubscribedFixTopics = ProtocolManager.getInstance().getPresubscribedFixTopics(topicType);
            // Despite its name, clientInfo is only the value substituted for the placeholder; for
            // example, it is the pairing session id for the pairing type.
            return ProtocolManager.getInstance().buildTopics(presubscribedFixTopics, pattern, clientInfo);
        }
        return null;
    }
}
