package cn.aldevia.api.model.deviceapi;

public class DeviceHome {
}
