/*
 * Immutable holder of three raw status values: the constructor assigns them once to final fields,
 * and the getters hand them back unchanged, with no range checks, decoding or conversion.
 */
package cn.aldevia.sdk.core.model;

/** Gateway status: mode, connection state and number of paired clients. */
public class XLinkDeviceStatus {
    private final byte mMode;
    private final byte mConnectionState;
    private final short mPairedClient;

    public XLinkDeviceStatus(byte mode, byte connectionState, short pairedClient) {
        mMode = mode;
        mConnectionState = connectionState;
        mPairedClient = pairedClient;
    }

    public byte getMode() { return mMode; }
    public byte getConnectionState() { return mConnectionState; }
    public short getPairedClient() { return mPairedClient; }
}
