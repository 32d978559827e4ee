package cn.aldevia.sdk.core.error;

/** Supplies the descriptions of a family of error codes. */
public interface ErrorCodeInterceptor {
    XLinkErrorDesc getErrorDesc(int errorCode);
}
