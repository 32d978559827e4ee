package com.privonia.modules.engine.dto;

/**
 * Page states an XEngineWebView reports.
 */
public enum XEngineWebEnum {
    LOADING,
    FINISH,
    ERROR
}
