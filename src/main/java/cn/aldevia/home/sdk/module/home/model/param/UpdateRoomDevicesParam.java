package cn.aldevia.home.sdk.module.home.model.param;

public class UpdateRoomDevicesParam {
}
