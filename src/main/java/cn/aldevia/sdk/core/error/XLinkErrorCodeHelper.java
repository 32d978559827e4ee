/*
 * Builds, classifies and describes integer error codes, and turns throwables into
 * XLinkCoreException. A description is looked up in the static table first, then in the registered
 * interceptors in registration order, with a made-up fallback, so a lookup never returns null. A
 * throwable gets its code from the cloud's JSON error body when one parses; otherwise I/O failures
 * and everything else map to fixed table codes.
 */
package cn.aldevia.sdk.core.error;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.sdk.common.http.HttpException;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.XLinkCoreException;

/**
 * Error codes of the SDK. A code is 6 digits (source, packet type, device ret:
 * source*100000 + type*100 + ret) or a 7-digit cloud REST code; 4xxxxxx REST codes are request
 * errors (type 10). Descriptions come from the table here and the registered interceptors.
 */
public class XLinkErrorCodeHelper {
    private static final Map<Integer, XLinkErrorDesc> TABLE = new ConcurrentHashMap<>();
    private static final List<ErrorCodeInterceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    static {
        TABLE.put(400101, new XLinkErrorDesc("UNKNOWN_ERROR", "未知错误"));
        TABLE.put(400102, new XLinkErrorDesc("API_ERROR", "接口请求失败"));
        TABLE.put(400104, new XLinkErrorDesc("NETWORK_ERROR", "网络连接失败"));
    }

    public static void registerErrorCodeInterceptor(ErrorCodeInterceptor interceptor) {
        // Interceptors that are equal to one already registered are ignored. The copy-on-write
        // list lets lookups iterate while another thread registers.
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static int generateErrorCode(int source, short packetType, short ret) {
        // Example: source 3, type 6, ret 1 gives 300601. Only the last two decimal digits of ret's
        // low byte are kept, so ret 0x1FF becomes 255 and then 55.
        return source * 100000 + (packetType & 0xff) * 100 + (ret & 0xff) % 100;
    }

    public static boolean containsErrorCode(int code) {
        // Any code of six or more digits counts as known, even without a description.
        return TABLE.containsKey(code) || findInInterceptors(code) != null || code >= 100000;
    }

    private static XLinkErrorDesc findInInterceptors(int code) {
        for (ErrorCodeInterceptor i : INTERCEPTORS) {
            XLinkErrorDesc d = i.getErrorDesc(code);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    public static XLinkErrorDesc getErrorCodeDesc(int code) {
        XLinkErrorDesc d = TABLE.get(code);
        if (d == null) {
            d = findInInterceptors(code);
        }
        // Fallback for unknown codes: for example, 123 gets the name ERROR_123.
        return d != null ? d : new XLinkErrorDesc("ERROR_" + code, "错误码 " + code);
    }

    public static String getErrorCodeDescStr(int code) {
        return getErrorCodeDesc(code).mErrorDesc;
    }

    public static int getErrorTypeFromCode(int code) {
        // REST codes from 4000000 to 4999999 are type 10. Any other code uses its digits above the
        // lowest five, so 300101 gives 3.
        if (code >= 4000000 && code < 5000000) {
            return 10;
        }
        return code / 100000;
    }

    public static int getErrorCodeFromException(Throwable e) {
        return wrapXLinkCoreException(e).getErrorCode();
    }

    public static boolean isFatalError(Throwable e) {
        // A null throwable is never fatal; any other throwable is wrapped first to obtain its
        // code.
        return e != null && getErrorTypeFromCode(getErrorCodeFromException(e)) == 10;
    }

    public static boolean isFatalErrorCode(int code, int... fatalCodes) {
        if (fatalCodes != null) {
            for (int c : fatalCodes) {
                if (c == code) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The "msg" of a cloud error body ({"error":{"code":..,"msg":..}}), or "". */
    public static String getHttpSourceMsg(Throwable thr) {
        JSONObject error = parseHttpError(thr);
        return error == null ? "" : error.optString("msg", "");
    }

    private static JSONObject parseHttpError(Throwable thr) {
        if (thr instanceof HttpException && thr.getMessage() != null) {
            try {
                // A message that is not JSON throws here and is treated as having no error body.
                return new JSONObject(thr.getMessage()).optJSONObject("error");
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    public static XLinkCoreException wrapXLinkCoreException(Throwable thr) {
        if (thr instanceof XLinkCoreException) {
            return (XLinkCoreException) thr;
        }
        JSONObject error = parseHttpError(thr);
        if (error != null && error.has("code")) {
            // The cloud's own code and msg take precedence over the generic I/O and unknown codes
            // below.
            return new XLinkCoreException(error.optString("msg", null), error.optInt("code"), thr);
        }
        if (thr instanceof java.io.IOException) {
            return new XLinkCoreException(thr.getMessage(), 400104, thr);
        }
        return new XLinkCoreException(thr == null ? null : thr.getMessage(), 400101, thr);
    }
}
