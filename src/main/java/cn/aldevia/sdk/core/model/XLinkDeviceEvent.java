/*
 * Wraps one device-to-app event frame as a type code, a length and raw bytes, and turns the bytes
 * into a typed model when asked. parseFrame2DeviceEvent calls parseAction, which picks the model
 * class from the type and hands the bytes to ModelActionManager.parseBytes. The caller gets that
 * result only if it is an instance of the class it asked for.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.ParseAction;
import cn.aldevia.sdk.core.java.model.local.FirmwareReportUpgradeResult;
import cn.aldevia.sdk.core.java.model.local.FirmwareReportVersion;
import cn.aldevia.sdk.core.java.model.local.FirmwareUpgradeTaskRequest;

/**
 * <br>类功能描述：</br>
 * <br>
 * <p>
 * 类使用说明：处理具体的xlink数据报文数据 </br>
 * </p>
 */
public class XLinkDeviceEvent {
    //OTA升级任务请求  device -> app
    public static final int TYPE_FIRMWARE_CHECK_UPGRADE_TASK = 1;
    //回报升级升级结果  device -> app
    public static final int TYPE_FIRMWARE_REPORT_UPGRADE_RESULT = 2;
    //回报设备固件版本信息  device -> app
    public static final int TYPE_FIRMWARE_REPORT_VERSION = 3;

    /**
     * Selects the model class in parseAction; a value other than the three TYPE_ constants
     * produces no model.
     */
    public int type;
    public int len;
    public byte[] value;

    public XLinkDeviceEvent(int type, int len, byte[] value) {
        this.type = type;
        this.len = len;
        this.value = value;
    }

    /**
     * 根据该值解析帧报文参数为指定的model
     */
    public <T> T parseFrame2DeviceEvent(Class<T> targetClass){
        ParseAction object = parseAction();
        // isInstance is false for null, so an unknown type, a null parse result or a different
        // model class all return null instead of throwing ClassCastException.
        if(!targetClass.isInstance(object)){
            return null;
        }
        return targetClass.cast(object);
    }

    private ParseAction parseAction(){
        switch (type) {
            case XLinkDeviceEvent.TYPE_FIRMWARE_CHECK_UPGRADE_TASK://OTA升级任务请求  device -> app
                return ModelActionManager.parseBytes(FirmwareUpgradeTaskRequest.class, value);
            case XLinkDeviceEvent.TYPE_FIRMWARE_REPORT_UPGRADE_RESULT://OTA回报升级结果
                return ModelActionManager.parseBytes(FirmwareReportUpgradeResult.class, value);
            case XLinkDeviceEvent.TYPE_FIRMWARE_REPORT_VERSION://回报设备固件版本信息  device -> app
                return ModelActionManager.parseBytes(FirmwareReportVersion.class, value);
            default:
                break;
        }
        return null;
    }
}
