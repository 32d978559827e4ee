/*
 * Builds a key string and an IV string by AES-encrypting a fixed name with AesHelper under the
 * class's fixed key and IV strings, then hex-encoding the result.
 */
package com.altenor.security.keys;

import com.altenor.security.aes.AesHelper;
import com.altenor.security.encoding.HexCodec;

public final class CipherKeys {
	private final static String keyCipher = "YOUR_KEY_CIPHER";
	private final static String ivCipher = "YOUR_IV_CIPHER";
	private final static String keyName = "times-neighbor-key";
	private final static String ivName = "times-neighbor-iv";
	
	public static String getKey(){
		return HexCodec.toHex(AesHelper.encrypt(keyName, keyCipher, ivCipher));
	}
	
	public static String getIv(){
		return HexCodec.toHex(AesHelper.encrypt(ivName, keyCipher, ivCipher));
	}
}
