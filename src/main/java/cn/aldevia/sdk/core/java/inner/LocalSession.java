/*
 * Handshake session for local devices, built either from a known session id and key or from
 * key-exchange parameters passed to the parent; it also carries a network protocol type.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.ByteUtil;

/**
 * Local device handshake session
 */

final class LocalSession extends AbsSession
{

    /**
     * Stays 0 until setNetworkProtocolType is called.
     */
    private byte networkProtocolType;

    /** local device session id and key */
    LocalSession(String sessionId, byte[] sessionKey)
    {
        setSessionId(sessionId);
        setSessionKey(sessionKey);
    }

    LocalSession(short maxKeyExchangeParamLength, byte dhType) throws Exception
    {
        super(maxKeyExchangeParamLength, dhType);
    }

    @Override
    protected String getName()
    {
        return "LocalSession";
    }

    protected void setSessionKey(byte[] sessionKey)
    {
        // A null key is stored as an empty byte array, so this setter never leaves sessionKey
        // null.
        if (sessionKey == null)
        {
            this.sessionKey = ByteUtil.EMPTY_BYTES;
        }
        else
        {
            this.sessionKey = sessionKey;
        }
    }

    public void setNetworkProtocolType(byte networkProtocolType)
    {
        this.networkProtocolType = networkProtocolType;
    }

    public byte getNetworkProtocolType()
    {
        return networkProtocolType;
    }
}
