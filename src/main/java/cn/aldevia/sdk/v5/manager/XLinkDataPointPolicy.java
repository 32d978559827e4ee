/*
 * Holds one data point policy constant, NOTIFY_ALL, and no other.
 */
package cn.aldevia.sdk.v5.manager;

public enum XLinkDataPointPolicy {
    NOTIFY_ALL
}
