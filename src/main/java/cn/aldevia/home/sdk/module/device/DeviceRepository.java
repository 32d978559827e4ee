/*
 * Declares the device operations: scanning, adding, listing, updating, deleting and controlling
 * devices and sub-devices, HomeLink listing, binding and auth, property and TML reads, external
 * devices and sharing. Each takes one param object and reports through a typed XGCallBack. Only
 * scanDevice, scanSubDevice, addDevice and addSubDevice also return an XGTask; the rest return
 * void. Listeners attach two ways side by side: register and unregister pairs for
 * DeviceStatusObserver and DeviceDataObserver, and one set method for each.
 */
package cn.aldevia.home.sdk.module.device;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.device.model.XGDevice;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.module.device.model.XGThingsModel;
import cn.aldevia.home.sdk.module.device.model.param.AddDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.AddExtDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.AddSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.BindHomeLinkDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ControlDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.DeleteDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.DeleteSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.DeviceListParam;
import cn.aldevia.home.sdk.module.device.model.param.DevicePropertiesParam;
import cn.aldevia.home.sdk.module.device.model.param.DeviceTMLParam;
import cn.aldevia.home.sdk.module.device.model.param.DeviceUserParam;
import cn.aldevia.home.sdk.module.device.model.param.HomeLinkDeviceAuthParam;
import cn.aldevia.home.sdk.module.device.model.param.HomeLinkDeviceListParam;
import cn.aldevia.home.sdk.module.device.model.param.ScanDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ScanSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ShareDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.UpdateDeviceParam;
import cn.aldevia.home.sdk.module.device.model.response.AddExtDeviceResponse;
import cn.aldevia.home.sdk.module.device.model.response.DeviceSubscribeUser;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;
import cn.aldevia.home.sdk.task.XGTask;
import java.util.List;

/**
 * 设备相关操作
 */
public interface DeviceRepository {

    /**
     * The callback is typed per XGDevice, so found devices arrive one at a time through
     * onScanResult, with onStart and onComplete hooks around them.
     */
    XGTask scanDevice(ScanDeviceParam params, XGScanDeviceCallBack<XGDevice> callBack);

    /**
     * Unlike scanDevice, results come back as one List<XGDevice>, and the gateway to search under
     * travels in ScanSubDeviceParam.
     */
    XGTask scanSubDevice(ScanSubDeviceParam params, XGCallBack<List<XGDevice>> callBack);

    /**
     * The device to add travels inside AddDeviceParam, and an XGDevice comes back through the
     * callback.
     */
    XGTask addDevice(AddDeviceParam params, XGCallBack<XGDevice> callBack);

    /**
     * AddSubDeviceParam also carries the gateway XGDevice alongside the device.
     */
    XGTask addSubDevice(AddSubDeviceParam params, XGCallBack<XGDevice> callBack);

    void getDeviceList(DeviceListParam params, XGCallBack<List<XGDevice>> callBack);

    /**
     * All three HomeLink calls answer with nested HomeLinkApi types; binding and auth results come
     * as lists.
     */
    void getHomeLinkDeviceList(HomeLinkDeviceListParam params, XGCallBack<HomeLinkApi.HomeLinkDeviceListResponse> callBack);

    void bindHomeLinkDevice(BindHomeLinkDeviceParam params, XGCallBack<List<HomeLinkApi.BindHomeLinkDeviceResult>> callBack);

    void homeLinkDeviceAuth(HomeLinkDeviceAuthParam params, XGCallBack<List<HomeLinkApi.HomeLinkDeviceAuthResult>> callBack);

    /**
     * Calls with no data to hand back are typed XGCallBack<String>.
     */
    void updateDevice(UpdateDeviceParam params, XGCallBack<String> callBack);

    void deleteDevice(DeleteDeviceParam params, XGCallBack<String> callBack);

    void deleteSubDevice(DeleteSubDeviceParam params, XGCallBack<String> callBack);

    void controlDevice(ControlDeviceParam params, XGCallBack<String> callBack);

    void getDeviceProperties(DevicePropertiesParam params, XGCallBack<List<XGDeviceProperty>> callBack);

    /**
     * Looks up by product id, not by device id.
     */
    void getDeviceTML(DeviceTMLParam params, XGCallBack<XGThingsModel> callBack);

    void getDeviceSubscribeUserList(DeviceUserParam params, XGCallBack<List<DeviceSubscribeUser>> callBack);

    void addExtDevice(AddExtDeviceParam params, XGCallBack<AddExtDeviceResponse> callBack);

    void shareDevice4MultiUsers(ShareDeviceParam params, XGCallBack<String> callBack);

    /**
     * The register and unregister pairs take one observer per call, and the set methods below take
     * the same two observer interfaces.
     */
    void registerDeviceStatusObserver(DeviceStatusObserver observer);

    void unregisterDeviceStatusObserver(DeviceStatusObserver observer);

    void registerDeviceDataObserver(DeviceDataObserver observer);

    void unregisterDeviceDataObserver(DeviceDataObserver observer);

    void setDeviceStatusObserver(DeviceStatusObserver observer);

    void setDeviceDataObserver(DeviceDataObserver observer);
}
