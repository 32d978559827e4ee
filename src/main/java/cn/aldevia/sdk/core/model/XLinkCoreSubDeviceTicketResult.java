/*
 * Immutable holder of a sub-device's mac, product id and ticket; the arrays are stored and
 * returned as passed, not copied.
 */
package cn.aldevia.sdk.core.model;

/** Ticket of one gateway sub-device. */
public class XLinkCoreSubDeviceTicketResult {
    private final byte[] mMac;
    private final String mPid;
    private final byte[] mTicket;

    public XLinkCoreSubDeviceTicketResult(byte[] mac, String pid, byte[] ticket) {
        mMac = mac;
        mPid = pid;
        mTicket = ticket;
    }

    public byte[] getMac() { return mMac; }
    public String getPid() { return mPid; }
    public byte[] getTicket() { return mTicket; }
}
