/*
 * Holds an int code and its ApiErrorDesc, both set once in the constructor and only read after
 * that.
 */
package cn.aldevia.api.base;

/**
 * 错误码与其描述的配对，用于注册新的错误码提示
 */
public class ErrorHolder {

    private final int code;
    private final ApiErrorDesc desc;

    public ErrorHolder(int code, ApiErrorDesc desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public ApiErrorDesc getDesc() {
        return desc;
    }
}
