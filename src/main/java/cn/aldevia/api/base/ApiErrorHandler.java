/*
 * Turns failures into Error objects and attaches descriptions to them, all through static state.
 * parseError(Throwable) first asks each registered IErrorParseProcessor for a code, and otherwise
 * maps exception types to fixed negative codes. parseErrorWithModuleProcessor looks a code up in a
 * module's processor before trying the built-in default one. Module processors share one map,
 * whose null key holds a delegate for the default processor.
 */
package cn.aldevia.api.base;

import cn.aldevia.api.model.common.Error;

import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiErrorHandler {
    /**
     * A last resort for descriptions that is never put into sErrorCodeProcessors, so
     * clearErrorCodeProcessors leaves it in place.
     */
    private static final DefaultErrorCodeProcessor sDefaultErrorCodeProcessor = new DefaultErrorCodeProcessor();

    /**
     * HashMap allows the null key that the delegate methods below use.
     */
    private static final HashMap<String, AbsErrorCodeProcessor> sErrorCodeProcessors = new HashMap<>();
    private static final List<IErrorParseProcessor> sErrorParseProcessors = new CopyOnWriteArrayList<>();

    /**
     * Sets the description on the given error in place when one is found; otherwise the result is
     * whatever transferErrorIfNoneDecorateMsg returns, which is null in the base class.
     */
    public static Error parseErrorWithProcessor(AbsErrorCodeProcessor errorProcessor, Error error) {
        ApiErrorDesc msg = errorProcessor.tryDecorateErrorDesc(error);
        if (msg != null) {
            error.setDecorateMsg(msg);
        } else {
            // 由处理器转换, 可能返回 null
            error = errorProcessor.transferErrorIfNoneDecorateMsg(error);
        }
        return error;
    }

    /**
     * A null module name selects the delegate. A null result from the module's processor falls
     * through to the default processor, and if that also gives null, the undecorated input is
     * returned, so a non-null error never comes back null.
     */
    public static Error parseErrorWithModuleProcessor(String module, Error error) {
        AbsErrorCodeProcessor moduleProcessor = sErrorCodeProcessors.get(module);
        Error decorateError = null;
        if (moduleProcessor != null) {
            decorateError = parseErrorWithProcessor(moduleProcessor, error);
        }
        if (decorateError == null) {
            decorateError = parseErrorWithProcessor(sDefaultErrorCodeProcessor, error);
        }
        if (decorateError != null) {
            error = decorateError;
        }
        return error;
    }

    /**
     * @param jsonStr may be a json of Error or CompatibleError
     * @return null if not a valid {@link Error} or {@link Error.CompatibleError}
     */
    public static Error parseError(String jsonStr) {
        try {
            // Both JSON shapes are read as CompatibleError: if its nested error is set, it is
            // converted; otherwise the flat fields build the Error. Any exception, including a
            // null result from Gson, gives null.
            Error.CompatibleError compatibleError = Restful.getInstance().getDefaultGson().fromJson(jsonStr, Error.CompatibleError.class);
            if (compatibleError.error != null) {
                return compatibleError.convert2Error();
            }
            return new Error(compatibleError);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * step parse error by parser one by one
     */
    public static Error parseError(Throwable t) {
        String msg = "";
        int code = 0;

        // Processors are asked in registration order and the first non-zero code wins; the message
        // then stays empty and the throwable is wrapped as it is.
        List<IErrorParseProcessor> processors = sErrorParseProcessors;
        if (processors.size() > 0) {
            for (IErrorParseProcessor item : processors) {
                code = item.parseThrowable(t);
                if (code != 0) {
                    break;
                }
            }
        }
        // With no processor code, an Error is returned unchanged and an HttpException uses the
        // Error read from its response, falling back to -7001999 when none can be read.
        if (code == 0) {
            if (t != null) {
                if (t instanceof Error) {
                    return (Error) t;
                } else if (t instanceof HttpException) {
                    HttpException ex = (HttpException) t;
                    Response response = ex.response();
                    Error error = Restful.getInstance().getErrorFromResponse(response, false);
                    if(error != null){
                        return error;
                    }else{
                        code = -7001999;
                    }
                } else if (t instanceof NullPointerException) {
                    code = -7001993;
                } else if (t instanceof NumberFormatException || t instanceof JsonParseException) {
                    code = -7001995;
                } else if (t instanceof IllegalArgumentException) {
                    code = -7001994;
                } else if (t instanceof SocketTimeoutException) {
                    code = -7001998;
                } else if (t instanceof SocketException || t instanceof UnknownHostException) {
                    code = -7001997;
                } else if (t instanceof SSLException) {
                    code = -7001996;
                } else {
                    // The message may be JSON shaped like {"error":{"code":...,"msg":...}}; for
                    // example {"error":{"code":401,"msg":"denied"}} gives code 401 and msg denied.
                    // Valid JSON without an error object leaves code 0 and an empty message.
                    String strError = t.getMessage();
                    try {
                        JSONObject messageJson = new JSONObject(strError);
                        if(messageJson.has("error")){
                            JSONObject errorJson = messageJson.getJSONObject("error");
                            if(errorJson.has("code")) {
                                code = errorJson.getInt("code");
                            }
                            if(errorJson.has("msg")) {
                                msg = errorJson.getString("msg");
                            }
                        }
                    } catch (Exception e) {
                        // A message that does not parse as JSON lands here.
                        code = -7001999;
                    }
                    // Also reached when the JSON itself carries -7001999; the parsed msg is then
                    // replaced by the whole message text.
                    if (code == -7001999) {
                        msg = strError;
                    }
                }
            } else {
                msg = "unknown error generated by 'parseError(Throwable)' ";
                code = -7001999;
            }
        }
        return new Error(msg, code, t);
    }

    public static void registerNewErrorCodeMsg4DefaultProcessor(ErrorHolder... errorHolders) {
        registerNewErrorCodeMsg(null, errorHolders);
    }

    /**
     * A name with no registered processor, including null when no delegate is set, adds the codes
     * to the built-in default processor. A null name with a delegate set adds them to the delegate
     * instead, so registerNewErrorCodeMsg4DefaultProcessor follows the same rule.
     */
    public static void registerNewErrorCodeMsg(String moduleName, ErrorHolder... errorHolder) {
        AbsErrorCodeProcessor processor = sErrorCodeProcessors.get(moduleName);
        if (processor != null) {
            processor.registerNewErrorCodeMsg(errorHolder);
        } else {
            sDefaultErrorCodeProcessor.registerNewErrorCodeMsg(errorHolder);
        }
    }

    public static void registerErrorParseProcessor(IErrorParseProcessor processor) {
        sErrorParseProcessors.add(processor);
    }

    public static void unregisterErrorParseProcessor(IErrorParseProcessor processor) {
        sErrorParseProcessors.remove(processor);
    }

    public synchronized static void registerErrorCodeProcessor(String moduleName, AbsErrorCodeProcessor processor) {
        sErrorCodeProcessors.put(moduleName, processor);
    }

    /**
     * @return previous processor
     */
    public synchronized static AbsErrorCodeProcessor unregisterErrorCodeProcessor(String moduleName) {
        return sErrorCodeProcessors.remove(moduleName);
    }

    /**
     * @return previous processor
     */
    public synchronized static AbsErrorCodeProcessor registerDefaultErrorCodeProcessorDelegate(AbsErrorCodeProcessor processor) {
        return sErrorCodeProcessors.put(null, processor);
    }

    /**
     * @return previous processor
     */
    public synchronized static AbsErrorCodeProcessor unregisterDefaultErrorCodeInterceptorDelegate() {
        return sErrorCodeProcessors.remove(null);
    }

    public static AbsErrorCodeProcessor getRegisteredErrorCodeProcessorDelegate(String moduleName) {
        return sErrorCodeProcessors.get(moduleName);
    }

    public static DefaultErrorCodeProcessor getDefaultErrorCodeProcessor() {
        return sDefaultErrorCodeProcessor;
    }

    public static boolean containsModuleTag(String moduleTag) {
        return sErrorCodeProcessors.containsKey(moduleTag);
    }

    public synchronized static void clearErrorCodeProcessors() {
        sErrorCodeProcessors.clear();
    }

    public static void clearErrorParseProcessors() {
        sErrorParseProcessors.clear();
    }

    /**
     * Search order is the null-key delegate, then every registered processor in HashMap iteration
     * order, which is unspecified, then the built-in default. The delegate is met again in the
     * loop, but it cannot match there.
     */
    public synchronized static AbsErrorCodeProcessor getErrorCodeHandlerProcessor(int errorCode) {
        // 默认错误码处理器优先级最高
        AbsErrorCodeProcessor absErrorCodeProcessor = sErrorCodeProcessors.get(null);
        if (absErrorCodeProcessor != null) {
            if (absErrorCodeProcessor.containErrorCode(errorCode)) {
                return absErrorCodeProcessor;
            }
        }
        // 遍历已注册的错误码处理器
        for (AbsErrorCodeProcessor errorCodeProcessor : sErrorCodeProcessors.values()) {
            if (errorCodeProcessor.containErrorCode(errorCode)) {
                return errorCodeProcessor;
            }
        }
        // 筛选默认错误码描述
        if (sDefaultErrorCodeProcessor.containErrorCode(errorCode)) {
            return sDefaultErrorCodeProcessor;
        }
        // 未找到返回 null
        return null;
    }
}
