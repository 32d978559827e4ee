package cn.aldevia.sdk.core.java.encrypt;

/** Diffie-Hellman parameters of a session: prime p and generator g. */
public class DhParam {
    public byte[] p;
    public int g;

    public DhParam(byte[] p, int g) {
        this.p = p;
        this.g = g;
    }
}
