package cn.aldevia.sdk.core.java.inner;

/** Read view of a LAN session (DH keys, session id and key). */
public interface SessionReadable {
    String getSessionId();

    boolean isSessionIdValid();

    boolean isSessionValid();

    byte getDHParamG();

    byte[] getDHParamP();

    byte[] getAppSessionPriKey();

    byte[] getAppSessionPubKey();

    byte[] getDevSessionPubKey();

    byte[] getSessionSecretKey();
}
