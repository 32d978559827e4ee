package cn.aldevia.home.sdk.module.auth.model.param;

public class RetrievePasswordParam {
}
