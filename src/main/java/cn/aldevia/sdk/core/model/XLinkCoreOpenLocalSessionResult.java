/*
 * Carries the result of opening a local session: the session id, the device's session public key
 * and a communication type. The communication type is set only through its setter.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.core.java.inner.SessionReadable;

public class XLinkCoreOpenLocalSessionResult {
  private byte commType;
  private String sessionId;
  private byte[] devSessionPubKey;

  /**
   * Takes the id and key from a SessionReadable. commType stays 0 until setCommType is called.
   */
  public XLinkCoreOpenLocalSessionResult(SessionReadable session) {
    this(session.getSessionId(), session.getDevSessionPubKey());
  }

  public XLinkCoreOpenLocalSessionResult() {
  }

  /**
   * The key array is stored as given, not copied.
   */
  public XLinkCoreOpenLocalSessionResult(String sessionId, byte[] devSessionPubKey) {
    this.sessionId = sessionId;
    this.devSessionPubKey = devSessionPubKey;
  }

  public byte getCommType() {
    return commType;
  }

  public void setCommType(byte commType) {
    this.commType = commType;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public byte[] getDevSessionPubKey() {
    return devSessionPubKey;
  }

  public void setDevSessionPubKey(byte[] devSessionPubKey) {
    this.devSessionPubKey = devSessionPubKey;
  }
}
