/*
 * Diffie-Hellman steps: creating parameters of a given length, deriving the app's key pair from g
 * and p or from parameters, and computing the shared session key.
 */
package cn.aldevia.sdk.core.java.encrypt;

/** Diffie-Hellman key exchange of the LAN sessions. */
public interface DHEncryptor {
    DhKeyParams createKeyParams(int nlen) throws Exception;

    DhKeyPair computeKeyPair(byte g, byte[] p) throws Exception;

    DhKeyPair computeKeyPairFromParams(DhKeyParams keyParams) throws Exception;

    DhParam toDhParam(DhKeyParams keyParams);

    byte[] computeSessionKey(byte[] devPubKey, byte[] appPriKey, byte[] paramP, byte[] paramG) throws Exception;
}
