package cn.aldevia.sdk.core.java.encrypt;

/** DH parameters as sent to a device: p bytes and a one-byte g. */
public class DhParam {
    public final byte[] p;
    public final byte g;

    public DhParam(byte[] p, byte g) {
        this.p = p;
        this.g = g;
    }
}
