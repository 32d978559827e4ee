/*
 * Exception carrying an API or HTTP error. Each constructor ends in initialize, which saves the
 * raw code and message as sourceCode and sourceMsg, looks up an ApiErrorDesc for the code through
 * ApiErrorHandler, and replaces msg with the Chinese description when one is found.
 * CompatibleError wraps a nested Error; convert2Error re-runs initialize on that nested error and
 * copies status and data from the wrapper.
 */
package cn.aldevia.api.model.common;

import cn.aldevia.api.base.AbsErrorCodeProcessor;
import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.base.ApiErrorHandler;

import org.json.JSONObject;

public class Error extends RuntimeException {
    public Object data;
    @Deprecated
    public String msg;
    public int status;
    @Deprecated
    public int code;

    /**
     * 原始的错误码
     *
     */
    private int sourceCode;

    /**
     * Never null after initialize; it keeps the original message even when msg is replaced.
     */
    private String sourceMsg;

    private ApiErrorDesc apiErrorDesc;

    private Throwable srcThrowable;

    public Error(String msg, int code) {
        this(msg, code, null);
    }

    public static final class CompatibleError extends Error {
        public Error error;
        public CompatibleError() {
            // Starts with an empty message and code 0; the fields are filled in afterwards.
            super("", 0);
        }


        public Error convert2Error() {
            if (error != null) {
                error.initialize();
                error.mergeCompatibleError(this);

                return error;
            }

            return null;
        }
    }

    /**
     * When the wrapper's code is 0, status is used as the code. For example, code 0 with status
     * 404 gives code 404; msg is reset to the wrapper's message and initialize runs again, so the
     * description matches 404.
     */
    public Error(CompatibleError error) {
        this(error.msg, error.code);
        mergeCompatibleError(error);
        if (this.code == 0) {
            this.code = this.status;
            this.msg = error.msg;
            initialize();
        }
    }

    public Error(String msg, int code, Throwable srcThrowable) {
        super(msg);
        this.msg = msg;
        this.code = code;
        this.srcThrowable = srcThrowable;
        initialize();
    }

    @Override
    public String toString() {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("code", code);
            obj.putOpt("msg", msg);
            obj.putOpt("status", status);
            obj.putOpt("sourceCode", sourceCode);

            // The description is added only when msg is not that same description string.
            if (apiErrorDesc != null && msg != apiErrorDesc.getChineseDesc()) {
                obj.putOpt("errorDesc", apiErrorDesc.getChineseDesc());
            }

            obj.putOpt("sourceThrowable", srcThrowable != null ? srcThrowable.toString() : null);

            return obj.toString();
        } catch (Exception e) {
            return super.toString();
        }
    }

    public String getSourceMessageAsEmptyIfNull() {
        return sourceMsg == null ? "" : sourceMsg;
    }

    public void mergeCompatibleError(CompatibleError compatibleError) {
        if (compatibleError != null) {
            this.status = compatibleError.status;
            this.data = compatibleError.data;
        }
    }

    /**
     * Only msg and apiErrorDesc change; sourceCode and sourceMsg keep the raw values.
     */
    public void setDecorateMsg(ApiErrorDesc msg) {
        this.apiErrorDesc = msg;

        //修正原有信息
        this.msg = msg.getChineseDesc();
    }


    public int getErrorCode() {
        return code;
    }

    public String getErrorDescStr() {
        return msg;
    }

    public final int getSourceCode() {
        return sourceCode;
    }

    public final String getSourceMsg() {
        return sourceMsg;
    }

    public ApiErrorDesc getApiErrorDesc() {
        return apiErrorDesc;
    }

    public Throwable getSrcThrowable() {
        return srcThrowable;
    }

    private String wrapNotNullString(String s) {
        return s == null ? "" : s;
    }

    private void initialize() {
        // The raw values are saved before msg can be overwritten below.
        sourceCode = this.code;
        sourceMsg = wrapNotNullString(this.msg);;

        AbsErrorCodeProcessor processor = ApiErrorHandler.getErrorCodeHandlerProcessor(this.code);
        ApiErrorDesc desc = null;
        if (processor != null) {
            desc = processor.getErrorDesc(this.code);
        }

        // Unknown codes keep the original message and get the generic unknown description.
        if (desc == null) {
            this.apiErrorDesc = ApiErrorDesc.ERROR_API_UNKNOWN_DESC;
            this.msg = sourceMsg;
        } else {
            this.apiErrorDesc = desc;
            this.msg = desc.getChineseDesc();
        }

        if (processor != null) {
            // A processor may map this error to another one, whose description then overrides the
            // one found above.
            Error newError = ApiErrorHandler.parseErrorWithProcessor(processor, this);
            if (newError != null) {
                setDecorateMsg(newError.getApiErrorDesc());
            }
        }
    }
}
