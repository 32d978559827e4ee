package cn.aldevia.api.model.thirdpartyapi.request;

public class RequestThirdPartyInitPwd {
}
