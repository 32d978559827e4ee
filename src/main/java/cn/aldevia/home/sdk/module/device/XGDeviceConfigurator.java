/*
 * Abstract base: subclasses report a vendor string and configure a device from
 * ConfigureDeviceParam, answering with a list of strings.
 */
package cn.aldevia.home.sdk.module.device;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.device.model.param.ConfigureDeviceParam;

import java.util.List;

/**
 * 设备配网器，按厂商（vendor）注册
 */
public abstract class XGDeviceConfigurator {

    public abstract String vendor();

    public abstract void configureDevice(ConfigureDeviceParam param, XGCallBack<List<String>> callBack);
}
