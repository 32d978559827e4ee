/*
 * Combines ticket retrieval and the cloud subscribe request into one retrying task for a single
 * device. On each execute it cancels child tasks left from the previous attempt, then either
 * reuses the stored ticket or submits a ticket task whose success leads to subscribeWithTicket.
 * Both children report back through listeners that set this task's result or error. Cancellation
 * errors are ignored, since this task cancels its own children in execute and onStop. The ticket
 * is kept across attempts and is dropped only when the subscribe fails with error code 201603, so
 * a later attempt fetches a new one.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.local.XLinkLocalGetTicketTask;
import cn.aldevia.sdk.core.java.mqtt.CloudMQTTClientManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreSubscribeResult;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.task.exception.CancellationException;

import java.util.Random;

public class XLinkCoreSubscribeCombineTask extends XLinkRetryUntilTimeoutTask<XLinkCoreSubscribeResult> {

    private static final String TAG = "XLinkCoreSubscribeCombineTask";
    private XLinkCoreDevice coreDevice;
    /**
     * Filled from the builder or by a successful fetch, cleared by the ticket-related subscribe
     * error, and read by fetchTicket.
     */
    private byte[] ticket;
    /**
     * A random value from 0 to 9999, exposed by getMsgId. It is not passed to the subscribe task,
     * which takes its own id.
     */
    private int msgId;
    /**
     * Child tasks of the current attempt, kept so they can be cancelled before the next attempt
     * and when this task stops.
     */
    private XLinkCoreSubscribeDeviceTask deviceTask;
    private XLinkLocalGetTicketTask ticketTask;

    public static Builder newBuilder() {
        return new Builder();
    }

    public XLinkCoreSubscribeCombineTask(Builder builder) {
        super(builder);
        this.coreDevice = builder.coreDevice;
        this.ticket = builder.ticket;
        msgId = new Random().nextInt(10000);
        setTaskName(TAG);
    }

    @Override
    public void execute() throws Exception {
        // A null device fails the task at once, before any child task is submitted.
        if (coreDevice == null) {
            setError(new XLinkCoreException("device is null", 400405));
            return;
        }
        if (deviceTask != null) {
            deviceTask.cancel();
            deviceTask = null;
        }
        if (ticketTask != null) {
            ticketTask.cancel();
            ticketTask = null;
        }
        fetchTicket();
    }

    @Override
    public void onStop(Task<XLinkCoreSubscribeResult> task, Task.Result<XLinkCoreSubscribeResult> result) {
        super.onStop(task, result);
        if (deviceTask != null) {
            deviceTask.cancel();
            deviceTask = null;
        }
        if (ticketTask != null) {
            ticketTask.cancel();
            ticketTask = null;
        }
    }

    private void subscribeWithTicket(byte[] ticket) {
        XLog.d(TAG, "doSubscribe: ticket=" + ByteUtil.bytesToHex(ticket) + " depTimeout=" + getDependenceTimeout());
        // The pairing session id and key are looked up by the device MAC on every subscribe call.
        short pairingSessionId = CoreDeviceHelper.getPairingSessionId(coreDevice.getMacAddress());
        byte[] pairingSessionKey = CoreDeviceHelper.getPairingSessionKey(coreDevice.getMacAddress());
        deviceTask = XLinkCoreSubscribeDeviceTask.newBuilder().setTicket(ticket).setCoreDevice(coreDevice).setPairingId(pairingSessionId).setPairingKey(pairingSessionKey).setListener(new TaskListenerAdapter<XLinkCoreSubscribeResult>() {
            @Override
            public void onError(Task<XLinkCoreSubscribeResult> task, Throwable error) {
                if (!(error instanceof CancellationException)) {
                    // ticket无效时清除，下次重试重新获取
                    if (XLinkErrorCodeHelper.getErrorCodeFromException(error) == 201603) {
                        XLog.d(TAG, "ticket invalid or error, get ticket again and retry");
                        XLinkCoreSubscribeCombineTask.this.ticket = null;
                    }
                    XLog.d(TAG, "do subscribe device fail with cloud state: " + CloudMQTTClientManager.getInstance().getCMConnectionState());
                    setError(error);
                }
            }

            @Override
            public void onComplete(Task<XLinkCoreSubscribeResult> task, XLinkCoreSubscribeResult result) {
                // A null result sets nothing. A non-null one first copies the device id onto the
                // shared device object, then completes this task.
                if (result != null) {
                    coreDevice.setDeviceId(result.getDeviceId());
                    setResult(result);
                }
            }
        }).build();
        // The child is submitted to this task's executor queue and reports back through the
        // listener above.
        getExecutor().getTaskQueue().submit(deviceTask);
    }

    private void fetchTicket() {
        // A null or zero-length ticket triggers a fetch. Otherwise the stored ticket, from the
        // builder or a previous attempt, is used directly.
        if (ticket == null || ticket.length <= 0) {
            XLog.d(TAG, "doGetTicket:");
            ticketTask = XLinkLocalGetTicketTask.newBuilder().setCoreDevice(coreDevice).setListener(new TaskListenerAdapter<byte[]>() {
                @Override
                public void onError(Task<byte[]> task, Throwable error) {
                    if (!(error instanceof CancellationException)) {
                        setError(error);
                    }
                }

                @Override
                public void onComplete(Task<byte[]> task, byte[] ticketBytes) {
                    if (!ByteUtil.isEmpty(ticketBytes)) {
                        XLog.d(TAG, "do get ticket success: " + ByteUtil.bytesToHex(ticketBytes));
                        // The ticket is stored before subscribing, so a retry after a failed
                        // subscribe can skip the fetch.
                        ticket = ticketBytes;
                        subscribeWithTicket(ticketBytes);
                    } else {
                        XLog.d(TAG, "ticket is empty and try get ticket again");
                        // An empty ticket fails this attempt instead of subscribing with it.
                        setError(new XLinkCoreException("get ticket result emtpy", 400101));
                    }
                }
            }).build();
            getExecutor().getTaskQueue().submit(ticketTask);
        } else {
            XLog.d(TAG, "ticket already get and try subscribe directly");
            subscribeWithTicket(ticket);
        }
    }

    public XLinkCoreDevice getCoreDevice() {
        return coreDevice;
    }

    public int getMsgId() {
        return msgId;
    }

    public static class Builder extends RetryUntilTimeoutTask.Builder<XLinkCoreSubscribeCombineTask, Builder, XLinkCoreSubscribeResult> {
        private XLinkCoreDevice coreDevice;
        private byte[] ticket;

        /**
         * Both timeouts start at 0; callers can replace them through the inherited setters.
         */
        private Builder() {
            setTimeout(0);
            setTotalTimeout(0);
        }

        public Builder setCoreDevice(XLinkCoreDevice coreDevice) {
            this.coreDevice = coreDevice;
            return this;
        }

        public Builder setTicket(byte[] ticket) {
            this.ticket = ticket;
            return this;
        }

        @Override
        public XLinkCoreSubscribeCombineTask build() {
            return new XLinkCoreSubscribeCombineTask(this);
        }
    }
}
