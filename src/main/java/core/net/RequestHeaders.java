package core.net;

/**
 * 请求header设置
 */
public class RequestHeaders {
}
