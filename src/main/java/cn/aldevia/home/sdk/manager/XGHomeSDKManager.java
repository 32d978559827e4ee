/*
 * Keeps the protocol adapters keyed by their platform string and the device configurators keyed by
 * their vendor string, and hands them out by key. The constructor initializes each supplied
 * adapter with the config before storing it, while later registrations store the object as given.
 * Lookups return null when no entry has the key.
 */
package cn.aldevia.home.sdk.manager;

import cn.aldevia.home.sdk.XGHomeConfig;
import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.module.device.XGDeviceConfigurator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XGHomeSDKManager {

    /**
     * 协议适配器列表
     */
    private Map<String, XGHomeAdapter> adapterMap = new HashMap<>();

    /**
     * 设备配置器列表
     */
    private Map<String, XGDeviceConfigurator> configuratorMap = new HashMap<>();


    public XGHomeSDKManager(XGHomeConfig xgHomeConfig, List<XGHomeAdapter> xgHomeAdapterList,
                            List<XGDeviceConfigurator> xgDeviceConfigList) {
        // A null list leaves the map empty; if two adapters share a platform, the last one in the
        // list wins.
        if (xgHomeAdapterList != null){
            for (XGHomeAdapter xgHomeAdapter : xgHomeAdapterList){
                xgHomeAdapter.init(xgHomeConfig);
                adapterMap.put(xgHomeAdapter.platform(),xgHomeAdapter);
            }
        }
        if (xgDeviceConfigList != null){
            for (XGDeviceConfigurator xgDeviceConfigurator : xgDeviceConfigList){
                configuratorMap.put(xgDeviceConfigurator.vendor(), xgDeviceConfigurator);
            }
        }
    }

    /**
     * Unlike the constructor, this does not call init, and it replaces any adapter already held
     * for the same platform.
     */
    public void registerHomeAdapter(XGHomeAdapter xgHomeAdapter){
        adapterMap.put(xgHomeAdapter.platform(),xgHomeAdapter);
    }

    public void registerDeviceConfigurator(XGDeviceConfigurator xgDeviceConfigurator){
        configuratorMap.put(xgDeviceConfigurator.vendor(),xgDeviceConfigurator);
    }

    public XGHomeAdapter getAdapter(String platform){
        // Example: getAdapter(null) and getAdapter("") both look up "xlink".
        if(platform == null || platform.isEmpty()){
            platform = "xlink";
        }
        return adapterMap.get(platform);
    }

    public XGHomeAdapter getCurrentAdapter(){
        return getAdapter(XGUserManager.getInstance().getCurrentPlatform());
    }

    public XGDeviceConfigurator getDeviceConfigurator(String vendor){
        return configuratorMap.get(vendor);
    }

}
