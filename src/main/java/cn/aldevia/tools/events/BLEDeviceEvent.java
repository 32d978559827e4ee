/*
 * Event that carries a single BleDevice, with string constants naming BLE scan, status,
 * service-list and data read/write outcomes to use as its type.
 */
package cn.aldevia.tools.events;

import cn.aldevia.tools.helper.bluetooth.BleDevice;

public class BLEDeviceEvent extends DataEvent<BleDevice> {

    public static final String ON_SCAN = "ON_BLE_SCAN";

    public static final String STATUS_CHANGED = "STATUS_BLE_CHANGED";

    /**
     * Its value is the bare "GET_SERVICE_LIST", so it does not match
     * BLEDeviceServiceEvent.GET_SERVICE_LIST, which has a package prefix.
     */
    public static final String GET_SERVICE_LIST = "GET_SERVICE_LIST";

    public static final String ON_RECV_DATA_SUCCESS = "ON_RECV_DATA_SUCCESS";

    public static final String ON_RECV_DATA_FAILED = "ON_RECV_DATA_FAILED";

    public static final String ON_WRITE_DATA_SUCCESS = "ON_WRITE_DATA_SUCCESS";

    public static final String ON_WRITE_DATA_FAILED = "ON_WRITE_DATA_FAILED";


    public BLEDeviceEvent(Object sender, String type, BleDevice args) {
        super(sender, type, args);
    }

    /**
     * Static factory that gives the same result as calling the constructor directly.
     */
    public static BLEDeviceEvent newInstance(Object sender, String type, BleDevice args) {
        return new BLEDeviceEvent(sender, type, args);
    }
}
