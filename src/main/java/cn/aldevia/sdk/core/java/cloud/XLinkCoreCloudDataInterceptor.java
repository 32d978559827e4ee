/*
 * Routes each MQTT message from the cloud by its topic prefix to a handler, which reads the packet
 * type from the first two bytes of the payload, parses the matching packet and turns it into a
 * listener callback. Every branch except the `$e` one first takes a device id from the topic, and
 * only the `$x/` branch also depends on a config switch. A handler reports the message as handled
 * only when the type matches and, for most types, a listener is set. The dispatcher method logs a
 * warning for anything left unhandled. Datapoint sync messages go through the two cache helpers,
 * which share the expiring digest map so that repeated reports can be dropped.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.DeviceStatePacket;
import cn.aldevia.sdk.core.java.model.cloud.EventNotifyPacket;
import cn.aldevia.sdk.core.java.model.cloud.SubCodeStatePacket;
import cn.aldevia.sdk.core.java.model.cloud.SyncCloudPacket;
import cn.aldevia.sdk.core.java.model.cloud.SysEventPacket;
import cn.aldevia.sdk.core.java.model.cloud.TMLCloudPublishAttribute;
import cn.aldevia.sdk.core.java.model.cloud.TlvProbeCloudResult;
import cn.aldevia.sdk.core.java.mqtt.CloudDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.XLinkCoreDataDispatcher;
import cn.aldevia.sdk.core.model.XLinkCoreEventNotify;
import cn.aldevia.sdk.core.model.XLinkCoreSysEvent;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpiringMap;

/**
 * mqtt连接云端时，接收透传数据的回调，例如tlv更新通知，datapoint推送
 */

public class XLinkCoreCloudDataInterceptor implements CloudDataInterceptor {

    private static final String TAG = "XLinkCoreCloudDataInterceptor";

    /**
     * Device id to the MD5 digest of that device's last datapoint payload. Entries expire 15 s
     * after being added, so a device's report that repeats its last one within that window can be
     * dropped as a duplicate.
     */
    private Map<Integer, String> dataCache;
    /**
     * Receives every converted message. When it is null, the handlers parse nothing and return
     * false, except the TML handler, which still counts a matching message as handled.
     */
    private CoreCloudDataListener listener;

    public XLinkCoreCloudDataInterceptor(CoreCloudDataListener cloudListener) {
        // The map is built with only a duration, so all entries share the same 15 s lifetime, and
        // one map is shared by every device this interceptor serves.
        dataCache = ExpiringMap.builder().expiration(15, TimeUnit.SECONDS).build();
        listener = cloudListener;
    }

