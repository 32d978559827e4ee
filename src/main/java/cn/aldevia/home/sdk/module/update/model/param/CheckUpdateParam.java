package cn.aldevia.home.sdk.module.update.model.param;

public class CheckUpdateParam {
}
