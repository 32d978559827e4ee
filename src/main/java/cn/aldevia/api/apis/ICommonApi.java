package cn.aldevia.api.apis;

public class ICommonApi {
}
