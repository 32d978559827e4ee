/*
 * Routes incoming cloud MQTT messages for gateways to a GatewayCloudDataListener as either gateway
 * events or passthrough data. handleDataFromCloudDevice picks a path by topic shape and takes a
 * numeric id from the topic through XLinkCoreDataDispatcher. It returns whether the message was
 * consumed. Each path checks a leading packet type, parses the bytes with ModelActionManager and,
 * when a listener is set, delivers the decoded items. Parse failures are logged and leave the
 * message unconsumed.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.GatewayEventPacket;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughG2SRequestPacket;
import cn.aldevia.sdk.core.java.mqtt.CloudDataInterceptor;
import cn.aldevia.sdk.core.java.mqtt.XLinkCoreDataDispatcher;
import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拦截网关相关的云端数据（事件与透传），交给监听器处理
 */
public class XLinkGatewayCloudDataInterceptor implements CloudDataInterceptor {

    private static final String TAG = "XLinkGatewayCloudDataInterceptor";
    // 对外对象
    private GatewayCloudDataListener mListener;

    /**
     * The listener may be null. Matching messages are then still parsed and reported as consumed,
     * but nothing is delivered.
     */
    public XLinkGatewayCloudDataInterceptor(GatewayCloudDataListener listener) {
        mListener = listener;
    }

    @Override
    public boolean handleDataFromCloudDevice(int msgId, String topic, byte[] payload) {
        XLog.d(TAG, null, "handleDataFromCloudDevice receive topic = ", topic);
        // Stays false for topics that match neither branch and for topics whose id cannot be
        // extracted.
        boolean consumed = false;
        //event推送或$v主题推送
        if (topic.endsWith("/event") || topic.startsWith("$v")) {
            int deviceId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            // A return of -1 from extractId marks a topic without a usable id; the message is
            // logged and left unconsumed.
            if (deviceId != -1) {
                consumed = handleGatewayEvent(deviceId, payload);
            } else {
                XLog.w(TAG, null, "invalid topic device id: ", topic);
            }
        } else if ((topic.startsWith("$s"))
                || (topic.startsWith("$xlink/gateway/session/") && topic.endsWith("result"))) {
            // Passthrough comes on $s topics or on $xlink/gateway/session/ topics ending in
            // result. The id taken from the topic is handed on as the device id.
            int sessionId = XLinkCoreDataDispatcher.getInstance().extractId(topic);
            if (sessionId != -1) {
                consumed = handleCloudPassthroughFromGateway(msgId, sessionId, payload);
            } else {
                XLog.w(TAG, null, "invalid topic session id for passthrough: ", topic);
            }
        }
        return consumed;
    }

    private boolean handleGatewayEvent(int deviceId, byte[] payload) {
        // Events need the value 31 from ByteUtil.byteToShort and more than 4 bytes. Otherwise the
        // message is not consumed.
        short packetType = ByteUtil.byteToShort(payload);
        if (packetType != 31
                || ByteUtil.getBytesLength(payload) <= 4) {
            return false;
        }
        // Skips the first 4 bytes and parses the rest. For example, a 10-byte payload gives a
        // 6-byte array copied from offset 4.
        byte[] tmp = new byte[payload.length - 4];
        System.arraycopy(payload, 4, tmp, 0, tmp.length);
        try {
            GatewayEventPacket packet = ModelActionManager.parseBytes(GatewayEventPacket.class, tmp);
            // A packet that parses to null or holds no events is still reported as consumed, with
            // no callback.
            if (packet != null && packet.eventCount > 0) {
                if (mListener != null) {
                    List<XLinkGatewayEvent> events = new ArrayList<>();
                    for (TLVFrameNewPacket event : packet.events) {
                        // Each TLV frame becomes one event with its type, length and value, in
                        // packet order.
                        events.add(new XLinkGatewayEvent(event.packetType, event.packetLen, event.packetValue));
                    }
                    XLog.i(TAG, null, "handleGatewayEvent() called with: ", "deviceId = ", deviceId, ", events = ", StringUtil.collectionToString(events));
                    mListener.onHandleGatewayEvent(deviceId, events);
                }
            }
            return true;
        } catch (Exception e) {
            XLog.e(TAG, null, "handleGatewayEvent parse packet fail with id=",
                    deviceId, " and data=", ByteUtil.bytesToHex(payload));
            return false;
        }
    }

    private boolean handleCloudPassthroughFromGateway(int msgId, int deviceId, byte[] data) {
        short packetType = ByteUtil.byteToShort(data);
        // Only type 28 is handled here; any other type leaves the message unconsumed.
        if (packetType != 28) {
            return false;
        }

        try {
            TLVNewPacket packet = ModelActionManager.parseBytes(TLVNewPacket.class, data);
            // The outer packet's payload is parsed as a TLV packet only to read its type. The
            // whole outer payload is then parsed again as the passthrough request.
            TLVNewPacket innerPacket = ModelActionManager.parseBytes(TLVNewPacket.class, packet.payload);
            // Inner types other than 102 are still reported as consumed, with no callback.
            if (innerPacket.packetType == 102) {
                PassThroughG2SRequestPacket info = ModelActionManager.parseBytes(PassThroughG2SRequestPacket.class, packet.payload);
                XLinkPassThrough param = XLinkPassThrough.createXLinkPassThroughFromByte(info.payloadType, info.payload);
                if (mListener != null) {
                    // Each message yields exactly one passthrough item, delivered as a
                    // single-element list.
                    mListener.onHandlePassThrough(deviceId, Collections.singletonList(param));
                }
            }
            return true;
        } catch (Exception e) {
            XLog.e(TAG, e, "handleCloudPassthroughFromGateway parse packet fail with id=",
                    deviceId, " and data=", ByteUtil.bytesToHex(data));
            return false;
        }
    }
}
