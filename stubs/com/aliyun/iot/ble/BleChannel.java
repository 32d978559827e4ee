// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): a GATT channel: a queue that runs one operation at a time
// (onProcess), tasks with a timeout that see the GATT callbacks while they run, and a root callback that fans
// GATT events out to registered callbacks.
package com.aliyun.iot.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleChannel implements IChannel {
    private final BleDevice device;
    private final RootCallback rootCallback = new RootCallback();
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected OperationQueue mQueue = new OperationQueue();

    public BleChannel(BleDevice device) {
        this.device = device;
    }

    public RootCallback getRootCallback() {
        return rootCallback;
    }

    public BluetoothGatt getGatt() {
        return device.gatt;
    }

    public int getState() {
        return device.state;
    }

    @Override
    public void close() {
        OperationQueue q = mQueue;
        mQueue = null;
        if (q != null) {
            q.clear();
        }
        if (device.gatt != null) {
            device.gatt.close();
            device.gatt = null;
        }
        device.state = 0;
    }

    /** Runs one queued operation; returns true when it was taken on (the queue then waits for its task). */
    protected boolean onProcess(Operation op) {
        // This base version takes on no operation: each one fails at once with code 1. A channel
        // that does not override onProcess therefore drains its queue without any GATT traffic.
        op.onError(1, "unsupported operation " + op.msg);
        return false;
    }

    public class OperationQueue {
        private final ArrayDeque<Operation> pending = new ArrayDeque<>();
        private boolean running;

        public synchronized void add(Operation op) {
            pending.add(op);
            if (!running) {
                next();
            }
        }

        synchronized void next() {
            running = false;
            while (!pending.isEmpty()) {
                if (onProcess(pending.poll())) {
                    running = true;
                    return;
                }
            }
        }

        synchronized void clear() {
            for (Operation op : pending) {
                op.onError(3, "channel has closed");
            }
            pending.clear();
        }
    }

    public static class Operation {
        public final int msg;
        public final Object para;
        private final OperationCallback callback;
        private boolean done;

        public Operation(int msg, Object para, OperationCallback callback) {
            this.msg = msg;
            this.para = para;
            this.callback = callback;
        }

        public void onSuccess() {
            if (!done) {
                done = true;
                if (callback != null) callback.onOpSuccess();
            }
        }

        public void onError(int code, String message) {
            if (!done) {
                done = true;
                if (callback != null) callback.onOpError(code, message);
            }
        }
    }

    public abstract class BaseTask extends NoopBluetoothGattCallback {
        protected final Operation mOperation;
        protected long mTimeout = 10000;
        protected boolean mTimeIsOut;
        protected int mError = 1;
        private boolean finished;
        private final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                mTimeIsOut = true;
                mError = 2;
                resultReady(false);
            }
        };

        protected BaseTask(int type, Operation op) {
            this.mOperation = op;
        }

        public void execute() {
            rootCallback.addCallback(this);
            onPrepareAction();
            handler.postDelayed(timeout, mTimeout);
            doAction();
        }

        public void onPrepareAction() {
        }

        protected abstract void doAction();

        protected void resultReady(boolean success) {
            if (finished) {
                return;
            }
            finished = true;
            handler.removeCallbacks(timeout);
            rootCallback.removeCallback(this);
            onPostAction(success);
            OperationQueue q = mQueue;
            if (q != null) {
                q.next();
            }
        }

        public void onPostAction(boolean success) {
            if (success) {
                mOperation.onSuccess();
            } else {
                mOperation.onError(mError, mTimeIsOut ? "timeout" : "failed");
            }
        }
    }

    /**
     * Only connection-state, characteristic-write and characteristic-changed events are forwarded.
     * Every other BluetoothGattCallback event, such as service discovery, reads, descriptor writes
     * and MTU changes, falls to Android's empty defaults, so registered tasks never see them.
     */
    public class RootCallback extends BluetoothGattCallback {
        private final List<BluetoothGattCallback> callbacks = new CopyOnWriteArrayList<>();

        public void addCallback(BluetoothGattCallback callback) {
            callbacks.add(callback);
        }

        public void removeCallback(BluetoothGattCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            device.gatt = gatt;
            device.state = newState;
            for (BluetoothGattCallback c : callbacks) c.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCallback c : callbacks) c.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            for (BluetoothGattCallback c : callbacks) c.onCharacteristicChanged(gatt, characteristic);
        }
    }
}
