/*
 * Default interceptor: it always asks the client to disconnect and returns device tags unchanged.
 */
package cn.aldevia.sdk.core.java.inner;

public class XLinkCoreDeviceClientInterceptor implements DeviceClientInterceptor
{
    @Override
    public boolean isClientShouldDisconnect(String deviceTag, String address)
    {
        return true;
    }

    @Override
    public String interceptDeviceTag(String deviceTag)
    {
        return deviceTag;
    }
}
