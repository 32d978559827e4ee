/*
 * Immutable holder of one public and private key, as returned by DHEncryptor's key pair methods.
 */
package cn.aldevia.sdk.core.java.encrypt;

import java.security.PrivateKey;
import java.security.PublicKey;

public class DhKeyPair {
    public final PublicKey publicKey;
    public final PrivateKey privateKey;

    public DhKeyPair(PublicKey publicKey, PrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
