/*
 * Mutable holder for one Bluetooth device: the platform BluetoothDevice, an id string, a
 * connection state, the signal strength, and the last bytes received with the service and
 * characteristic UUID strings they came from. Nothing here checks values; state is a plain int
 * whose meaning comes only from the comment on it, and callers set and read each field through its
 * getter and setter.
 */
package cn.aldevia.tools.helper.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备的扫描、连接状态与收发数据
 */
public class BleDevice {

    private BluetoothDevice device;
    private String deviceId;
    /** 0 未连接，1 已连接，2 连接失败 */
    private int state;
    private int rssi;
    /**
     * Stored and returned by reference, so changing the array after setData also changes what
     * getData returns.
     */
    private byte[] data;
    private String dataFromServiceUUid;
    private String dataFromCharUUid;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDataFromServiceUUid() {
        return dataFromServiceUUid;
    }

    public void setDataFromServiceUUid(String dataFromServiceUUid) {
        this.dataFromServiceUUid = dataFromServiceUUid;
    }

    public String getDataFromCharUUid() {
        return dataFromCharUUid;
    }

    public void setDataFromCharUUid(String dataFromCharUUid) {
        this.dataFromCharUUid = dataFromCharUUid;
    }
}
