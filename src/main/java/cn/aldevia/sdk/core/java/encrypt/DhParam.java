package cn.aldevia.sdk.core.java.encrypt;

/** Diffie-Hellman parameters of a session: prime p and generator g. */
public class DhParam {
    public byte[] p;
    public byte g;

    public DhParam(byte[] p, byte g) {
        this.p = p;
        this.g = g;
    }
}
