package cn.aldevia.api.model.deviceapi.response;

import java.util.HashMap;

/**
 * 设备扩展属性（键值对）
 */
public class ResponseDeviceGetProperites extends HashMap<String, Object> {
}
