package cn.aldevia.home.sdk.module.house.model.param;

public class HandleHomeTransferParam {
}
