/*
 * Turns the raw value of a gateway event into a typed sub-device event by handing event.value to
 * the matching packet parser. Each of the three methods catches any Exception, prints it and
 * returns null. A null result therefore covers both unreadable bytes and a null event, since
 * event.value is read inside the try block.
 */
package cn.aldevia.sdk.v5.module.notify;

import cn.aldevia.sdk.core.java.model.parse.model.XLinkSubDeviceConnectionStateChangeEventPacketParser;
import cn.aldevia.sdk.core.java.model.parse.model.XLinkSubDeviceHardwareStateChangeEventPacketParser;
import cn.aldevia.sdk.core.java.model.parse.model.XLinkSubDeviceOperationResultEventPacketParser;
import cn.aldevia.sdk.core.model.XLinkGatewayEvent;
import cn.aldevia.sdk.core.model.XLinkSubDeviceConnectionStateChangeEvent;
import cn.aldevia.sdk.core.model.XLinkSubDeviceHardwareStateChangeEvent;
import cn.aldevia.sdk.core.model.XLinkSubDeviceOperationResultEvent;

/**
 * Gateway Event Notify Helper
 */

public class GatewayEventNotifyHelper {

    /**
     * 子设备连接状态变化事件
     */
    public static XLinkSubDeviceConnectionStateChangeEvent parseSubDeviceConnectionStateChangedEvent(XLinkGatewayEvent event) {
        XLinkSubDeviceConnectionStateChangeEvent res = null;
        try {
            // Nothing here checks that the event is of this kind; choosing the right method is
            // left to the caller.
            res = XLinkSubDeviceConnectionStateChangeEventPacketParser.parse(event.value);
        } catch (Exception e) {
            // Failure shows up only as a stack trace and a null return.
            e.printStackTrace();
        }
        return res;
    }


    /**
     * 子设备硬件状态变化事件
     */
    public static XLinkSubDeviceHardwareStateChangeEvent parseSubDeviceHardwareStateChangedEvent(XLinkGatewayEvent event) {
        XLinkSubDeviceHardwareStateChangeEvent res = null;
        try {
            res = XLinkSubDeviceHardwareStateChangeEventPacketParser.parse(event.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 子设备操作结果事件
     */
    public static XLinkSubDeviceOperationResultEvent parseSubDeviceOperationResultEvent(XLinkGatewayEvent event) {
        XLinkSubDeviceOperationResultEvent res = null;
        try {
            res = XLinkSubDeviceOperationResultEventPacketParser.parse(event.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
