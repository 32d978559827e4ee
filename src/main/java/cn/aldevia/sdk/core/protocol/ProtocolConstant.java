/*
 * Static helpers for packet and MQTT setup: a five-byte prefix check on raw UDP data, a version
 * lookup in a fixed array, resource length validation, and building of Paho URIs and client ids.
 * Topic builders use String.replace, so every occurrence of a placeholder is replaced, and a
 * template without it comes back unchanged.
 */
package cn.aldevia.sdk.core.protocol;

import java.security.SecureRandom;

import cn.aldevia.sdk.common.ByteUtil;

/**
 * Protocol constants and topic builders of the XLink cloud and LAN protocol.
 */
public class ProtocolConstant {
    /** Tag every XLink UDP packet starts with ("XLINK"). */
    public static final byte[] XLINK_HEADER_TAG_BYTES = {0x58, 0x4C, 0x49, 0x4E, 0x4B};
    /** Default pin code of the sub-code exchange. */
    public static final byte[] XLINK_MAGIC = {0x58, 0x4C};
    /**
     * isSupportedMQTTClientVersion scans this array, so a version is accepted only if it is listed
     * here.
     */
    public static final int[] SUPPORTED_MQTT_CLIENT_VERSIONS = {3, 4};

    /**
     * SecureRandom is thread-safe, so this one shared instance serves concurrent client id
     * generation.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static int getCurrentXlinkHeaderProtocolVersion() {
        return 1;
    }

    public static boolean isXLinkHeaderPacket(byte[] data) {
        // Null or short input is rejected before any indexing, so a four-byte array returns false
        // instead of throwing; bytes after the fifth are never inspected.
        if (data == null || data.length < XLINK_HEADER_TAG_BYTES.length) {
            return false;
        }
        for (int i = 0; i < XLINK_HEADER_TAG_BYTES.length; i++) {
            if (data[i] != XLINK_HEADER_TAG_BYTES[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSupportedMQTTClientVersion(int version) {
        for (int v : SUPPORTED_MQTT_CLIENT_VERSIONS) {
            if (v == version) {
                return true;
            }
        }
        return false;
    }

    /** A resource names the client instance: 1 to 16 characters. */
    public static boolean isValidResource(String resource) {
        // Length counts UTF-16 chars: "" fails, 16 characters pass and 17 fail. Null fails before
        // any method is called on it.
        return resource != null && !resource.isEmpty() && resource.length() <= 16;
    }

    /** Paho server URI. */
    public static String generateFormatHost(boolean ssl, String host, int port) {
        return (ssl ? "ssl://" : "tcp://") + host + ":" + port;
    }

    /** Client id: the client version, the resource and a random part so two clients never clash. */
    public static String generateMQTTClientId(int version, String resource) {
        byte[] r = new byte[4];
        RANDOM.nextBytes(r);
        // A null resource becomes empty, giving "X:APP;V:3;R:;" for version 3, followed by the hex
        // of four fresh random bytes.
        return "X:APP;V:" + version + ";R:" + (resource == null ? "" : resource) + ";" + ByteUtil.bytesToHex(r);
    }

    public static String buildAppTopic(String template, int appId) {
        return template.replace("{app_id}", String.valueOf(appId));
    }

    public static String buildDeviceTopic(String template, int deviceId) {
        return template.replace("{device_id}", String.valueOf(deviceId));
    }

    public static String buildSessionTopic(String template, String sessionId) {
        // String.valueOf on a null id yields the text "null", so a null session id produces a
        // topic containing "null" rather than throwing.
        return template.replace("{session_id}", String.valueOf(sessionId));
    }

    public static String buildClientTopic(String template, String clientId) {
        return template.replace("{client_id}", String.valueOf(clientId));
    }

    public static String buildPairingSessionTopic(String template, String pairingSessionId) {
        return template.replace("{pairing_session_id}", String.valueOf(pairingSessionId));
    }

    public static String buildThingServiceTopic(String template, int deviceId, String serviceName) {
        return buildThingServiceTopic(template, String.valueOf(deviceId), serviceName);
    }

    public static String buildThingServiceTopic(String template, String deviceId, String serviceName) {
        // The two replacements run in order: "{device_id}/{service_name}" with "7" and "set" gives
        // "7/set".
        return template.replace("{device_id}", String.valueOf(deviceId)).replace("{service_name}", String.valueOf(serviceName));
    }
}
