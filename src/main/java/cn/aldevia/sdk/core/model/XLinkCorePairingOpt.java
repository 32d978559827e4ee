/*
 * Holds pairing credentials, a ticket and a PIN code, as byte arrays. The two option constants are
 * not used inside the class.
 */
package cn.aldevia.sdk.core.model;

public class XLinkCorePairingOpt {
    public final static byte PAIRING_OPTION_TICKET = 1;
    public final static byte PAIRING_OPTION_PIN_CODE = 2;

    private byte[] ticket;
    private byte[] pinCode;

    public byte[] getTicket() {
        return ticket;
    }

    public byte[] getPinCode() {
        return pinCode;
    }

    public void setPinCode(byte[] pinCode) {
        this.pinCode = pinCode;
    }

    public void setTicket(byte[] ticket) {
        this.ticket = ticket;
    }
}
