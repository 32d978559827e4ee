package cn.aldevia.api.base;

/**
 * 请求对象转 JSON 字符串
 */
public interface IJsonParseProcessor {

    String toJsonRequest(Object object);
}
