/*
 * Result holder whose HomeLinkOperateSubDevice entries sit under the JSON key all.
 */
package cn.aldevia.estate.api.models.homelinkapi;

import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import java.util.List;

/**
 * 子设备操作结果
 */
public class HomeLinkOperateSubDeviceResultSort {
    public List<HomeLinkOperateSubDevice> all;
}
