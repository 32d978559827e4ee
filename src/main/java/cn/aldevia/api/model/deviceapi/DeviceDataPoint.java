package cn.aldevia.api.model.deviceapi;

/**
 * 产品数据端点
 */
public class DeviceDataPoint {
}
