/*
 * Extends ArrayList so Gson can read a top-level JSON array of DeviceDataPoint straight into it.
 */
package cn.aldevia.api.model.deviceapi.response;

import cn.aldevia.api.model.deviceapi.DeviceDataPoint;
import java.util.ArrayList;

public class ResponseDeviceGetProductDataPoints extends ArrayList<DeviceDataPoint> {
}
