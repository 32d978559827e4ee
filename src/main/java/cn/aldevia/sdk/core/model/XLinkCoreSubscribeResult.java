/*
 * Plain mutable holder for a message id, a result code, a device id, a pairing id and a pairing
 * key, with no validation on any setter. pairingKey starts as null until it is set. The array is
 * stored and returned by reference, so callers share it.
 */
package cn.aldevia.sdk.core.model;

public class XLinkCoreSubscribeResult {

    private short msgId;
    private int result;
    private int deviceId;
    private short pairingId;
    private byte[] pairingKey;

    public short getMsgId() {
        return msgId;
    }

    public void setMsgId(short msgId) {
        this.msgId = msgId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public short getPairingId() {
        return pairingId;
    }

    public void setPairingId(short pairingId) {
        this.pairingId = pairingId;
    }

    public byte[] getPairingKey() {
        return pairingKey;
    }

    public void setPairingKey(byte[] pairingKey) {
        this.pairingKey = pairingKey;
    }
}
