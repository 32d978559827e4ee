package cn.aldevia.home.sdk.restful;

/**
 * 带 data 的通用响应
 */
public class XGRestfulResponse<T> {

    public T data;
}