    /**
     * Prefixes are tried in order and only the first match runs. If extractId yields -1 the
     * message stays unhandled. When the probe-result switch is off, a `$x/` topic matches no later
     * prefix either, so it also ends in the warning below.
     */
    @Override
    public boolean handleDataFromCloudDevice(int msgId, String topic, byte[] payload) {
        boolean handled = false;
        if (topic.startsWith("$6/")) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (deviceId != -1) {
                handled = handleSyncCloud(msgId, deviceId, payload);
            }
        } else if (topic.startsWith("$d/")) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (deviceId != -1) {
                handled = handleEventNotify(msgId, deviceId, payload);
            }
        } else if (topic.startsWith("$a4/")) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (deviceId != -1) {
                handled = handleSubCodeState(topic, deviceId, payload);
            }
        } else if (topic.startsWith("$y/")) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (deviceId != -1) {
                handled = handleDeviceState(msgId, deviceId, payload);
            }
        } else if (topic.startsWith("$e")) {
            // System events are the only branch that reads no device id from the topic.
            handled = handleSysEvent(msgId, payload);
        } else if (topic.startsWith("$x/") && XLinkCoreSDK.getInstance().getXLinkCoreConfig().isNotifyCloudProbeResult()) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (deviceId != -1) {
                handled = handleProbeResult(msgId, deviceId, payload);
            }
        } else if (topic.startsWith("$b1")) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (deviceId != -1) {
                handled = handleTmlData(msgId, deviceId, payload);
            }
        }
        // Reached for unknown prefixes, for ids that could not be extracted, and for known
        // prefixes whose handler rejected the payload.
        if (!handled) {
            XLog.w(TAG, null, "unhandle packet of device id in topic:", topic);
        }
        return handled;
    }

    /**
     * Forwards datapoints from a type-33 probe result, parsing them only when the packet flag
     * carries the cloud template flag. Once the type matches and a listener exists, the message
     * counts as handled, even if nothing is forwarded.
     */
    private boolean handleProbeResult(int msgId, int deviceId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        if (packetType == 33) {
            if (listener != null) {
                TlvProbeCloudResult packet = ModelActionManager.parseBytes(TlvProbeCloudResult.class, payload);
                List<XLinkDataPoint> datapointList = null;
                if (packet != null && XLinkDataPoint.hasCloudDpTemplateFlag(packet.flag)) {
                    datapointList = XLinkDataPoint.parseDataPoints(packet.datapoints, 6);
                }
                if (datapointList != null && datapointList.size() > 0) {
                    listener.onHandleDataPointUpdate(deviceId, datapointList);
                }
                handled = true;
            }
        }
        return handled;
    }

    /**
     * 处理云端下发的子码状态包
     */
    private boolean handleSubCodeState(String topic, int deviceId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        // A type-41 packet goes to the generic callback whole, together with the unchanged topic.
        // A null parse leaves the message unhandled.
        if (packetType == 41) {
            if (listener != null) {
                SubCodeStatePacket packet = ModelActionManager.parseBytes(SubCodeStatePacket.class, payload);
                if (packet != null) {
                    listener.onHandleCommonPacket(topic, deviceId, packet.packetType, packet);
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * Turns a type-34 state packet into a built event notification holding a small JSON document,
     * so online and offline changes reach the listener through the same callback as cloud event
     * notifications. State values other than 1 and 2 leave the message unhandled.
     */
    private boolean handleDeviceState(int msgId, int deviceId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        if (packetType == 34) {
            if (listener != null) {
                DeviceStatePacket packet = ModelActionManager.parseBytes(DeviceStatePacket.class, payload);
                // 1：上线，2：下线
                if (packet != null && (packet.stateType == 1 || packet.stateType == 2)) {
                    JSONObject obj = new JSONObject();
                    obj.put("device_id", deviceId);
                    obj.put("type", packet.stateType == 1 ? "online" : "offline");
                    byte[] notifyPayload = StringUtil.getBytes(obj.toString());
                    XLinkCoreEventNotify eventNotify = new XLinkCoreEventNotify();
                    eventNotify.fromId = deviceId;
                    eventNotify.fromType = 10;
                    try {
                        // Sets the bit at index 1 of a zero byte. If setBit throws, notifyFlags
                        // keeps its default value.
                        eventNotify.notifyFlags = ByteUtil.setBit((byte) 0, 1, true);
                    } catch (IndexOutOfBoundsException e) {
                    }
                    eventNotify.messageType = 5;
                    // 前2字节为json长度
                    byte[] finalPayload = new byte[notifyPayload.length + 2];
                    // For a 31-byte JSON text the array is 33 bytes: bytes 0 and 1 hold 31 in the
                    // byte order shortToByte uses, and the text starts at index 2.
                    ByteUtil.shortToByte(finalPayload, 0, (short) notifyPayload.length);
                    System.arraycopy(notifyPayload, 0, finalPayload, 2, notifyPayload.length);
                    eventNotify.payload = finalPayload;
                    listener.onHandleEventNotify(eventNotify);
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * 处理云端的TML数据消息
     */
    private boolean handleTmlData(int msgId, int deviceId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        // A type-48 message counts as handled even when parsing fails, the gzip decode fails, the
        // content is empty or no listener is set; in those cases nothing is delivered.
        if (packetType == 48) {
            TMLCloudPublishAttribute packet = ModelActionManager.parseBytes(TMLCloudPublishAttribute.class, payload);
            if (packet != null) {
                String content = null;
                boolean isUseGzip = packet.isGzipCompactionAlgorithm();
                if (isUseGzip) {//使用了gzip压缩
                    try {
                        // If the decode throws, content stays null and only the hex of the raw
                        // data is logged.
                        content = StringUtil.getStringWithGzip(packet.dataPayload);
                    } catch (IOException e) {
                        XLog.d(TAG, null, "uncompress string with gzip fail -->" , ByteUtil.bytesToHex(packet.dataPayload));
                    }
                } else {
                    content = StringUtil.getStringEmptyDefault(packet.dataPayload);
                }
                // Only non-empty text is delivered. The device tag is looked up from the SDK by
                // device id at the moment of delivery.
                if (listener != null && !StringUtil.isEmpty(content)) {
                    XLinkTMLNotify notify = new XLinkTMLNotify();
                    notify.setDeviceTag(XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(deviceId));
                    notify.setDeviceId(deviceId);
                    notify.setType(1);
                    notify.setContent(content);
                    notify.setFromSource(2);
                    listener.onHandleTMLDataNotify(notify);
                }
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Handles type-6 sync packets. Only packets that report datapoints are parsed, and only after
     * the duplicate check. The message counts as handled whenever a listener exists, even if the
     * packet holds no datapoints.
     */
    private boolean handleSyncCloud(int msgId, int deviceId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        if (packetType == 6) {
            if (listener != null) {
                SyncCloudPacket packet = ModelActionManager.parseBytes(SyncCloudPacket.class, payload);
                if (packet != null && packet.hasDataPoint()) {
                    byte[] datapoints = packet.payload;
                    // Unless the config asks for every update, datapoint bytes that repeat the
                    // device's last report of the last 15 s are dropped. This returns false, so
                    // the caller also logs a warning.
                    if (!XLinkCoreSDK.getInstance().getXLinkCoreConfig().isNotifyAllUpdateEvent() && isCachedPayload(deviceId, datapoints)) {
                        XLog.d(TAG, "cloud listener has cache for datapoints and do nothing");
                        return handled;
                    }
                    // Caching happens only after the duplicate check, so a changed payload
                    // replaces the device's digest and the next identical report is compared
                    // against it. With the notify-all switch on, payloads are still cached.
                    cachePayload(deviceId, datapoints);
                    List<XLinkDataPoint> datapointList = XLinkDataPoint.parseDataPoints(datapoints, 2);
                    // An empty parse result sends nothing but still returns handled.
                    if (datapointList.size() > 0) {
                        listener.onHandleDataPointUpdate(deviceId, datapointList);
                    }
                }
                handled = true;
            }
        }
        return handled;
    }

    private boolean handleEventNotify(int msgId, int deviceId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        // A type-13 packet is forwarded field by field only when its inner payload is non-empty. A
        // null parse or an empty payload is still logged and reported as handled.
        if (packetType == 13) {
            if (listener != null) {
                EventNotifyPacket packet = ModelActionManager.parseBytes(EventNotifyPacket.class, payload);
                byte[] eventPayload = packet != null ? packet.payload : null;
                if (eventPayload != null && eventPayload.length != 0) {
                    XLinkCoreEventNotify notify = new XLinkCoreEventNotify();
                    notify.messageType = packet.msgType;
                    notify.payload = packet.payload;
                    notify.fromId = packet.fromId;
                    notify.fromType = packet.fromType;
                    notify.notifyFlags = packet.notifyFlags;
                    listener.onHandleEventNotify(notify);
                }
                XLog.d(TAG, "handleCloudEventFromCloudDevice: " + packet);
                handled = true;
            }
        }
        return handled;
    }

    private boolean handleSysEvent(int msgId, byte[] payload) {
        boolean handled = false;
        short packetType = ByteUtil.byteToShort(payload);
        // Once the type matches and a listener exists, the event counts as handled, even if
        // parsing returns null and nothing is sent.
        if (packetType == 14) {
            if (listener != null) {
                SysEventPacket packet = ModelActionManager.parseBytes(SysEventPacket.class, payload);
                if (packet != null) {
                    XLinkCoreSysEvent sysEvent = new XLinkCoreSysEvent();
                    sysEvent.eventType = packet.eventType;
                    sysEvent.eventPayload = packet.eventPayload;
                    listener.onHandleSysEvent(sysEvent);
                    XLog.d(TAG, "handleSysEventFromCloudDevice: " + packet.toString());
                }
                handled = true;
            }
        }
        return handled;
    }

    /**
     * 判断datapoints数据是否已经缓存了
     */
    private boolean isCachedPayload(int deviceId, byte[] datapoints) {
        // Compares the MD5 of the datapoint bytes, as a string, with the device's cached digest.
        // With no entry, or an expired one, get yields null and the result is false.
        byte[] dpsMd5Bytes = ByteUtil.digestMD5(datapoints);
        String key = StringUtil.getStringEmptyDefault(dpsMd5Bytes);
        return key.equals(dataCache.get(deviceId));
    }

    private void cachePayload(int deviceId, byte[] datapointsBytes) {
        byte[] md5Bytes = ByteUtil.digestMD5(datapointsBytes);
        // A null digest is only logged, so any earlier entry for the device stays in place.
        if (md5Bytes != null) {
            String key = StringUtil.getStringEmptyDefault(md5Bytes);
            dataCache.put(deviceId, key);
        } else {
            XLog.d(TAG, "putBytesForCache data is null");
        }
    }
}
