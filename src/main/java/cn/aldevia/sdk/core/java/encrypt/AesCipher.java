/*
 * Encrypts or decrypts a whole byte array in a single doFinal call. Each call builds a fresh
 * Cipher, so no cipher state is shared between calls.
 */
package cn.aldevia.sdk.core.java.encrypt;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-128/CBC/PKCS5 with the 16-byte key as its own IV. */
public class AesCipher {

    public static byte[] encrypt(byte[] input, byte[] key) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, input, key);
    }

    public static byte[] decrypt(byte[] input, byte[] key) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, input, key);
    }

    private static byte[] run(int mode, byte[] input, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key doubles as the IV, which must be 16 bytes, so a key of any other length makes
        // init throw.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(input);
    }
}
