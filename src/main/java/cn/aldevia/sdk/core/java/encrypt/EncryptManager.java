package cn.aldevia.sdk.core.java.encrypt;

import java.util.HashMap;
import java.util.Map;

/** Hands out the DH key exchange of a device's DH type and the AES cryptor of the LAN sessions. */
public class EncryptManager {

    public static final Cryptor CRYPTOR = new Encryptor();

    private static final DHEncryptor DEFAULT_DH = new SimpleDH();

    private final Map<Byte, DHEncryptor> mEncryptors = new HashMap<>();

    private static final class Holder {
        private static final EncryptManager INSTANCE = new EncryptManager();
    }

    public static EncryptManager getInstance() {
        return Holder.INSTANCE;
    }

    private EncryptManager() {
    }

    public synchronized DHEncryptor getEncryptor(byte dhType) {
        DHEncryptor encryptor = mEncryptors.get(dhType);
        return encryptor != null ? encryptor : DEFAULT_DH;
    }

    public DHEncryptor getDHEncryptor(byte dhType) {
        return getEncryptor(dhType);
    }
}
