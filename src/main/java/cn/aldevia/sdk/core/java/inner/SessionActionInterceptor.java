/*
 * Creates, reads, updates with a device's session id and public key, and deletes sessions by
 * device tag.
 */
package cn.aldevia.sdk.core.java.inner;

public interface SessionActionInterceptor {
    SessionReadable generateSession(String devTag);

    SessionReadable getReadableSession(String devTag);

    boolean updateSession(String devTag, String newSessionId, byte[] devSessionPubKey);

    boolean deleteSession(String devTag);
}
