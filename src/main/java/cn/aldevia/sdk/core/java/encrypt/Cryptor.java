/*
 * Symmetric encryption and decryption of byte arrays with a caller-given key; failures throw
 * GeneralSecurityException.
 */
package cn.aldevia.sdk.core.java.encrypt;

public interface Cryptor {
    byte[] encrypt(byte[] input, byte[] keyInput) throws java.security.GeneralSecurityException;

    byte[] decrypt(byte[] input, byte[] keyInput) throws java.security.GeneralSecurityException;
}
