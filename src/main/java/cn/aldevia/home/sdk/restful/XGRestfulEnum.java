package cn.aldevia.home.sdk.restful;

public interface XGRestfulEnum {
}
