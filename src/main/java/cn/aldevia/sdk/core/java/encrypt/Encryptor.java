/*
 * Encrypts and decrypts byte payloads with AES through AesCipher. The cipher key is the MD5 digest
 * of the caller's key bytes, so a key of any length becomes one fixed-size key. A key that
 * ByteUtil.isEmpty reports as empty skips the cipher and hands the input back as the result. With
 * gateway debug enabled in the core SDK config, each transform is logged as hex input, output and
 * raw key.
 */
package cn.aldevia.sdk.core.java.encrypt;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreSDK;

import java.security.GeneralSecurityException;

public class Encryptor implements Cryptor {

    private static final String TAG = "Encryptor";

    @Override
    public byte[] decrypt(byte[] input, byte[] keyInput) throws GeneralSecurityException {
        byte[]result;

        if(!ByteUtil.isEmpty(keyInput)){
            byte[]key = ByteUtil.digestMD5(keyInput);
            result = AesCipher.decrypt(input,key);
            if(XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableGatewayDebug()){
                XLog.d(TAG,null,ByteUtil.bytesToHex(input),
                        " decrypt as ",ByteUtil.bytesToHex(result) +" with encryptKey = ",ByteUtil.bytesToHex(keyInput));
            }
        }else{
            // With no key there is no encryption, and the same array comes back rather than a
            // copy.
            result = input;
        }

        return result;
    }

    @Override
    public byte[] encrypt(byte[] input, byte[] keyInput) throws GeneralSecurityException {
        byte[] result;

        if(!ByteUtil.isEmpty(keyInput)){
            byte[]key = ByteUtil.digestMD5(keyInput);
            result = AesCipher.encrypt(input,key);
            if(XLinkCoreSDK.getInstance().getXLinkCoreConfig().isEnableGatewayDebug()){
                XLog.d(TAG,null,ByteUtil.bytesToHex(input),
                        " encrypt as ",ByteUtil.bytesToHex(result) +" with encryptKey = ",ByteUtil.bytesToHex(keyInput));
            }
        }else{
            result = input;
        }

        return result;
    }
}
