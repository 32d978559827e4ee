/*
 * Routes MQTT messages from local devices by topic suffix: data point sync, disconnect, device
 * event and thing-model topics. For each route the session id is taken from the topic. Except for
 * disconnect, the payload is decrypted with that session before the handler reads the leading
 * two-byte packet type and parses the matching packet model. Parsed events and data points go to
 * the CoreLocalDataListener, and sync payloads can be deduplicated through a 15-second MD5 cache.
 * The boolean result tells the caller whether the message was handled, and unhandled messages are
 * logged as a warning.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.local.DisconnectPacket;
import cn.aldevia.sdk.core.java.model.local.EventPacket;
import cn.aldevia.sdk.core.java.model.local.SyncPacket;
import cn.aldevia.sdk.core.java.model.local.TMLAttributePublishPacket;
import cn.aldevia.sdk.core.java.model.local.TMLEventReportPacket;
import cn.aldevia.sdk.core.java.mqtt.LocalDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.XLinkCoreDataDispatcher;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDeviceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpiringMap;

public class XLinkCoreLocalDataInterceptor implements LocalDataInterceptor {
    private static final String TAG = "XLinkCoreLocalDataHandler";

    /**
     * Keys are MD5 strings of sync payloads, each kept for 15 seconds after insertion. When
     * notify-all is off, the same data point payload arriving again within that window is dropped.
     */
    private Map<String, Boolean> payloadCache = ExpiringMap.builder()
            .expiration(15, TimeUnit.SECONDS)
            .build();

    /**
     * May be null; handlers then still parse packets but notify no one.
     */
    private CoreLocalDataListener listener;

    public XLinkCoreLocalDataInterceptor(CoreLocalDataListener handler) {
        listener = handler;
    }

    @Override
    public boolean handleDataFromLocalDevice(String topic, byte[] payload) {
        XLog.d(TAG, null, "handleDataFromLocalDevice receive topic = ", topic, " with data = " , ByteUtil.bytesToHex(payload));
        boolean isHandled = false;
        // Topics are matched only by suffix; an empty session id leaves isHandled false for every
        // branch.
        if (topic.endsWith("/datapoint/sync")) {
            String sessionId = XLinkCoreDataDispatcher.getInstance().extractSession(topic);
            if (!StringUtil.isEmpty(sessionId)) {
                byte[] localPayload = decrpyData(sessionId, payload);
                isHandled = handleLocalSyncFromDevice(sessionId, localPayload);
            }
        } else if (topic.endsWith("/disconnect")) {
            String sessionId = XLinkCoreDataDispatcher.getInstance().extractSession(topic);
            if (!StringUtil.isEmpty(sessionId)) {
                // The disconnect payload is passed on as received, without decryption.
                isHandled = handleLocalDisconnectDevice(sessionId, payload);
            }
        } else if (topic.endsWith("/device/event")) {
            String sessionId = XLinkCoreDataDispatcher.getInstance().extractSession(topic);
            if (!StringUtil.isEmpty(sessionId)) {
                byte[] localPayload = decrpyData(sessionId, payload);
                isHandled = handleLocalDeviceEvent(sessionId, localPayload);
            }
        } else if (topic.endsWith("/thing/attribute/publish")
                || topic.endsWith("/thing/event/report")
                || topic.endsWith("/thing/service/invoke")
                || topic.endsWith("/thing/service/invoke/result")) {
            String sessionId = XLinkCoreDataDispatcher.getInstance().extractSession(topic);
            if (!StringUtil.isEmpty(sessionId)) {
                byte[] localPayload = decrpyData(sessionId, payload);
                isHandled = handleLocalThingModel(sessionId, localPayload);
            }
        }

        // The same warning covers unknown topics, empty session ids and handlers that return
        // false.
        if (!isHandled) {
            XLog.w(TAG, null, "invalid topic device session id: ", topic);
        }

        return isHandled;
    }

    /**
     * Returns false on every path, so each thing-model message is logged by the caller as
     * unhandled.
     */
    protected boolean handleLocalThingModel(String sessionId, byte[] data) {
        short packetType = ByteUtil.byteToShort(data);
        if (packetType == 18) {
            TMLAttributePublishPacket attributePublishPacket = ModelActionManager.parseBytes(TMLAttributePublishPacket.class, data);
        } else if (packetType == 19) {
            TMLEventReportPacket eventReportPacket = ModelActionManager.parseBytes(TMLEventReportPacket.class, data);
        }
        return false;
    }

    protected boolean handleLocalDeviceEvent(String sessionId, byte[] data) {
        // Type 105 marks an event packet; null data or any other type counts as not handled.
        if (data == null || ByteUtil.byteToShort(data) != 105) {
           return false;
        }

        EventPacket eventPacket = ModelActionManager.parseBytes(EventPacket.class, data);
        // A packet that fails to parse or carries no events still counts as handled, so no warning
        // is logged.
        if (eventPacket == null || eventPacket.events == null) {
            return true;
        }

        if (listener != null) {
            List<XLinkDeviceEvent> deviceEventList = new ArrayList<>();
            for (TLVFrameNewPacket frame : eventPacket.events) {
                // Each TLV frame becomes one event with its type, length and value copied as-is;
                // all events reach the listener in one list.
                XLinkDeviceEvent deviceEvent = new XLinkDeviceEvent(frame.packetType, frame.packetLen, frame.packetValue);
                deviceEventList.add(deviceEvent);
            }
            listener.onHandleDeviceEvent(sessionId, deviceEventList);
        }
        return true;
    }

    /**
     * The parameter receives the session id extracted from the topic and is used as the client id.
     * Type 7 marks a disconnect packet.
     */
    protected boolean handleLocalDisconnectDevice(String clientId, byte[] data) {
        short packetType = ByteUtil.byteToShort(data);
        if (packetType == 7) {
            DisconnectPacket disconnectPacket = ModelActionManager.parseBytes(DisconnectPacket.class, data);
            if (disconnectPacket == null) {
                return true;
            }
            XLog.d(TAG, null, "client request disconnect = ", clientId, " for reason = " , disconnectPacket.reason);
            // The device is disconnected with the reason carried in the packet.
            XLinkCoreDeviceManager.getInstance().disconnectDeviceByClientId(disconnectPacket.reason, clientId);
            return true;
        }
        return false;
    }
    protected boolean handleLocalSyncFromDevice(String sessionId, byte[] data) {
        // Type 11 marks a sync packet; null data or any other type counts as not handled.
        if (data == null || ByteUtil.byteToShort(data) != 11) {
           return false;
        }

        SyncPacket syncPacket = ModelActionManager.parseBytes(SyncPacket.class, data);

        // A sync without data points is handled silently.
        if (syncPacket == null || !syncPacket.hasDataPoint()) {
            return true;
        }

        byte[] payload = syncPacket.payload;
        boolean isNotifyAllDataEvent = XLinkCoreSDK.getInstance().getXLinkCoreConfig().isNotifyAllUpdateEvent();
        // With notify-all on, every sync is forwarded, including repeats. Otherwise a repeat
        // within 15 seconds returns false, which the caller logs as unhandled, and a new payload
        // is cached before it is parsed.
        if (!isNotifyAllDataEvent) {
            boolean isExisted = isPayloadCached(payload);
            if (isExisted) {
                return false;
            }
            cachePayload(payload);
        }

        List<XLinkDataPoint> syncFrameList = XLinkDataPoint.parseDataPoints(payload, 1);
        // The listener is called only when at least one data point was parsed.
        if (syncFrameList.size() != 0 && listener != null) {
            listener.onHandleDataPointUpdate(sessionId, syncFrameList);
        }
        return true;
    }

    protected byte[] decrpyData(String sessionId, byte[] data) {
        return XLinkCoreDataDispatcher.getInstance().decryptLocalData(sessionId, data);
    }

    private boolean isPayloadCached(byte[] data) {
        String md5 = StringUtil.getStringEmptyDefault(ByteUtil.digestMD5(data));
        return payloadCache.containsKey(md5);
    }

    /**
     * Only a non-empty digest is stored; otherwise a debug line is logged and this payload gets no
     * deduplication.
     */
    private void cachePayload(byte[] data) {
        String md5 = StringUtil.getStringEmptyDefault(ByteUtil.digestMD5(data));
        if (md5.length() != 0) {
            payloadCache.put(md5, true);
        } else {
            XLog.d(TAG, "putBytesForCache data is null");
        }
    }
}
