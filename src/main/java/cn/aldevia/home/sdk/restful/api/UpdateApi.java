package cn.aldevia.home.sdk.restful.api;

public class UpdateApi {
}
