package cn.aldevia.home.sdk.module.device.model.response;

public class AddExtDeviceResponse {
}
