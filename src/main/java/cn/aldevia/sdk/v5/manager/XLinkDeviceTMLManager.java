/*
 * Forwards device TML notifications to registered listeners on a handler looper. dispatchTMLNotify
 * resolves the device by tag on the calling thread and drops notifications for devices the device
 * manager does not know. For the rest it posts a message, and the handler installed by init calls
 * onDeviceAttributePublishNotify on every listener. init must run before dispatchTMLNotify,
 * because only init sets handler.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.core.model.XLinkTMLNotify;
import cn.aldevia.sdk.v5.listener.XLinkDeviceTMLListener;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XLinkDeviceTMLManager {

    private XLinkDeviceTMLManager(){
    }

    private static final String TAG = "XLinkDeviceTMLManager";

    private static final class Holder {
        private final static XLinkDeviceTMLManager instance = new XLinkDeviceTMLManager();
    }

    public static XLinkDeviceTMLManager getInstance() {
        return Holder.instance;
    }

    private XHandlerable handler;

    /**
     * Copy-on-write, so listeners can be added or removed while the handler is iterating.
     */
    private List<XLinkDeviceTMLListener> listeners = new CopyOnWriteArrayList<>();

    private static class MsgObject{
        XDevice device;
        XLinkTMLNotify notify;
        MsgObject(XDevice device, XLinkTMLNotify tmlNotify){
            this.device = device;
            this.notify = tmlNotify;
        }
    }

    /**
     * Message id posted by dispatchTMLNotify and checked in the handler; other ids are ignored.
     */
    private final static int MSG_NOTIFY_TML_UPDATE  = 110;

    /**
     * Calling init again replaces handler, and later messages go through the new one.
     */
    public void init(XLooperable looperable) {
        this.handler = XLinkHandlerHelper.getInstance().getHandlerable(looperable);
        this.handler.setXHandleMsgAction(new XMsgHandleAction() {
            @Override
            public boolean handleMessage(XHandlerable handlerable, XMessageable msg) {
                XLinkDeviceTMLManager mgr = getInstance();
                if(msg.getMsgId() == MSG_NOTIFY_TML_UPDATE){
                    MsgObject obj = msg.getObj();
                    XLog.d(TAG, null, "device TML notify update for ", obj.device.getDeviceTag(), " content = ", obj.notify.getContent());
                    for(XLinkDeviceTMLListener listener : mgr.listeners){
                        listener.onDeviceAttributePublishNotify(obj.device, obj.notify);
                    }
                }
                // Returns false for every message, including the ones it handled.
                return false;
            }
        });
        XLinkHandlerHelper.getInstance().prepareLooperable(this.handler, this.handler.getXLooper());
    }


    public void clearListeners(){
        this.listeners.clear();
    }

    /**
     * Null is ignored. Duplicates are kept, so a listener added twice is called twice.
     */
    public void addListener(XLinkDeviceTMLListener listener){
        if(listener != null){
            this.listeners.add(listener);
        }
    }

    public void removeListener(XLinkDeviceTMLListener listener){
        if(listener != null){
            this.listeners.remove(listener);
        }
    }


    /**
     * The device is looked up when the notification is dispatched, not when it is delivered. A
     * notification whose tag matches no known device is dropped without a message.
     */
    public void dispatchTMLNotify(XLinkTMLNotify tmlNotify){
        XLinkDeviceManager dm = XLinkDeviceManager.getInstance();
        XDevice device = dm.getDevice(tmlNotify.getDeviceTag());
        if(device == null){
            return;
        }
        XMessageable xMessageable = XLinkHandlerHelper.getInstance().getMessageable(MSG_NOTIFY_TML_UPDATE, new MsgObject(device, tmlNotify));
        handler.sendXMessage(xMessageable);
    }

}
