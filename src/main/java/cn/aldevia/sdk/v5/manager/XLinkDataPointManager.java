/*
 * Keeps a data point template per product id and delivers data point updates to listeners on a
 * handler looper. updateDataPoints stamps incoming points with their source and template info
 * under mLock, then posts a message. HandleAction answers that message by calling the deprecated
 * single listener, then every registered listener, then each observer with only the indexes it
 * subscribed to. getDataPointMetaInfo merges concurrent requests for one product into a single
 * template task, parking callers in mRequestPids until ProductTemplateListener stores the template
 * and replays the result or error to them. init must run before updateDataPoints, because
 * notification sends through mHandler, which only init sets.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XLooperable;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.handler.XMsgHandleAction;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListener;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.listener.XLinkDataListener;
import cn.aldevia.sdk.v5.listener.XLinkDataPointObserver;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.http.XLinkGetDataPointTemplateTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class XLinkDataPointManager {
    private static final String TAG = "XLinkDataPointManager";
    /**
     * Message id posted by notifyDataListeners; HandleAction does nothing for any other id.
     */
    private static final int MSG_NOTIFY_DATA_POINT_UPDATE = 100;


    private XLinkDataPointManager(){
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes that creation thread-safe.
     */
    private static class LazyHolder{
        private final static XLinkDataPointManager instance = new XLinkDataPointManager();
    }

    /**
     * Carries one update to the handler thread. The list is a fresh ArrayList made in
     * updateDataPoints, but the point objects in it are the caller's own.
     */
    private static class MsgObject{
        List<XLinkDataPoint> dataPoints;
        XDevice device;
        int fromSource;
        MsgObject(XDevice device, int fromSource, List<XLinkDataPoint> dataPoints){
            this.dataPoints = dataPoints;
            this.device = device;
            this.fromSource = fromSource;
        }
    }


    /**
     * Runs on mHandler's looper and returns true for every message, including ids it does not
     * handle.
     */
    private static class HandleAction implements XMsgHandleAction{

        @Override
        public boolean handleMessage(XHandlerable handlerable, XMessageable msg) {
            XLinkDataPointManager mgr = getInstance();
            if(msg.getMsgId() == MSG_NOTIFY_DATA_POINT_UPDATE){
                MsgObject obj = msg.getObj();
                XLog.d(TAG, null, "notify dps update for ", obj.device.getDeviceTag(), " dps = ", Arrays.toString(obj.dataPoints.toArray()));
                if (mgr.mDataListener != null) {
                    mgr.mDataListener.onDataPointUpdate(obj.device, obj.dataPoints);
                }
                for(XLinkDataListener listener : mgr.mDataListeners){
                    listener.onDataPointUpdate(obj.device, obj.dataPoints);
                }
                if(mgr.mDataPointObservers.size() == 0)
                    return true;
                // Observers may be added or removed while this loop runs over the
                // ConcurrentHashMap, so get can return null for a key just removed; the check
                // below skips it.
                for(XLinkDataPointObserver observer : mgr.mDataPointObservers.keySet()){
                    ObserverObject observerObject = mgr.mDataPointObservers.get(observer);
                    if(observerObject == null)
                        continue;
                    // Example: an observer subscribed to {1, 3} and an update with indexes 1 and 2
                    // receives only point 1. An update holding only index 2 skips that observer
                    // entirely.
                    List<XLinkDataPoint> interestDataPoints = new ArrayList<>();
                    for(XLinkDataPoint dp : obj.dataPoints){
                        if(observerObject.dataPoints.contains(dp.getIndex())){
                            interestDataPoints.add(dp);
                        }
                    }
                    if(interestDataPoints.size() == 0)
                        continue;
                    observer.onDataPointUpdate(obj.device, obj.fromSource, interestDataPoints);
                }
            }
            return true;
        }
    }


    /**
     * Index set one observer subscribed to; filled from a HashSet copy made in
     * addXLinkDataPointObserver.
     */
    private static class ObserverObject{
        ObserverObject(Set<Integer> dataPoints){
            this.dataPoints = dataPoints;
        }
        Set<Integer> dataPoints;
    }


    public static XLinkDataPointManager getInstance(){
        return LazyHolder.instance;
    }

    /**
     * Product id to (index to template point). applyDataPointsTemplate writes each reported value
     * back into these points.
     */
    private final Map<String, Map<Integer, XLinkDataPoint>> mDataPointInfoMap = new ConcurrentHashMap<>();

    /**
     * Observer to subscribed indexes. Adding the same observer again replaces its earlier set.
     */
    private final Map<XLinkDataPointObserver, ObserverObject> mDataPointObservers = new ConcurrentHashMap<>();

    /**
     * Product id to callers waiting on a template fetch, guarded by synchronizing on the map
     * itself. An empty list, left after a fetch finishes, means no fetch is in flight.
     */
    private final Map<String, List<TaskListener>> mRequestPids = new HashMap<>();
    private XLinkDataListener mDataListener;
    private XHandlerable mHandler;
    /**
     * Guards reads and writes of template points in applyDataPointsTemplate, updateDataPoints and
     * handleDataPointMetaData.
     */
    private final Object mLock = new Object();

    private List<XLinkDataListener> mDataListeners = new CopyOnWriteArrayList<>();

    private XLinkDataPointPolicy mDefaultListenerPolicy = XLinkDataPointPolicy.NOTIFY_ALL;

    /**
     * Gets a handler for the looper, installs HandleAction and prepares the looper. Calling it
     * again replaces mHandler.
     */
    public void init(XLooperable looperable){
        this.mHandler = XLinkHandlerHelper.getInstance().getHandlerable(looperable);
        this.mHandler.setXHandleMsgAction(new HandleAction());
        XLinkHandlerHelper.getInstance().prepareLooperable(this.mHandler, this.mHandler.getXLooper());
    }

    /**
     * The policy is stored only after init(looperable) has finished.
     */
    public void init(XLooperable looperable, XLinkDataPointPolicy policy){
        init(looperable);
        mDefaultListenerPolicy = policy;
    }

    /**
     * A null or empty list does not register the observer and does not remove an earlier
     * registration. Duplicate indexes collapse in the HashSet copy, and later changes to the
     * caller's list have no effect.
     */
    public void addXLinkDataPointObserver(List<Integer> dataPoints, XLinkDataPointObserver observer){
        if(dataPoints == null || dataPoints.size() == 0)
            return;
        Set<Integer> dps = new HashSet<>(dataPoints);
        mDataPointObservers.put(observer, new ObserverObject(dps));
    }

    public void removeXLinkDataPointObserver(XLinkDataPointObserver observer){
        mDataPointObservers.remove(observer);
    }

    /**
     * Null is ignored. The list does not reject duplicates, so a listener added twice is called
     * twice per update.
     */
    public void addDataListener(XLinkDataListener listener){
        if(listener != null){
            this.mDataListeners.add(listener);
        }
    }

    public void removeDataListener(XLinkDataListener listener){
        if(listener != null){
            this.mDataListeners.remove(listener);
        }
    }

    /**
     * This single listener is called before the list in HandleAction. Passing null clears it.
     */
    @Deprecated
    public void setDataListener(XLinkDataListener listener){
        this.mDataListener = listener;
    }

    /**
     * Mutates the given points in place. With a null device nothing is touched. With no template
     * for the product, only fromWhere is set. An index missing from the template passes null to
     * applyInfo. The template's point takes the given point's value, so getDataPoints holds it.
     */
    public void applyDataPointsTemplate(XDevice device, int fromWhere, Collection<? extends XLinkDataPoint> dataPoints){
        if(device == null) return;
        // updateDataPoints already holds mLock when it calls here; Java monitors are reentrant, so
        // that nested call does not block.
        synchronized (this.mLock) {
            Map<Integer, XLinkDataPoint> map = this.mDataPointInfoMap.get(device.getProductId());
            // An empty template map is handled the same as a missing one.
            if(map == null || map.size() == 0){
                for(XLinkDataPoint dataPoint: dataPoints){
                    dataPoint.setFromWhere(fromWhere);
                }
                return;
            }

            for(XLinkDataPoint dataPoint: dataPoints){
                XLinkDataPoint xLinkDataPoint = map.get(dataPoint.getIndex());
                dataPoint.setFromWhere(fromWhere);
                dataPoint.applyInfo(xLinkDataPoint);
                // The template keeps whichever value was reported last. With two devices of one
                // product, the template holds the value of the device that updated most recently.
                if (xLinkDataPoint != null) xLinkDataPoint.setValue(dataPoint.getValue());
            }
        }

    }

    /**
     * Applying the template and posting the message happen under one lock, so concurrent updates
     * reach the handler in the order they took the lock. An empty collection posts nothing.
     */
    public void updateDataPoints(XDevice device, int fromWhere, Collection<? extends XLinkDataPoint> dataPoints){
        synchronized (this.mLock) {
            applyDataPointsTemplate(device, fromWhere, dataPoints);
            if(dataPoints.size() > 0){
                XLog.d(TAG, null, "updateDataPoints from=", fromWhere, " for ", device.getDeviceTag(), " dps=", Arrays.toString(dataPoints.toArray()));
                // Delivery is asynchronous: listeners run later on mHandler's looper, after this
                // method returns.
                notifyDataListeners(device, fromWhere, new ArrayList<>(dataPoints));
            }
        }
    }

    /**
     * Returns the live values view of the stored template map, so it reflects later changes.
     * Returns null for a null device or a product with no template.
     */
    @Deprecated
    public Collection<XLinkDataPoint> getDataPoints(XDevice device){
        if(device != null){
            return getProductTemplate(device.getProductId());
        }
        return null;
    }

    /**
     * Example: the first call for "p" creates an empty list, adds its listener and starts a task.
     * A second call before completion sees a list of size 1 and only adds its listener. After
     * onComplete or onError clears the list, the next call sees size 0 and starts a new task. A
     * null productId does nothing, and that listener is never called.
     */
    public void getDataPointMetaInfo(String productId, TaskListener<List<XLinkDataPoint>> listener){

        if(productId != null){
            boolean needTask = true;
            synchronized (mRequestPids){
                List<TaskListener> listenerList = mRequestPids.get(productId);
                if(listenerList == null) {
                    needTask = true;
                    listenerList = new ArrayList<>();
                    mRequestPids.put(productId, listenerList);
                }else{
                    if(listenerList.size() > 0){
                        needTask = false;
                        XLog.d(TAG, "getDataPointMetaInfo() called with exist pid and ignore = [" + productId + "]");
                    }
                }
                listenerList.add(listener);
            }

            // The task is started outside the mRequestPids lock, so its callbacks can take that
            // lock.
            if (needTask) {
                XLog.d(TAG, "getDataPointMetaInfo() called to handle pid = [" + productId + "]");
                XLinkGetDataPointTemplateTask task = XLinkGetDataPointTemplateTask.newBuilder()
                        .setProductId(productId)
                        .setListener(new ProductTemplateListener(productId))
                        .build();
                XLinkSDK.startTask(task);
            }
        }

    }

    /**
     * After the map is cleared, a task still in flight finds no waiting list and notifies no one.
     * Its onComplete still stores the template through handleDataPointMetaData.
     */
    public void deinit(){
        synchronized (mRequestPids){
            mRequestPids.clear();
        }
        mDataPointInfoMap.clear();
        mDataPointObservers.clear();
        mDataListener = null;
        mDataListeners.clear();
    }

    /**
     * Returns true even for a stored map that has no points.
     */
    public boolean hasTemplate(String productId){
        return productId != null && mDataPointInfoMap.containsKey(productId);
    }

    /**
     * Returns the live values view, or null for an empty id or an unknown product.
     */
    public Collection<XLinkDataPoint> getProductTemplate(String productId){
        if(!StringUtil.isEmpty(productId)){
            Map<Integer, XLinkDataPoint> dps = mDataPointInfoMap.get(productId);
            if(dps != null){
                return dps.values();
            }
        }
        return null;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes alter the template.
     */
    public Map<Integer, XLinkDataPoint> getProductTemplateDps(String productId){
        if(!StringUtil.isEmpty(productId)){
            return mDataPointInfoMap.get(productId);
        }
        return null;
    }

    public XLinkDataPoint getTemplate(String productId, int index){
        if(!StringUtil.isEmpty(productId)){
            Map<Integer, XLinkDataPoint> dps = mDataPointInfoMap.get(productId);
            if(dps != null){
                return dps.get(index);
            }
        }
        return null;
    }


    /**
     * Queues the update for HandleAction on mHandler's looper; it does not call listeners
     * directly.
     */
    private void notifyDataListeners(XDevice device, int fromSource, List<XLinkDataPoint> dps) {
        XMessageable xMessageable = XLinkHandlerHelper.getInstance().getMessageable(MSG_NOTIFY_DATA_POINT_UPDATE, new MsgObject(device, fromSource, dps));
        mHandler.sendXMessage(xMessageable);
    }

    /**
     * Replays the task's callbacks to every caller waiting on its product id. Each callback runs
     * while holding the mRequestPids lock, so new getDataPointMetaInfo calls wait until it
     * returns.
     */
    private static class ProductTemplateListener extends TaskListenerAdapter<List<DeviceApi.DataPointsResponse>>{

        final String productId;

        public ProductTemplateListener(String productId) {
            this.productId = productId;
        }

        /**
         * Clearing the list marks the fetch as finished, so the next getDataPointMetaInfo call
         * starts a new task.
         */
        @Override
        public void onError(Task<List<DeviceApi.DataPointsResponse>> task, Throwable error) {
            synchronized (getInstance().mRequestPids){
                List<TaskListener> listeners = getInstance().mRequestPids.get(productId);
                if (listeners != null && listeners.size() > 0) {
                    for (TaskListener listener : listeners) {
                        if(listener != null)
                            listener.onError(task, error);
                    }
                    listeners.clear();
                }
            }
        }

        /**
         * The list is kept here, because completion or error still has to reach the same callers.
         */
        @Override
        public void onStart(Task<List<DeviceApi.DataPointsResponse>> task) {
            synchronized (getInstance().mRequestPids){
                List<TaskListener> listeners = getInstance().mRequestPids.get(productId);
                if (listeners != null && listeners.size() > 0) {
                    for (TaskListener listener : listeners) {
                        if (listener != null)
                            listener.onStart(task);
                    }
                }
            }
        }

        @Override
        public void onComplete(Task<List<DeviceApi.DataPointsResponse>> task, List<DeviceApi.DataPointsResponse> result) {
            // The template is stored before the callers are notified, so hasTemplate is already
            // true inside their onComplete. Every caller receives the same list object.
            List<XLinkDataPoint> dataPointList = getInstance().handleDataPointMetaData(productId, result);
            synchronized (getInstance().mRequestPids){
                List<TaskListener> listeners = getInstance().mRequestPids.get(productId);
                if (listeners != null && listeners.size() > 0) {
                    for (TaskListener listener : listeners) {
                        if (listener != null)
                            listener.onComplete(task, dataPointList);
                    }
                    listeners.clear();
                }
            }
        }
    }

    /**
     * The first fetch for a product builds a new map and publishes it only once it is complete.
     * Later fetches update stored points in place and add any new indexes; indexes missing from
     * the result stay. The returned list holds new XLinkDataPoint objects built from the stored
     * points, not the stored points themselves.
     */
    private List<XLinkDataPoint> handleDataPointMetaData(String productId, List<DeviceApi.DataPointsResponse> result){

        synchronized (this.mLock) {
            Map<Integer, XLinkDataPoint> dps = mDataPointInfoMap.get(productId);
            List<XLinkDataPoint> dataPointList = new ArrayList<>(result.size());
            if(dps == null){
                dps = new HashMap<>();
                for(DeviceApi.DataPointsResponse resp :result){
                    XLinkDataPoint dataPoint = new XLinkDataPoint(resp.index, 1);
                    handleSingleDatapointMetaData(resp, dataPoint);
                    dps.put(resp.index, dataPoint);

                    XLinkDataPoint dataPointCopy = new XLinkDataPoint(dataPoint);
                    dataPointCopy.applyInfo(dataPoint);

                    dataPointList.add(dataPointCopy);
                }
                mDataPointInfoMap.put(productId, dps);
            }else{
                for(DeviceApi.DataPointsResponse resp :result){
                    XLinkDataPoint dataPoint = dps.get(resp.index);
                    if(dataPoint == null){
                        dataPoint = new XLinkDataPoint(resp.index, 1);
                        dps.put(resp.index, dataPoint);
                    }
                    handleSingleDatapointMetaData(resp, dataPoint);

                    XLinkDataPoint dataPointCopy = new XLinkDataPoint(dataPoint);
                    dataPointCopy.applyInfo(dataPoint);
                    dataPointList.add(dataPointCopy);
                }
            }
            XLog.d(TAG, "-------> product template:" + productId);
            return dataPointList;
        }
    }

    /**
     * Copies one server definition onto a point. A response type not listed in the switch leaves
     * the BYTE default.
     */
    private void handleSingleDatapointMetaData(DeviceApi.DataPointsResponse resp, XLinkDataPoint dataPoint) {
        DataPointValueType dataPointType = DataPointValueType.BYTE;
        switch (resp.type){
            case BOOLEAN:
                dataPointType = DataPointValueType.BOOL;
                break;
            case BYTE:
                dataPointType = DataPointValueType.BYTE;
                break;
            case SHORT:
                dataPointType = DataPointValueType.SHORT;
                break;
            case INT:
                dataPointType = DataPointValueType.INT;
                break;
            case FLOAT:
                dataPointType = DataPointValueType.FLOAT;
                break;
            case STRING:
                dataPointType = DataPointValueType.STRING;
                break;
            case BYTE_ARRAY:
                dataPointType = DataPointValueType.BYTE_ARRAY;
                break;
            case U_SHORT:
                dataPointType = DataPointValueType.USHORT;
                break;
            case U_INT:
                dataPointType = DataPointValueType.UINT;
                break;
        }
        dataPoint.setType(dataPointType);
        dataPoint.setId(resp.id);
        dataPoint.setName(resp.name);
        dataPoint.setMax(resp.max);
        dataPoint.setMin(resp.min);
        dataPoint.setDescription(resp.description);
        dataPoint.setSymbol(resp.symbol);
        dataPoint.setCollect(resp.isCollect);
        dataPoint.setReadable(resp.isRead);
        dataPoint.setWritable(resp.isWrite);
        dataPoint.setIsSystem(resp.isSystem);
        dataPoint.setDefaultValue(resp.defaultValue);
        dataPoint.setExpression(resp.expression);
        // A null source is stored as the ordinal of UNKNOWN.
        dataPoint.setSource((resp.source != null ? resp.source : XLinkRestfulEnum.DataPointSource.UNKNOWN).ordinal());
        dataPoint.setFieldName(resp.fieldName);


        // When the response has no uiVisible, any UiVisible already on an existing point is kept.
        if(resp.uiVisible != null){
            XLinkDataPoint.UiVisible uiVisible = new XLinkDataPoint.UiVisible();
            uiVisible.mControl = resp.uiVisible.control;
            uiVisible.mState = resp.uiVisible.state;
            dataPoint.setUiVisible(uiVisible);
        }
        // Boolean points also get false as their initial value; the other types get no value here.
        if(resp.type == XLinkRestfulEnum.DataPointType.BOOLEAN){
            dataPoint.setType(DataPointValueType.BOOL);
            dataPoint.setValue(false);
        }
    }
}
