/*
 * Keeps the device manager in step with changes to its device data store. Single and batched
 * additions are passed to onDeviceAdded by key. Removals evict the key from the manager's
 * deviceCache when there is one. Value changes are ignored.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.OnDataChangedListener;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.Collection;
import java.util.Map;

class DeviceManagerDataListener implements OnDataChangedListener<String, XDevice> {

    private static final String TAG = "DeviceMgrDataChangedListenerImpl";

    private XLinkDeviceManager deviceManager;

    DeviceManagerDataListener(XLinkDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void onDataAdd(String key, XDevice value) {
        deviceManager.onDeviceAdded(key);
    }

    @Override
    public void onDataChanged(String key, XDevice value) {

    }

    @Override
    public void onDataRemove(String key, XDevice value) {
        // deviceCache may be null, and then removals are not mirrored anywhere.
        if ( deviceManager.deviceCache != null ){
            deviceManager.deviceCache.removeDevice(key);
        }
    }

    @Override
    public void onDataBatchAdd(Collection<Map.Entry<String, XDevice>> batchData) {
        XLog.d(TAG, "a batch data added once and method is called");

        // Each entry of a batch is handled the same as a single add, in the batch's iteration
        // order.
        for(Map.Entry<String, XDevice> entry : batchData) {
            deviceManager.onDeviceAdded(entry.getKey());
        }
    }

    @Override
    public void onDataBatchRemove(Collection<Map.Entry<String, XDevice>> batchData) {
        XLog.d(TAG, "a batch data removed once and method is called");

        if ( deviceManager.deviceCache != null ) {
            for (Map.Entry<String, XDevice> entry : batchData) {
                deviceManager.deviceCache.removeDevice(entry.getKey());
            }
        }
    }
}
