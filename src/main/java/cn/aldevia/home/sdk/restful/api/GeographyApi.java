package cn.aldevia.home.sdk.restful.api;

public interface GeographyApi {
}
