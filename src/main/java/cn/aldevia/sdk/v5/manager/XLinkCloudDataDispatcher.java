/*
 * Routes cloud traffic from the MQTT layer to the SDK managers. Data point updates, TML notifies
 * and kick-off system events are handled on the caller's thread. Event notifies are posted to a
 * handler bound to the given looper, converted there into EventNotify objects, and passed to the
 * cloud connection manager's listeners.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.core.model.KickOffPacket;
import cn.aldevia.sdk.core.model.KickOffPacketPacketParser;
import cn.aldevia.sdk.core.model.XLinkCoreEventNotify;
import cn.aldevia.sdk.core.model.XLinkCoreSysEvent;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.Arrays;
import java.util.List;

/**
 *  处理预处理云端与设备端的通信数据
 *
 */
public class XLinkCloudDataDispatcher {
    private static final String TAG = "XLinkCloudDataDispatcher";

    /**
     * Handler bound to the constructor's looper; the only message it posts is MSG_EVENT_NOTIFY.
     */
    private XHandlerable handlerable;

    private static final int MSG_EVENT_NOTIFY = 101; //< 发送通用通知
    private static final int MSG_DATA_POINT_UPDATE = 102;

    /**
     * The message action is installed before the looper is prepared, so messages sent through this
     * handler reach HandlerAction.
     */
    public XLinkCloudDataDispatcher(XLooperable looper) {
        handlerable = XLinkHandlerHelper.getInstance().getHandlerable(looper);
        handlerable.setXHandleMsgAction(new HandlerAction());
        XLinkHandlerHelper.getInstance().prepareLooperable(handlerable, handlerable.getXLooper());
    }

    public void dispatchDataPointUpdate(int msgId, String tmlId, List<XLinkDataPoint> dataPoints) {
        // dataPoints must not be null, because it is converted for the log before anything else
        // runs.
        XLog.d(TAG, "handleCloudSyncFromCloud dispatcher device id = "+msgId+" with dps = "+ Arrays.toString(dataPoints.toArray()));
        // An unknown tmlId yields no device, and the update is dropped without notice.
        XDevice device = XLinkDeviceManager.getInstance().getDevice(tmlId);
        if(device != null) {
            // 2: data points from cloud
            XLinkDataPointManager.getInstance().updateDataPoints(device, 2, dataPoints);
        }
    }

    public void dispatchEventNotify(XLinkCoreEventNotify notify) {
        // Null notifies are skipped; others are queued so listeners are called on the handler's
        // looper, not the MQTT thread.
        if(notify != null) {
            XMessageable msg = XLinkHandlerHelper.getInstance().getMessageable(MSG_EVENT_NOTIFY, notify);
            handlerable.sendXMessage(msg);
        }
    }

    public void dispatchTMLNotify(XLinkTMLNotify notify) {
        if(notify != null) {
            XLinkDeviceTMLManager.getInstance().dispatchTMLNotify(notify);
        }
    }

    /**
     * Acts only on kick-off events with reason REASON_SINGLE_LOGIN. Other system events and payloads that fail to
     * parse are ignored.
     */
    public void dispatchSysEvent(XLinkCoreSysEvent sysEvent) {
        // sysEvent must not be null, since its type is read unguarded.
        if(sysEvent.matchEventType(XLinkCoreSysEvent.EVENT_TYPE_KICK_OFF)) {
            KickOffPacket packet = KickOffPacketPacketParser.parse(sysEvent.eventPayload);
            if(packet != null && packet.reason == KickOffPacket.REASON_SINGLE_LOGIN) {
                XLog.d(TAG, "[warning]-------- recv cloud kick off event: " + ByteUtil.bytesToHex(sysEvent.eventPayload));
                XLinkUserManager.getInstance().singleSignKickOff();
            }
        }
    }

    private static class HandlerAction implements XMsgHandleAction {

        @Override
        public boolean handleMessage(XHandlerable handlerable, XMessageable msg) {

            // Only MSG_EVENT_NOTIFY is acted on, but true is returned for every message, marking
            // it handled.
            final int msgId = msg.getMsgId();
            if (msgId == MSG_EVENT_NOTIFY) {
                XLinkCoreEventNotify xLinkCoreEventNotify = (XLinkCoreEventNotify) msg.getObj();
                EventNotify eventNotify = new EventNotify();
                eventNotify.messageType = xLinkCoreEventNotify.messageType;
                eventNotify.payload = xLinkCoreEventNotify.payload;
                eventNotify.fromType = xLinkCoreEventNotify.fromType;
                eventNotify.fromId = xLinkCoreEventNotify.fromId;
                eventNotify.notifyFlags = xLinkCoreEventNotify.notifyFlags;
                // The first two payload bytes are read as a short, which is passed together with
                // offset 2 to build the logged text.
                short where = ByteUtil.byteToShort(eventNotify.payload);
                XLog.d(TAG, "EventNotify:" + StringUtil.getStringEmptyDefault(eventNotify.payload, 2, where));
                XLinkCloudConnectionManager.getInstance().handleEventNotify(eventNotify);
            }
            return true;
        }
    }
}
