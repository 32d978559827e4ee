/*
 * Event whose payload is a list of BluetoothGattService objects, with one type constant for
 * reporting a device's discovered services.
 */
package cn.aldevia.tools.events;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public class BLEDeviceServiceEvent extends DataEvent<List<BluetoothGattService>> {
    /**
     * Compare event types by value; this string differs from BLEDeviceEvent.GET_SERVICE_LIST.
     */
    public static final String GET_SERVICE_LIST = "com.iworkgo.workgo.GET_SERVICE_LIST";

    public BLEDeviceServiceEvent(Object sender, String type, List<BluetoothGattService> args) {
        super(sender, type, args);
    }

    public static BLEDeviceServiceEvent newInstance(Object sender, String type, List<BluetoothGattService> args) {
        return new BLEDeviceServiceEvent(sender, type, args);
    }
}
