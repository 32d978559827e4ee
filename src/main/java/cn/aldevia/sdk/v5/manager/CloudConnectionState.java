/*
 * The three states a cloud listener's state callback can report.
 */
package cn.aldevia.sdk.v5.manager;

public enum CloudConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
