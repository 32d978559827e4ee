/*
 * Holds a gateway, described with the sub-device model, together with the results of adding and
 * deleting its sub-devices.
 */
package cn.aldevia.estate.api.models.homelinkapi;

public class HomeLinkOperateSubDeviceActionResult {

    public HomeLinkOperateSubDevice gateway;

    /**
     * 添加子设备的操作结果
     */
    public HomeLinkOperateSubDeviceResultSort add;

    /**
     * 删除子设备的操作结果
     */
    public HomeLinkOperateSubDeviceResultSort delete;
}
