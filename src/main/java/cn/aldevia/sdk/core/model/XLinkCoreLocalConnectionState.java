/*
 * Two-state status of a local device link.
 */
package cn.aldevia.sdk.core.model;

public enum XLinkCoreLocalConnectionState {
    CONNECTED,
    DISCONNECTED
}
