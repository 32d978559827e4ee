/*
 * Session for pairing handshakes, built either from an app key pair with DH parameters or from a
 * maximum key-exchange length and DH type, both handed to the parent.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.core.java.encrypt.DhParam;

/**
 * Pairing device handshake session
 */

final class PairingHandshakeSession extends AbsSession
{

    public PairingHandshakeSession(byte[] appSessionPrivateKey, byte[] appSessionPublicKey, DhParam params)
    {
        super(appSessionPrivateKey, appSessionPublicKey, params);
    }

    public PairingHandshakeSession(short maxKeyExchangeParamLength, byte dhType) throws Exception
    {
        super(maxKeyExchangeParamLength, dhType);
    }

    @Override
    protected String getName()
    {
        return "PairingHandshakeSession";
    }
}
