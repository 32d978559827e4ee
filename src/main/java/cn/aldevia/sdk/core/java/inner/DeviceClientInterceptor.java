/*
 * Lets the SDK rewrite a device tag and decide client disconnects.
 */
package cn.aldevia.sdk.core.java.inner;

public interface DeviceClientInterceptor {
    String interceptDeviceTag(String devTag);

    boolean isClientShouldDisconnect(String devTag, String clientAddrInfo);
}
