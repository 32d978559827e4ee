package com.privonia.modules.engine.imp.listener;

import com.privonia.modules.engine.dto.XEngineWebEnum;

/**
 * Receives an XEngineWebView's page state.
 */
public interface XEngineWebCallback {
    void call(XEngineWebEnum state);
}
