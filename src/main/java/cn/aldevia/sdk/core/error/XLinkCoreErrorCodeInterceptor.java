/*
 * Describes three core error codes. Any other code yields null, so XLinkErrorCodeHelper goes on to
 * the next interceptor or to its fallback.
 */
package cn.aldevia.sdk.core.error;

/** Descriptions of the core (LAN / cloud MQTT) error codes. */
public class XLinkCoreErrorCodeInterceptor implements ErrorCodeInterceptor {
    @Override
    public XLinkErrorDesc getErrorDesc(int errorCode) {
        switch (errorCode) {
            case 300101:
                return new XLinkErrorDesc("DEVICE_OFFLINE", "设备不在线");
            case 400601:
                return new XLinkErrorDesc("PARAM_INVALID", "参数无效");
            case 400602:
                return new XLinkErrorDesc("PARAM_EMPTY", "参数为空");
            default:
                return null;
        }
    }
}
