package cn.aldevia.home.sdk.restful;

public class XGRestfulResponse<T> {
}
