/*
 * Routes every device operation to whichever adapter the XGHomeSDKManager reports as current, so
 * callers depend on one DeviceRepository while the adapter decides how scanning, binding, control
 * and queries happen. Each method asks the manager for the adapter at call time and hands over its
 * parameters and callback unchanged. The class keeps no state of its own. When no adapter is
 * available, methods with a callback report failure code 400301 with a fixed message, and the
 * task-returning methods also return null. The observer methods do nothing at all in that case.
 */
package cn.aldevia.home.sdk.module.device;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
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
 * Holds only the manager reference. Every result, every error other than the missing-adapter case,
 * and all threading behaviour come from the adapter it delegates to.
 */
public class DeviceRepositoryImpl implements DeviceRepository {

    /**
     * Queried on every call rather than caching an adapter, so the adapter used reflects the
     * manager's state at that moment. It must be non-null, or each method throws a
     * NullPointerException.
     */
    private XGHomeSDKManager adapterManager;

    /**
     * Stores the manager as given, without a null check; nothing else is set up here.
     */
    public DeviceRepositoryImpl(XGHomeSDKManager adapterManager) {
        this.adapterManager = adapterManager;
    }

    @Override
    public XGTask scanDevice(ScanDeviceParam params, XGScanDeviceCallBack<XGDevice> callBack) {
        // Fetched fresh on each call, so if the manager's current adapter changes, the next scan
        // uses the new one without rebuilding this repository.
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            // The returned task comes straight from the adapter, so what cancelling it does is
            // entirely up to the adapter's implementation.
            return adapter.scanDevice(params, callBack);
        }
        // The callback is optional. With no adapter and a null callback, the call fails silently
        // apart from the null return.
        if (callBack != null) {
            // Failure code 400301 is the one value used by every missing-adapter branch in this
            // class, so callers can test for it in one place.
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
        // Callers of the task-returning methods must handle null, since no task exists when
        // nothing was started.
        return null;
    }

    @Override
    public XGTask scanSubDevice(ScanSubDeviceParam params, XGCallBack<List<XGDevice>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            return adapter.scanSubDevice(params, callBack);
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
        return null;
    }

    @Override
    public XGTask addDevice(AddDeviceParam params, XGCallBack<XGDevice> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            return adapter.addDevice(params, callBack);
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
        return null;
    }

    @Override
    public XGTask addSubDevice(AddSubDeviceParam params, XGCallBack<XGDevice> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            return adapter.addSubDevice(params, callBack);
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
        return null;
    }

    @Override
    public void getDeviceList(DeviceListParam params, XGCallBack<List<XGDevice>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getDeviceList(params, callBack);
            // Returning here keeps the failure branch below from also firing after a successful
            // hand-off.
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void getHomeLinkDeviceList(HomeLinkDeviceListParam params, XGCallBack<HomeLinkApi.HomeLinkDeviceListResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getHomeLinkDeviceList(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void bindHomeLinkDevice(BindHomeLinkDeviceParam params, XGCallBack<List<HomeLinkApi.BindHomeLinkDeviceResult>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.bindHomeLinkDevice(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void homeLinkDeviceAuth(HomeLinkDeviceAuthParam params, XGCallBack<List<HomeLinkApi.HomeLinkDeviceAuthResult>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.homeLinkDeviceAuth(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void updateDevice(UpdateDeviceParam params, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.updateDevice(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void deleteDevice(DeleteDeviceParam params, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.deleteDevice(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void deleteSubDevice(DeleteSubDeviceParam params, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.deleteSubDevice(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void controlDevice(ControlDeviceParam params, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.controlDevice(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void getDeviceProperties(DevicePropertiesParam params, XGCallBack<List<XGDeviceProperty>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getDeviceProperties(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void getDeviceTML(DeviceTMLParam params, XGCallBack<XGThingsModel> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getDeviceTML(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void getDeviceSubscribeUserList(DeviceUserParam params, XGCallBack<List<DeviceSubscribeUser>> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.getDeviceSubscribeUserList(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void addExtDevice(AddExtDeviceParam params, XGCallBack<AddExtDeviceResponse> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.addExtDevice(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void shareDevice4MultiUsers(ShareDeviceParam params, XGCallBack<String> callBack) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.shareDevice4MultiUsers(params, callBack);
            return;
        }
        if (callBack != null) {
            callBack.onFailed(400301, "\u672a\u627e\u5230\u534f\u8bae\u9002\u914d\u5668\uff0c\u8bf7\u68c0\u67e5sdk\u914d\u7f6e");
        }
    }

    @Override
    public void registerDeviceStatusObserver(DeviceStatusObserver observer) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.registerDeviceStatusObserver(observer);
        }
    }

    @Override
    public void unregisterDeviceStatusObserver(DeviceStatusObserver observer) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.unregisterDeviceStatusObserver(observer);
        }
    }

    @Override
    public void registerDeviceDataObserver(DeviceDataObserver observer) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.registerDeviceDataObserver(observer);
        }
    }

    @Override
    public void unregisterDeviceDataObserver(DeviceDataObserver observer) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.unregisterDeviceDataObserver(observer);
        }
    }

    @Override
    public void setDeviceStatusObserver(DeviceStatusObserver observer) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setDeviceStatusObserver(observer);
        }
    }

    @Override
    public void setDeviceDataObserver(DeviceDataObserver observer) {
        XGHomeAdapter adapter = adapterManager.getCurrentAdapter();
        if (adapter != null) {
            adapter.setDeviceDataObserver(observer);
        }
    }
}
