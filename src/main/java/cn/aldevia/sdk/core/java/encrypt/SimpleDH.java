/*
 * Runs a small Diffie-Hellman exchange on BigInteger. A key pair is a random exponent x in 1..1000
 * with public value g^x mod p. The shared key is the peer's public value raised to x mod p. Keys
 * are carried as SimpleKey values whose encoding, like the session key, is cut to the low 32 bits
 * by ByteUtil.intToByte.
 */
package cn.aldevia.sdk.core.java.encrypt;

import cn.aldevia.sdk.common.ByteUtil;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidParameterSpecException;

public class SimpleDH implements DHEncryptor {

    private static final int MAX_RANDOM_KEY = 1000;

    @Override
    public DhKeyPair computeKeyPair(byte g, byte[] p) throws Exception {

        // Both p and g are read as signed two's-complement big-endian values, so a high first bit
        // gives a negative number. Example: g=2, x=3, p=23 gives public value 8.
        BigInteger bigIntegerP = new BigInteger(p);
        BigInteger bigIntegerG = new BigInteger(new byte[]{g});
        BigInteger keyX = BigInteger.valueOf(randomPrivateKey());
        BigInteger keyY = bigIntegerG.modPow(keyX, bigIntegerP);
        SimpleKey privateKey = new SimpleKey(keyX);
        SimpleKey pubKey = new SimpleKey(keyY);
        return new DhKeyPair(pubKey, privateKey);
    }

    @Override
    public DhKeyPair computeKeyPairFromParams(DhKeyParams keyParams) throws Exception {
        // Only the low 8 bits of the g bytes survive the cast to byte.
        return computeKeyPair((byte) new BigInteger(keyParams.g).intValue(), keyParams.p);
    }

    @Override
    public DhKeyParams createKeyParams(int nlen) throws NoSuchAlgorithmException, InvalidParameterSpecException {
        int priKey = randomPrivateKey();
        int g = 2;

        DhKeyParams params = new DhKeyParams(ByteUtil.intToByte(
                BigInteger.valueOf(priKey).intValue()),
                ByteUtil.intToByte(BigInteger.valueOf(g).intValue())
        );
        return params;
    }

    private int randomPrivateKey() {
        // nextInt(1000) yields 0..999, so adding 1 gives 1..1000 and never a zero exponent.
        return new SecureRandom().nextInt(MAX_RANDOM_KEY) + 1;
    }

    private static class SimpleKey implements PrivateKey, PublicKey {

        private BigInteger mValue;

        public SimpleKey(BigInteger value) {
            mValue = value;
        }

        @Override
        public String getAlgorithm() {
            return "SimpleDH";
        }

        @Override
        public String getFormat() {
            return "SimpleDH";
        }

        @Override
        public byte[] getEncoded() {
            // intValue keeps only the low 32 bits of the stored number.
            return ByteUtil.intToByte(mValue.intValue());
        }
    }

    @Override
    public byte[] computeSessionKey(byte[] devPubKey, byte[] appPriKey, byte[] paramP, byte[] paramG) throws Exception {
        // Missing inputs give null rather than an exception, and AbsSession logs that case.
        if (paramP == null || devPubKey == null || appPriKey == null) {
            return null;
        }

        BigInteger p = new BigInteger(paramP);
        BigInteger bigIntegerDevY = new BigInteger(devPubKey);
        BigInteger keyX = new BigInteger(appPriKey);
        // Example: device value 8, private exponent 5 and p 23 give 8^5 mod 23 = 32768 mod 23 =
        // 16.
        int sharedKey = bigIntegerDevY.modPow(keyX, p).intValue();
        return ByteUtil.intToByte(sharedKey);
    }

    @Override
    public DhParam toDhParam(DhKeyParams keyParams) {
        //when use keyParams as dhParam,the g value always the last byte
        return new DhParam(keyParams.p,keyParams.g[3]);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
