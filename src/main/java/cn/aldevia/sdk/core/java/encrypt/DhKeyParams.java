package cn.aldevia.sdk.core.java.encrypt;

/** DH parameters as big-endian bytes: p and g. */
public class DhKeyParams {
    public final byte[] p;
    public final byte[] g;

    public DhKeyParams(byte[] p, byte[] g) {
        this.p = p;
        this.g = g;
    }
}
