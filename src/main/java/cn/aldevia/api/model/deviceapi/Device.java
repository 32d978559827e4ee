package cn.aldevia.api.model.deviceapi;

public class Device {
}
