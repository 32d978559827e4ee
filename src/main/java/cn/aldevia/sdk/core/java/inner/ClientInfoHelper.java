/*
 * Keeps at most one pending device-info request per client address (an ip:port string) for clients
 * connected to the local MQTT broker. startTask asks the SDK operation handler for a request task
 * and records it, cancelling any older task for that address. On success the listener drops the
 * entry and passes the device info to XLinkCoreDeviceManager. Errors other than the two listed
 * codes are retried after 500 ms while the client stays connected and the helper is not disabled.
 * disable cancels and forgets every pending task, and enable allows requests again.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.Filterable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.XLinkOperationHandlerAdapter;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求Client设备信息的任务帮助类，用于管理这个任务的启动，执行，失败重试与取消
 */

public final class ClientInfoHelper {

    private static final String TAG = "ClientInfoHelper";

    //=================================线程安全的懒汉单例模式开始====================================
    private static class Holder {
        /**
         * The holder class is initialized on the first getInstance call, which gives one lazily
         * created instance without locking.
         */
        private static final ClientInfoHelper INSTANCE = new ClientInfoHelper();
    }
    private ClientInfoHelper(){
    }
    public static ClientInfoHelper getInstance() {
        return ClientInfoHelper.Holder.INSTANCE;
    }
    //==================================线程安全的懒汉单例模式结束====================================

    private volatile boolean disabled = false;

    /**
     * Uses a concurrent map because listener callbacks add and remove entries from task threads
     * while callers query it.
     */
    private Map<String,Task> pendingTasks = new ConcurrentHashMap<>();

    void enable() {
        this.disabled = false;
    }

    void disable() {
        // The flag is set before cancelling so that a retry running in onError sees it and stops.
        this.disabled = true;

        for(Task task : pendingTasks.values()){
            if(task != null)task.cancel();
        }
        pendingTasks.clear();
    }

    boolean isPending(String ipAndPort) {
        // ConcurrentHashMap rejects null keys, so an empty address answers false without a lookup.
        if(!StringUtil.isEmpty(ipAndPort)){
            return pendingTasks.containsKey(ipAndPort);
        }
        return false;
    }

    boolean startTask(String ipAndPort) {

        boolean ret = false;
        // Returns false when no task could be made, that is when there is no operation handler or
        // the client is not connected.
        Task task = requestClientInfo(ipAndPort);
        if(task != null){
            Task previousTask = pendingTasks.put(ipAndPort,task);
            // A second request for the same address replaces the first, and the first task is
            // cancelled.
            if(null !=previousTask)previousTask.cancel();
            ret = true;
        }
        return ret;
    }

    void cancelTask(String ipAndPort) {

        Task task = pendingTasks.get(ipAndPort);
        if(task != null){
            task.cancel();
            pendingTasks.remove(ipAndPort);
        }
    }

    /**
     * 向一个指定的Client发送请求设备信息的命令
     */
    private Task requestClientInfo(String ipAndPort) {

        XLinkOperationHandlerAdapter handler = XLinkCoreSDK.getInstance().getOperationHandler();
        Task task = null;

        if(handler!=null && XLinkLocalMqttBroker.getInstance().isClientConnected(ipAndPort)){
            XLog.d(TAG,"obtain client info for:" + ipAndPort);
            ClientInfoTaskListener listener = new ClientInfoTaskListener(ipAndPort);
            OperationResponse obtainResult = handler.handleOperationRequest(1,
                    OperationRequest.obtain().setTaskListener(listener).setSingleObject(ipAndPort));
            // The task is read before recycle so the response object is not touched afterwards.
            task = obtainResult.task;
            obtainResult.recycle();
        }
        return task;
    }

    private static class ClientInfoTaskListener extends TaskListenerAdapter<XLinkCoreDevice> implements Filterable<String> {

        String address;

        ClientInfoTaskListener(String addrInfo){
            this.address = addrInfo;
        }

        @Override
        public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice deviceInfo) {
            XLog.d(TAG,"success get [ip:port] = "+ address + " \ndeviceInfo = "+deviceInfo);
            // Finishing through cancelTask drops the address from pendingTasks before the result
            // is passed on.
            ClientInfoHelper.getInstance().cancelTask(address);

            XLinkCoreDeviceManager.getInstance().notifyClientInfoObtained(address,deviceInfo);
        }

        @Override
        public void onError(Task<XLinkCoreDevice> task, Throwable throwable) {

            XLinkCoreException exception = XLinkErrorCodeHelper.wrapXLinkCoreException(throwable);
            switch (exception.getErrorCode()){
                case 400207 : {
                    //publish fail is only logged, the task is kept
                    XLog.w(TAG,exception,"try get client info fail cause topic publish fail");
                }break;
                case 300102 : {
                    //nothing to do for this error
                }break;
                default: {
                    // Removed before the pause so that isPending reports false while the retry
                    // waits.
                    ClientInfoHelper.getInstance().pendingTasks.remove(address);

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // The interrupt flag is restored and no retry is made; the address is
                        // already out of pendingTasks.
                        Thread.currentThread().interrupt();
                        return;
                    }

                    if(XLinkLocalMqttBroker.getInstance().isClientConnected(address) && !ClientInfoHelper.getInstance().disabled){
                        ClientInfoHelper.getInstance().startTask(address);
                        // disable may run during startTask, so checking again cancels the
                        // just-started task instead of leaving it pending.
                        if(ClientInfoHelper.getInstance().disabled)ClientInfoHelper.getInstance().cancelTask(address);
                        XLog.d(TAG,"[ip:port] = "+ address + ",client for getting device fail and try restart getting again");
                    }else {
                        XLog.d(TAG,"[ip:port] = "+ address + ",client not exist and do nothing");
                        ClientInfoHelper.getInstance().cancelTask(address);
                    }
                }
            }
        }

        @Override
        public boolean isMatch(String addrInfoWaited) {
            return address.equals(addrInfoWaited);
        }
    }
}
