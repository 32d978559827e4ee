package com.dranoto.smartlife.sdk;

import com.dranoto.smartlife.frame.model.Access;
import com.dranoto.smartlife.frame.model.Lock;

import java.util.List;

/**
 * Events of the Lope lock SDK: init, scan, connection, door opening and lock setting.
 */
public interface ILopeStateListener {

    void onInitSuccess();

    void onInitFail();

    void onSetLockSetSuccess();

    void onSetLockSetFail();

    void onScanning();

    void onScanFail(int errCode);

    void onScanDetectedImmediately(Lock lock);

    void onScanDetectedTogether(List<Lock> locks);

    void onConnected();

    void onDisconnected();

    void onTagAccessNotify(List<Access> accesses);

    void onOpenSuccess();

    void onOpenFailed(int code);
}
