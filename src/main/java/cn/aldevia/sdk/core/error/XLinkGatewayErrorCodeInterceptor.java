/*
 * Describes only code 201603. Any other code gets null, so the lookup goes on to the next source.
 */
package cn.aldevia.sdk.core.error;

/** Descriptions of the gateway error codes. */
public class XLinkGatewayErrorCodeInterceptor implements ErrorCodeInterceptor {
    @Override
    public XLinkErrorDesc getErrorDesc(int errorCode) {
        return errorCode == 201603 ? new XLinkErrorDesc("GATEWAY_SUB_DEVICE_ERROR", "网关子设备操作失败") : null;
    }
}
