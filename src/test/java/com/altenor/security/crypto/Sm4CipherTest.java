/*
 * Checks Sm4Cipher both ways with one text key: encryption gives lowercase hex in whole blocks
 * that decrypts to the same text, empty input gives empty output, and another key gives other
 * ciphertext.
 */
package com.altenor.security.crypto;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** SM4/ECB/PKCS7 hex encryption with a text key. */
public class Sm4CipherTest {
    private static final String KEY = "k7Qp2Zx9Lm4Rt8Wv";

    @Test
    public void crypto_sm4_encryptsToPaddedHexAndDecryptsBack() throws Exception {
        String hex = Sm4Cipher.encrypt("门禁卡13910000001", KEY);
        assertTrue(hex.matches("[0-9a-f]+"));
        // 32 hex digits are 16 bytes, one SM4 block, so padding must fill whole blocks.
        assertEquals(0, hex.length() % 32);
        assertEquals("门禁卡13910000001", Sm4Cipher.decrypt(hex, KEY));
    }

    @Test
    public void crypto_sm4_emptyInputGivesEmptyAndOtherKeyGivesOtherText() throws Exception {
        // Empty input must give an empty string, not a single padding block of 32 hex digits.
        assertEquals("", Sm4Cipher.encrypt("", KEY));
        assertNotEquals(Sm4Cipher.encrypt("abc", KEY), Sm4Cipher.encrypt("abc", "0000000000000000"));
    }
}
