/*
 * A single-method hook that maps any Throwable to an int error code.
 */
package cn.aldevia.api.base;

/**
 * 自定义异常解析：返回非 0 的错误码表示已识别该异常
 */
public interface IErrorParseProcessor {

    int parseThrowable(Throwable t);
}
