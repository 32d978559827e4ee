/*
 * Queues events bound for JavaScript until initialize supplies the JS method name. It then sends
 * the queued events in arrival order, and later events go straight through the CatalystInstance to
 * the "BoneEvent" module. reset returns it to queuing and discards anything still pending.
 */
package com.aliyun.iot.aep.sdk.rn.external.jsbridge;

import android.text.TextUtils;

import com.aliyun.alink.linksdk.tools.ALog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

import java.util.LinkedList;
import java.util.List;

/**
 * js端的BoneBridge尚未初始化完毕时。 pending向js端发送的event，等待js端的BoneBridge初始化完毕后在发送
 */
public class BoneEventEmitter {
    static class PendingEvent {

        String   eventName;
        ReadableMap params;

        private PendingEvent() {
        }
    }



    boolean initialized = false;
    List<PendingEvent> pendingEvents = new LinkedList<>();
    CatalystInstance catalystInstance;
    String methodName;

    BoneEventEmitter(CatalystInstance catalystInstance) {
        this.catalystInstance = catalystInstance;
    }

    void initialize(String methodName) {

        // An empty name is rejected without marking the emitter initialized, so events keep
        // queuing.
        if (TextUtils.isEmpty(methodName)) {
            ALog.e("BoneEventEmitter", "invalid methodName");
            return;
        }

        if (this.initialized == true) {
            ALog.e("BoneEventEmitter", "BoneEventEmitter has been initialized");
            return;
        }

        // Set before the flush so that emitEvent sends each event instead of re-queuing it into
        // the list being iterated, which would throw ConcurrentModificationException.
        this.initialized = true;
        this.methodName = methodName;

        if (this.pendingEvents.isEmpty()) {
            return;
        }

        //emit pending events
        for (PendingEvent event : this.pendingEvents) {
            emitEvent(event.eventName,event.params);
        }

        this.pendingEvents.clear();
    }

    void emitEvent(String eventName,ReadableMap params) {
        if (!this.initialized) {
            PendingEvent pendingEvent = new PendingEvent();
            pendingEvent.eventName = eventName;
            pendingEvent.params = params;

            this.pendingEvents.add(pendingEvent);
            return;
        }

        // With params, the JS method receives [eventName, params]; with null params, it receives
        // an empty argument array.
        WritableNativeArray args = params !=null ?  Arguments.fromJavaArgs(new Object[]{eventName, params}) : new WritableNativeArray();
        catalystInstance.callFunction("BoneEvent",this.methodName,args);

    }

    void reset() {
        // methodName is kept, but the next successful initialize replaces it before anything is
        // sent.
        this.initialized = false;
        this.pendingEvents.clear();
    }
}
