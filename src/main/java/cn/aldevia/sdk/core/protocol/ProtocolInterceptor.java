/*
 * Declares, with no implementation here, what a protocol plug-in supplies: a one-byte version and
 * its compatibility check, a starting topic id per type and device tag, and pre-subscribed topic
 * sets.
 */
package cn.aldevia.sdk.core.protocol;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Protocol version and the topics subscribed in advance per session/client. */
public interface ProtocolInterceptor {
    byte getProtocolVersion();

    boolean isSupportedProtocolVersion(byte version);

    int getInitTopicId(String topicType, String devTag, int topicCount);

    Set<String> getPresubscribedCloudTopics();

    Map<Integer, String> getPresubscribedFixTopics(String topicType);

    List<Map.Entry<Byte, Map<Integer, String>>> getPresubscribedSessionTopicsRanges(String devTag);

    List<String> getLocalMonitorSessionTopics(String devTag);
}
