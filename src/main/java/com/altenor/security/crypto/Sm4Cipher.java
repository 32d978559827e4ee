/*
 * Encrypts UTF-8 text with the SM4 block cipher through the Bouncy Castle provider and returns hex
 * ciphertext, and decrypts that hex back to text. Each call turns the key string into bytes and
 * gets a new cipher from createCipher, so calls share no cipher state.
 */
package com.altenor.security.crypto;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

import com.altenor.security.encoding.HexCodec;

public class Sm4Cipher {
	private static final String ALGORITHM = "SM4";
	/**
	 * ECB with PKCS7 padding adds 1 to 16 bytes to reach a multiple of 16: 5 bytes of text give 16
	 * bytes (32 hex characters), and 16 bytes give 32.
	 */
	private static final String TRANSFORMATION = "SM4/ECB/PKCS7Padding";
	private static final String CHARSET_NAME = "UTF-8";
	
	static{
		// Registering the provider once at class load lets createCipher ask for it by the name
		// "BC".
		Security.addProvider(new BouncyCastleProvider());
	}
	
	public static String encrypt(String input, String key) throws Exception{
		String encryptedhex = "";
		
		// Null or empty input yields an empty string without using the key.
		if(input!=null && !"".equals(input)){
			byte[] data = input.getBytes(CHARSET_NAME);
			byte[] encrypted = encryptBytes(ByteUtils.fromHexString(HexCodec.toHex(key)), data);
			encryptedhex = ByteUtils.toHexString(encrypted);
		}
		
		return encryptedhex;
	}
	
	private static byte[] encryptBytes(byte[] key, byte[] data) throws Exception{
		Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}
	
	public static String decrypt(String encryptedhex, String key) throws Exception{
		byte[] dencrypted = decryptBytes(ByteUtils.fromHexString(HexCodec.toHex(key)), 
				                             ByteUtils.fromHexString(encryptedhex));
		return new String(dencrypted, CHARSET_NAME);
	}	
	
	private static byte[] decryptBytes(byte[] key, byte[] data) throws Exception{
		Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}
	
	private static Cipher createCipher(int mode, byte[] key) throws Exception{
		Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
		cipher.init(mode, new SecretKeySpec(key, ALGORITHM));
		return cipher;
	}
}
