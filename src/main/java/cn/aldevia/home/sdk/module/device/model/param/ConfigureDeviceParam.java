/*
 * Holds just a vendor string, the value kind XGDeviceConfigurator.vendor() returns.
 */
package cn.aldevia.home.sdk.module.device.model.param;

public class ConfigureDeviceParam {

    public String vendor;
}
