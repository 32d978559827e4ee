package cn.aldevia.home.sdk.module.device;

public class XGScanDeviceCallBack<T> {
}
