package cn.aldevia.api.utils;

public class HttpUtils {
}
