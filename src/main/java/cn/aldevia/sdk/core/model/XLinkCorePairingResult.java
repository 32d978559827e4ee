/*
 * Holds a pairing reply made of a result code, a short pairing id and a signature. toString prints
 * the signature bytes with Arrays.toString.
 */
package cn.aldevia.sdk.core.model;

import java.util.Arrays;

public class XLinkCorePairingResult {
    private int result;
    private short pairingId;
    private byte[] pairingSignature;

    public int getResult() {
        return result;
    }

    /**
     * A byte widens into the int field with sign extension. For example, a byte of -1 is read back
     * as -1 from getResult, not 255.
     */
    public void setResult(byte result) {
        this.result = result;
    }

    public short getPairingId() {
        return pairingId;
    }

    public void setPairingId(short pairingId) {
        this.pairingId = pairingId;
    }

    public byte[] getPairingSignature() {
        return pairingSignature;
    }

    public void setPairingSignature(byte[] pairingSignature) {
        this.pairingSignature = pairingSignature;
    }

    @Override
    public String toString() {
        return "XLinkCorePairingResult{" +
                "result=" + result +
                ", pairingId=" + pairingId +
                ", pairingSignature=" + Arrays.toString(pairingSignature) +
                '}';
    }
}
