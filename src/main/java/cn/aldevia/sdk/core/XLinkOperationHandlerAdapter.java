/*
 * Runs one operation request through the configured interceptor and acts on the response. The
 * request type is turned into a name, and a response is made that already carries an exception
 * when the core SDK is stopped or the type is unknown. Afterwards the exception is reported to the
 * request's task listener, or the task the interceptor placed in the response is submitted to the
 * concurrent queue. The request is then recycled.
 */
package cn.aldevia.sdk.core;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.bridge.OperationHandlerInterceptor;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;

public class XLinkOperationHandlerAdapter {
    private static final String TAG = "XLinkOperationHandlerAdapter";

    /**
     * Set once in the constructor and used without a null check, so it must be non-null.
     */
    private OperationHandlerInterceptor interceptor;

    public XLinkOperationHandlerAdapter(OperationHandlerInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Example: type 4 while started gives "REQUEST_TYPE_LOCAL_SET_DPS" and a response without an
     * exception, and a task the interceptor sets is submitted unless isRequestNotExecute is set.
     * Type 18 gives a null name and an error response. The interceptor is still called with that
     * error response.
     */
    public OperationResponse handleOperationRequest(int requestType, OperationRequest request) {
        String requestName = getOperationName(requestType);
        if (!request.cancelDebugLog) {
            XLog.d(TAG, null, requestName, " for ", request.toString());
        }
        OperationResponse response = checkOperationSupported(requestName == null);

        boolean responseHandled = interceptor.handleOperationRequest(requestType, request, response);

        if (response.hasException()) {
            // A true result from the interceptor means it took over error reporting, so onError is
            // called only when it returned false and a listener exists.
            if (!responseHandled && request.getTaskListener() != null)
                request.getTaskListener().onError(null, response.exception);
        } else {
            if (response.task != null && !request.isRequestNotExecute) {
                XLinkCoreSDK.getInstance().submitTask(response.task, false);
            }
        }

        // The request is recycled before returning, so callers must not use it afterwards. The
        // returned response stays with the caller.
        request.recycle();

        return response;
    }

    /**
     * Both a stopped SDK and an unsupported type produce the same exception and code.
     */
    private OperationResponse checkOperationSupported(boolean isNotSupported) {
        if (!XLinkCoreSDK.getInstance().isStarted() || isNotSupported) {
            return OperationResponse.obtain(null, new XLinkCoreException("check operation not supported response", 400105));
        }
        return OperationResponse.obtain();
    }

    /**
     * Only types 1 through 17 have names. Any other value returns null, which
     * handleOperationRequest treats as unsupported.
     */
    private String getOperationName(int requestType) {
        String requestName = null;
        switch (requestType) {
            case 1:
                requestName = "REQUEST_TYPE_GET_CLIENT_INFO";
                break;
            case 2:
                requestName = "REQUEST_TYPE_PAIR_DEVICE";
                break;
            case 3:
                requestName = "REQUEST_TYPE_UNPAIR_DEVICE";
                break;
            case 4:
                requestName = "REQUEST_TYPE_LOCAL_SET_DPS";
                break;
            case 5:
                requestName = "REQUEST_TYPE_LOCAL_GET_DPS";
                break;
            case 6:
                requestName = "REQUEST_TYPE_LOCAL_PROBE_DPS";
                break;
            case 7:
                requestName = "REQUEST_TYPE_LOCAL_OPEN_SESSION";
                break;
            case 8:
                requestName = "REQUEST_TYPE_LOCAL_CLOSE_SESSION";
                break;
            case 9:
                requestName = "REQUEST_TYPE_LOCAL_GET_TICKET";
                break;
            case 10:
                requestName = "REQUEST_TYPE_CLOUD_SET_DPS";
                break;
            case 11:
                requestName = "REQUEST_TYPE_CLOUD_GET_DPS";
                break;
            case 12:
                requestName = "REQUEST_TYPE_CLOUD_PROBE_DPS";
                break;
            case 13:
                requestName = "REQUEST_TYPE_CLOUD_OPEN_SESSION";
                break;
            case 14:
                requestName = "REQUEST_TYPE_CLOUD_CLOSE_SESSION";
                break;
            case 15:
                requestName = "REQUEST_TYPE_CLOUD_GET_TICKET";
                break;
            case 16:
                requestName = "REQUEST_TYPE_CLOUD_SUBSCRIBE_DEVICE";
                break;
            case 17:
                requestName = "REQUEST_TYPE_CLOUD_TML_SET_PROPERTY";
                break;
        }
        return requestName;
    }
}
