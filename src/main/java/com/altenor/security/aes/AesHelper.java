/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding, taking the key and IV as the UTF-8
 * bytes of the given strings. The key must encode to 16, 24 or 32 bytes and the IV to 16 bytes;
 * otherwise init fails and the error is rethrown as IllegalStateException.
 */
package com.altenor.security.aes;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加密，密钥与 IV 取字符串的 UTF-8 字节
 */
public class AesHelper {

    public static byte[] encrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // Padding always adds 1 to 16 bytes, so 5 bytes of text give 16 bytes of output and 16
            // bytes give 32.
            return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
