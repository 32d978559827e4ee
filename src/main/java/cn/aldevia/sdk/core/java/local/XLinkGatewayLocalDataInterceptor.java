/*
 * Routes decrypted MQTT messages from a local gateway to listener callbacks once the base
 * interceptor has declined them. Unhandled topics are sorted by prefix and suffix into gateway
 * events, sub-device sync and pass-through results. The session id is cut out of the topic with a
 * regex, the payload is decrypted with that session, and each handler checks a leading type value
 * before parsing. Events and pass-through data go to the GatewayLocalDataListener, while
 * sub-device sync data goes to the base class's local sync handling. A topic that stays unhandled
 * is logged as a warning.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.GatewayEventPacket;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughG2SRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.SubDeviceOperationFrame;
import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkPassThrough;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XLinkGatewayLocalDataInterceptor extends XLinkCoreLocalDataInterceptor{

    private static final String TAG = "XLinkGatewayLocalDataInterceptor";
    /**
     * Captures the segment right after "gateway/": for "$xlink/gateway/abc123/event" the group is
     * "abc123". Only word characters are captured.
     */
    private final Pattern sGatewayPattern = Pattern.compile("gateway/(\\w+)?/");
    /**
     * For "$xlink/gateway/session/s1/result" the group is "s1".
     */
    private final Pattern sGatewayModulePattern = Pattern.compile("gateway/session/(\\w+)?/");
    /**
     * May be null. In that case the handlers skip the callback but still report the message as
     * handled.
     */
    private GatewayLocalDataListener mListener = null;

    public XLinkGatewayLocalDataInterceptor(GatewayLocalDataListener listener, CoreLocalDataListener coreListener) {
        super(coreListener);
        mListener = listener;
    }

    @Override
    public boolean handleDataFromLocalDevice(String topic, byte[] data) {
        // The base interceptor gets the first chance, and gateway topics are examined only when it
        // declines.
        boolean isHandle = super.handleDataFromLocalDevice(topic, data);
        if (!isHandle) {
            // Event and sync topics share the plain gateway pattern for their session id. An empty
            // session leaves the message unhandled.
            if (topic.startsWith("$xlink/gateway/") && topic.endsWith("/event")) {
                String session = extractGatewaySession(topic);
                if(!StringUtil.isEmpty(session)){
                    isHandle = handleGatewayEvent(session, decrpyData(session,data));
                }

            } else if (topic.startsWith("$xlink/gateway/") && topic.endsWith("/subdevice/sync")) {
                String session = extractGatewaySession(topic);
                if(!StringUtil.isEmpty(session)){
                    isHandle = handleSubDeviceSyncDataFromGateway(session,decrpyData(session,data));
                }
            } else if (topic.startsWith("$xlink/gateway/session/") && topic.endsWith("result")) {
                // Reached by topics such as "$xlink/gateway/session/s1/result", whose suffix fits
                // neither earlier branch, so the session pattern is used here instead.
                String session = extractGatewayModuleSession(topic);
                if(!StringUtil.isEmpty(session)){
                    isHandle = handleLocalPassthroughFromGateway(session,decrpyData(session,data));
                }
            }
        }
        if (!isHandle) {
            XLog.w(TAG, null, "invalid topic device session id: ", topic);
        }
        // The return reports whether the data was handled, and also decides whether the warning is logged.
        return isHandle;
    }

    private boolean handleSubDeviceSyncDataFromGateway(String session, byte[] data) {
        // The data is parsed only when ByteUtil.byteToShort gives 38, and it is forwarded only for
        // a frame whose packetType is 11. The frame's own session id is passed on, not the
        // topic's, and the base handler's answer becomes this method's return.
        if (null != data && ByteUtil.byteToShort(data) == 38) {
            SubDeviceOperationFrame subDeviceSyncRequestPacket = ModelActionManager.parseBytes(SubDeviceOperationFrame.class, data);
            if (subDeviceSyncRequestPacket != null &&
                    subDeviceSyncRequestPacket.packetType == 11) {
                return handleLocalSyncFromDevice(subDeviceSyncRequestPacket.getSessionId(),
                        subDeviceSyncRequestPacket.payload);
            }
        }
        return false;
    }

    private boolean handleLocalPassthroughFromGateway(String session, byte[] data) {
        // Requires the value 102 from ByteUtil.byteToShort. A failed parse returns false;
        // otherwise the message counts as handled, even when there is no listener.
        if (null != data && ByteUtil.byteToShort(data) == 102) {
            PassThroughG2SRequestPacket passThroughS2DRequestPacket
                    = ModelActionManager.parseBytes(PassThroughG2SRequestPacket.class, data);
            if (passThroughS2DRequestPacket == null) {
                return false;
            }
            XLinkPassThrough xLinkPassThrough =
                    XLinkPassThrough.createXLinkPassThroughFromByte(passThroughS2DRequestPacket.payloadType,
                            passThroughS2DRequestPacket.payload);

            if (mListener != null) {
                // The single pass-through is wrapped in a one-element list for the listener.
                mListener.onHandlePassThrough(session, Collections.singletonList(xLinkPassThrough));
            }

            return true;
        }
        return false;
    }

    private boolean handleGatewayEvent(String session, byte[] data) {
        // Once the value is 32, the message is claimed even if parsing fails, the event count is
        // zero or no listener is set. The warning in handleDataFromLocalDevice is then not logged.
        if (null != data && ByteUtil.byteToShort(data) == 32) {

            GatewayEventPacket gatewayEventPacket = ModelActionManager.parseBytes(GatewayEventPacket.class, data);
            if (gatewayEventPacket != null && gatewayEventPacket.eventCount > 0) {
                if (mListener != null) {
                    List<XLinkGatewayEvent> eventList = new ArrayList<>();
                    for (TLVFrameNewPacket packet : gatewayEventPacket.events) {
                        // Each TLV frame's type, length and value become one event, kept in packet
                        // order.
                        XLinkGatewayEvent event = new XLinkGatewayEvent(packet.packetType, packet.packetLen, packet.packetValue);
                        eventList.add(event);
                    }
                    mListener.onHandleGatewayEvent(session, eventList);
                }
            }
            return true;
        }
        return false;
    }

    private String extractGatewaySession(String topic) {
        String session = "";
        Matcher pattern = sGatewayPattern.matcher(topic);
        // The session stays empty when nothing matches. group(1) is null when the optional group
        // matched nothing, as in "gateway//".
        if (pattern.find()) {
            session = pattern.group(1);
        }
        return session;
    }

    private String extractGatewayModuleSession(String topic) {
        String session = "";
        Matcher pattern = sGatewayModulePattern.matcher(topic);
        if (pattern.find()) {
            session = pattern.group(1);
        }
        return session;
    }

}
