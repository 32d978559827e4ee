/* Stand-in for BluetoothKit (com.inuker, JitPack only): result of an operation (code 0 = success). */
package com.inuker.bluetooth.library.connect.response;



public interface BleUnnotifyResponse {
    void onResponse(int code);
}
