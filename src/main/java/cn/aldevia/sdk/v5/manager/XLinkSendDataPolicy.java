package cn.aldevia.sdk.v5.manager;

/** Route of device requests: LAN, cloud, or one first and the other as fallback. */
public enum XLinkSendDataPolicy {
    AUTO,
    LOCAL_FIRST,
    CLOUD_FIRST,
    LOCAL_ONLY,
    CLOUD_ONLY
}
