/*
 * Sends and receives Breeze messages over a BLE GATT connection, using the base channel's
 * operation queue. Incoming characteristic notifications go as raw bytes to the message codec. The
 * codec calls back with assembled messages, which are passed to every registered message callback.
 * Outgoing messages are queued as operations with code 509; when one is processed, a
 * SendMessageTask writes the message's PDUs one at a time and issues each next write only after
 * the previous write is confirmed. A task expecting a reply listens as a message callback and
 * finishes on a matching reply, an error notification, or its timeout.
 */
package com.aliyun.iot.breeze;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.aliyun.iot.ble.BleChannel;
import com.aliyun.iot.ble.BleDevice;
import com.aliyun.iot.ble.GattHelper;
import com.aliyun.iot.ble.IChannel;
import com.aliyun.iot.ble.NoopBluetoothGattCallback;
import com.aliyun.iot.ble.util.Log;
import com.aliyun.iot.ble.util.Util;
import com.aliyun.iot.breeze.api.Config;
import com.aliyun.iot.breeze.api.IBreezeDevice;
import com.aliyun.iot.breeze.api.SendConfig;
import com.aliyun.iot.breeze.fragment.BreezeMessage;
import com.aliyun.iot.breeze.fragment.BreezePdu;
import com.aliyun.iot.breeze.util.PayloadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BreezeChannel extends BleChannel {
    private static final String TAG = BreezeChannel.class.getSimpleName();

    private final ReceiveGattCallback gattCallback;
    /**
     * The constructor calls this immediately, so the codec passed in must not be null.
     */
    private BreezeMessage.MessageSource messageCodec;

    public BreezeChannel(BleDevice device, BreezeMessage.MessageSource codec) {
        super(device);
        messageCodec = codec;
        // Codec output goes straight to dispatchMessage, so each assembled message reaches every
        // callback registered at that moment, including any in-flight send task.
        messageCodec.setMessageListener(new BreezeMessage.MessageSource.MessageListener() {
            @Override
            public void onMessage(BreezeMessage message) {
                dispatchMessage(message);
            }
        });

        gattCallback = new ReceiveGattCallback();

        //注册Gatt回调接收通知
        getRootCallback().addCallback(gattCallback);
    }

    /**
     * Created lazily on the first add; every read and change of it in this class happens under
     * lock.
     */
    private List<Breeze.OnMessageCallback> messageCallbacks;
    private Object lock = new Object();


    /**
     * Calls the callbacks in registration order while holding lock. The loop re-reads size() on
     * each pass, and len only feeds the log line.
     */
    protected void dispatchMessage(BreezeMessage msg) {
        synchronized (lock) {
            Log.d(TAG, "dispatchRcvdMessage");
            if (messageCallbacks != null) {
                int len = messageCallbacks.size();
                for (int i = 0; i < messageCallbacks.size(); i++) {
                    Breeze.OnMessageCallback cb = messageCallbacks.get(i);
                    Log.d(TAG, "[" + (i + 1) + "/" + len + "]dispatchRcvdMessage cb:" + cb);
                    cb.onMessage(msg);
                }
            }
        }
    }

    /**
     * The payload listener is set on the codec itself, separate from the message callbacks served
     * by dispatchMessage.
     */
    public void setMessageListener(final PayloadListener listener) {

        messageCodec.setPayloadListener(listener);
    }

    @Override
    public void close() {
        super.close();

        //remove gatt receive callback
        getRootCallback().removeCallback(gattCallback);
    }

    @Deprecated
    public boolean send(BreezeMessage msg, final OperationCallback cb) {
        return sendMessage(msg, cb, new SendConfig());
    }

    /**
     * A null mQueue counts as a closed channel: cb gets error 3 at once on the caller's thread and
     * nothing is queued. The return value only says whether the send was queued; the real outcome
     * arrives later through cb.
     */
    public boolean sendMessage(BreezeMessage msg, final IChannel.OperationCallback cb, SendConfig config) {
        if (mQueue == null) {
            if (cb != null) cb.onOpError(3, "channel has closed");
            return false;
        }

        SendRequest request = new SendRequest();
        request.message = msg;
        request.callback = null;
        request.config = config;
        // With expectResponse false, the task finishes as soon as the last PDU write is confirmed.
        request.expectResponse = false;
        mQueue.add(new Operation(509, request, cb));
        return true;
    }

    /**
     * On a closed channel the callback gets code 3 and a null payload synchronously. The queued
     * operation's own callback does nothing. The outcome therefore reaches the caller only through
     * ResponseCallback, which SendMessageTask posts to the UI handler: 1 with the reply payload, 2
     * on timeout, or the task's error code otherwise.
     */
    public boolean sendWithResponse(BreezeMessage requestMessage, final IBreezeDevice.ResponseCallback callback, SendConfig config) {
        if (mQueue == null) {
            if (callback != null) {
                callback.onResponse(3, null);
            }
            return false;
        }

        SendRequest request = new SendRequest();
        request.message = requestMessage;
        request.callback = callback;
        request.config = config;
        request.expectResponse = true;
        mQueue.add(new Operation(509, request, new OperationCallback() {
            @Override
            public void onOpSuccess() {

            }

            @Override
            public void onOpError(int e, String msg) {

            }
        }));
        return true;
    }

    /**
     * Carries one send from sendMessage or sendWithResponse to SendMessageTask as the operation's
     * para.
     */
    static class SendRequest {
        public BreezeMessage message;
        public IBreezeDevice.ResponseCallback callback;
        public SendConfig config;
        public boolean expectResponse;
    }

    @Override
    protected boolean onProcess(Operation op) {
        // Each send gets its own task, and returning true marks the operation as handled here.
        // Code 507 is only logged and then, like every other code, goes to the base class.
        if (op.msg == 509) {
            //新启一个task发送
            new SendMessageTask(op).execute();
            return true;
        } else if (op.msg == 507) {
            Log.w(TAG, "MSG_WRITE_OTA not impl.");
        }

        //其他消息去父类处理
        return super.onProcess(op);
    }

    /**
     * gatt数据回调接收
     */
    class ReceiveGattCallback extends NoopBluetoothGattCallback {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            //数据通知调用

            if (Config.DEBUG_BREEZE_PROTOCOL) {
                // With protocol debugging on, each notification is parsed and dumped. Command type
                // 15, which the send task treats as a device error notice, is logged as a warning.
                BreezePdu pdu = BreezePdu.parse(characteristic.getValue());

                StringBuilder sb = new StringBuilder();
                com.aliyun.iot.breeze.util.Util.dump(sb, "rcvd pdu:".length(), pdu);

                String msg = "rcvd pdu:" + pdu + "\n" + sb.toString();
                if (pdu.getCmdType() == 15) {
                    Log.w(TAG, msg);
                } else {
                    Log.i(TAG, msg);
                }
            }


            if (characteristic == null) {
                return;
            }

            byte[] bytes = characteristic.getValue();

            // Null or zero-length notifications are dropped before they reach the codec.
            boolean empty = bytes == null || bytes.length <= 0;
            if (!empty && null != messageCodec) {
                messageCodec.onDataReceived(bytes);
            }
        }
    }

    public void addOnMessageCallback(Breeze.OnMessageCallback cb) {
        synchronized (lock) {
            Log.d(TAG, "addOnMessageCallback. cb:" + cb);
            if (this.messageCallbacks == null) {
                this.messageCallbacks = new ArrayList<Breeze.OnMessageCallback>();
            }
            this.messageCallbacks.add(cb);
        }
    }

    public void removeOnMessageCallback(Breeze.OnMessageCallback cb) {
        synchronized (lock) {
            Log.d(TAG, "removeOnMessageCallback. cb:" + cb);
            if (this.messageCallbacks != null) {
                this.messageCallbacks.remove(cb);
            }
        }
    }

    /**
     * Copies only the bytes to transmit. A padded PDU with a payload goes whole, and a padded PDU
     * with an empty payload is cut to its 4 leading bytes. An unpadded PDU is cut to 4 bytes plus
     * its payload length, so a 10-byte payload writes 14 bytes.
     */
    public static void writePduToCharacteristic(BluetoothGattCharacteristic characteristic, BreezePdu pdu) {
        byte[] p;
        if (pdu.isPadded()) {
            if (pdu.getPayloadLength() == 0) {
                p = Arrays.copyOfRange(pdu.getBytes(), 0, 4);
            } else {
                p = pdu.getBytes();
            }
        } else {
            p = Arrays.copyOfRange(pdu.getBytes(), 0, pdu.getPayloadLength() + 4);
        }
        characteristic.setValue(p);
    }


    /**
     * 发消息任务
     */
    class SendMessageTask extends BaseTask implements Breeze.OnMessageCallback {

        /**
         * Resolved once in the constructor. It is null if the service or characteristic is absent,
         * which doAction reports as error 3.
         */
        private final BluetoothGattCharacteristic characteristic;
        private final boolean expectResponse;
        //用来缓存需要发送的pdu
        private final BreezeMessage request;
        private final IBreezeDevice.ResponseCallback responseCallback;
        /**
         * Message id of the first PDU; a reply completes the task only if its first PDU carries
         * this id.
         */
        private int expectedMsgId;
        /**
         * Set by resultReady, so write confirmations that arrive afterwards push no further PDUs.
         */
        private boolean finished;
        /**
         * Index of the PDU whose write is in flight.
         */
        private int pduIndex;
        private BreezePdu currentPdu;
        private byte[] responsePayload;

        SendMessageTask(Operation op) {
            super(0, op);

            SendRequest request = (SendRequest) op.para;
            this.request = request.message;
            this.responseCallback = request.callback;
            this.expectResponse = request.expectResponse;

            //未指定超时时间时默认为7秒
            this.mTimeout = request.config.timeoutMs > 0 ? request.config.timeoutMs : 7000;

            Log.d(TAG, "shortCharacterUuid:" + request.config.shortCharacterUuid);
            Log.d(TAG, "mTimeout          :" + mTimeout);
            //获取characteristic
            currentPdu = this.request.getFirstPdu();

            UUID serviceUuid = BreezeUuids.SERVICE_ALI;
            // The service defaults to SERVICE_ALI unless a short service UUID is configured.
            if (!TextUtils.isEmpty(request.config.shortServiceUuid)) {
                serviceUuid = Util.toUuid(request.config.shortServiceUuid);
            }
            // Command type 47 or "fed7" selects FED7, written without response. "fed5" or an empty
            // or null short UUID selects FED5, and fed4, fed6 and fed8 map to their constants. Any
            // other string goes through Util.toUuid. Case is ignored, so "FED4" also picks FED4.
            if (currentPdu.getCmdType() == 47 || "fed7".equalsIgnoreCase(request.config.shortCharacterUuid)) {
                characteristic = com.aliyun.iot.breeze.util.Util.find(BreezeChannel.this.getGatt(), serviceUuid, BreezeUuids.CHARACTER_FED7);
                if (characteristic != null) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
            } else if ("fed5".equalsIgnoreCase(request.config.shortCharacterUuid) || TextUtils.isEmpty(request.config.shortCharacterUuid)) {
                characteristic = com.aliyun.iot.breeze.util.Util.find(BreezeChannel.this.getGatt(), serviceUuid, BreezeUuids.CHARACTER_FED5);
            } else if ("fed4".equalsIgnoreCase(request.config.shortCharacterUuid)) {
                characteristic = com.aliyun.iot.breeze.util.Util.find(BreezeChannel.this.getGatt(), serviceUuid, BreezeUuids.CHARACTER_FED4);
            } else if ("fed6".equalsIgnoreCase(request.config.shortCharacterUuid)) {
                characteristic = com.aliyun.iot.breeze.util.Util.find(BreezeChannel.this.getGatt(), serviceUuid, BreezeUuids.CHARACTER_FED6);
            } else if ("fed8".equalsIgnoreCase(request.config.shortCharacterUuid)) {
                characteristic = com.aliyun.iot.breeze.util.Util.find(BreezeChannel.this.getGatt(), serviceUuid, BreezeUuids.CHARACTER_FED8);
            } else {
                characteristic = com.aliyun.iot.breeze.util.Util.find(BreezeChannel.this.getGatt(), serviceUuid, Util.toUuid(request.config.shortCharacterUuid));
            }
        }


        /**
         * 准备时监听消息回复
         */
        @Override
        public void onPrepareAction() {
            super.onPrepareAction();
            // The task registers before doAction writes anything, so a reply cannot arrive before
            // it is listening.
            addOnMessageCallback(this);
        }

        @Override
        protected void doAction() {

            int state = BreezeChannel.this.getState();
            // State 0 is treated as disconnected: the operation gets the error and the task ends
            // without writing.
            if (state == 0) {
                mOperation.onError(3, "channel is disconnected.");
                resultReady(false);
                return;
            }

            if (null == characteristic) {
                mOperation.onError(3, "character is null");
                resultReady(false);
                return;
            }


            pduIndex = 0;
            // Only the first PDU is written here; each later one is written from
            // onCharacteristicWrite once the previous write succeeds.
            expectedMsgId = request.getPdus().get(pduIndex).getMsgId();

            //切分成多次底层写，发送

            writePduToCharacteristic(characteristic, request.getPdus().get(pduIndex));

            GattHelper.writeCharacteristic(BreezeChannel.this.getGatt(), characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // A failed write stops the chain without ending the task, and nothing more is written
            // once resultReady has run.
            if (status != BluetoothGatt.GATT_SUCCESS || finished) {
                return;
            }

            // After the last PDU, a send without response ends successfully, while one expecting a
            // response keeps waiting for onMessage. With three PDUs, the confirmations at index 0
            // and 1 write PDUs 1 and 2, and the confirmation at index 2 either ends the task or
            // waits.
            if (pduIndex == request.getPdus().size() - 1) {
                if (expectResponse) {
                    return;
                } else {
                    resultReady(true);
                }
            } else {
                // The connection is checked again before each following PDU.
                int state = BreezeChannel.this.getState();
                if (state == 0) {
                    mOperation.onError(3, "channel is disconnected.");
                    resultReady(false);
                    return;
                }

                pduIndex++;
                currentPdu = request.getPdus().get(pduIndex);

                writePduToCharacteristic(characteristic, currentPdu);

                //切分成多次底层写
                GattHelper.writeCharacteristic(BreezeChannel.this.getGatt(), this.characteristic);
            }
        }

        @Override
        public void onPostAction(boolean success) {
            super.onPostAction(success);
            //移除监听
            removeOnMessageCallback(this);

            if (success) {
                // Only sends that expect a response report through responseCallback, and results
                // are posted to the UI handler; plain sends produce nothing here.
                Breeze.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        if (expectResponse && responseCallback != null) {
                            responseCallback.onResponse(1, responsePayload);
                        }
                    }
                });
            } else {
                Breeze.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        if (expectResponse && responseCallback != null) {
                            // A timed-out task reports code 2 in place of any error recorded
                            // earlier.
                            if (mTimeIsOut) {
                                mError = 2;
                            }
                            responseCallback.onResponse(mError, null);
                        }
                    }
                });
            }
        }

        @Override
        public void onMessage(BreezeMessage msg) {

            // Only the reply's first PDU is read for its message id and command type.
            int responseMsgId = msg.getPdus().get(0).getMsgId();
            int requestCmdType = request.getFirstPdu().getCmdType();
            int responseCmdType = msg.getPdus().get(0).getCmdType();

            // Command type 15 fails every send, even one not expecting a response, and processing
            // then continues below.
            if (responseCmdType == 15) {
                Log.w(TAG, "收到设备\"异常指令通知\" cmd:" + responseCmdType);
                resultReady(false);
            }

            if (!expectResponse) {
                return;
            } else {
                //判断是否匹配

                boolean matched = (requestCmdType == 2 && 3 == responseCmdType) ||
                        (requestCmdType == 13 && 14 == responseCmdType);
                // Accepted pairs are request type 2 with response 3, and 13 with 14. A matching
                // type with a different message id fails the task. An unrelated type is only
                // logged, and the task keeps waiting.
                if (matched) {
                    if (expectedMsgId == responseMsgId) {
                        responsePayload = msg.getPayload();
                        resultReady(true);
                    } else {
                        Log.w(TAG, "expected msgid:" + expectedMsgId + " but rcvd:" + responseMsgId);
                        resultReady(false);
                    }
                } else {
                    Log.w(TAG, "rcvd un-match message. requestCmdType:" + requestCmdType + " responseCmdType:" + responseCmdType);
                }
            }
        }

        @Override
        protected void resultReady(boolean justRemove) {
            super.resultReady(justRemove);
            // Set after the base call; onCharacteristicWrite checks it so it stops the PDU chain.
            finished = true;
        }
    }
}
