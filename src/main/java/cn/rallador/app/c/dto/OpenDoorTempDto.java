/*
 * Holds at most one Lock, one BluetoothDoorBean and one BleSdk.ScanDevice at a time. Each setter
 * overwrites the previous reference, and every field starts as null.
 */
package cn.rallador.app.c.dto;

import com.example.blesdk.BleSdk;
import com.dranoto.smartlife.frame.model.Lock;

//开门流程中临时存放的数据
public class OpenDoorTempDto {

    //临时的获取到的单个锁
    private Lock tempLock;
    //临时的获取到的单个门禁
    private BluetoothDoorBean tempDoor;
    //临时的获取到的单个蓝牙设备
    private BleSdk.ScanDevice tempDevice;

    /**
     * Getters return the stored reference itself, so changes made through it affect the same
     * object this holder keeps.
     */
    public Lock getTempLock() {
        return tempLock;
    }

    public void setTempLock(Lock tempLock) {
        this.tempLock = tempLock;
    }

    public BluetoothDoorBean getTempDoor() {
        return tempDoor;
    }

    public void setTempDoor(BluetoothDoorBean tempDoor) {
        this.tempDoor = tempDoor;
    }

    public BleSdk.ScanDevice getTempDevice() {
        return tempDevice;
    }

    public void setTempDevice(BleSdk.ScanDevice tempDevice) {
        this.tempDevice = tempDevice;
    }
}
