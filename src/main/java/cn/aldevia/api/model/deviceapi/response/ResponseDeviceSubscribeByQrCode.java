package cn.aldevia.api.model.deviceapi.response;

public class ResponseDeviceSubscribeByQrCode {
}
