package cn.aldevia.api.model.homeapi.request;

public class RequestHomeSetEventMessageRead {
}
