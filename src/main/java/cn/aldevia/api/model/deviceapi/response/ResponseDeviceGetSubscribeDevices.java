package cn.aldevia.api.model.deviceapi.response;

import cn.aldevia.api.model.deviceapi.Device;
import java.util.ArrayList;

/**
 * 用户订阅的设备列表
 */
public class ResponseDeviceGetSubscribeDevices extends ArrayList<Device> {
}
