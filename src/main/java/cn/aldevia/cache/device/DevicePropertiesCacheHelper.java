/*
 * Caches each device's properties as an entry from device id to a map of property name to
 * property. Saves merge new properties by name into the cached map, or into a fresh one, and store
 * the entry with the view id as tag. The cloner copies the map and passes each property through
 * FileUtil.cloneSerializableObject.
 */
package cn.aldevia.cache.device;

import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.cache.AbsStandardCacheHelper;
import cn.aldevia.cache.CacheCloneable;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePropertiesCacheHelper
        extends AbsStandardCacheHelper<String, Map.Entry<String, Map<String, XGDeviceProperty>>> {

    public DevicePropertiesCacheHelper(){
        // Passes false for the flag that CacheHelper's constructor calls isNotifyDataChange.
        super(false);
    }

    @Override
    protected CacheCloneable<Map.Entry<String, Map<String, XGDeviceProperty>>> createCacheCloneable() {
        return new CacheCloneable<Map.Entry<String, Map<String, XGDeviceProperty>>>() {
            @Override
            public Map.Entry<String, Map<String, XGDeviceProperty>> clone(Map.Entry<String, Map<String, XGDeviceProperty>> source) {
                if (source != null) {
                    Map<String, XGDeviceProperty> value = source.getValue();
                    if (value != null){
                        // A fresh map per clone, so changing a cloned map never touches the cached
                        // one.
                        Map<String, XGDeviceProperty> cloneMap = new HashMap<>(value.size());
                        for (Map.Entry<String, XGDeviceProperty> entry : value.entrySet()){
                            XGDeviceProperty property = FileUtil.cloneSerializableObject(entry.getValue());
                            cloneMap.put(entry.getKey(), property);
                        }
                        // A null map is passed through, giving an entry that maps the key to null.
                        value = cloneMap;
                    }
                    return new AbstractMap.SimpleEntry<>(source.getKey(), value);
                }
                return null;
            }
        };
    }

    public void saveXGDeviceProperty(String deviceId, XGDeviceProperty property, String viewId){
        if (property != null){
            // The cached entry itself comes back, so the put below changes the cached map before
            // putWithTag runs.
            Map.Entry<String, Map<String, XGDeviceProperty>> entry = getPropertyMap(deviceId);
            Map<String, XGDeviceProperty> propertyMap = entry .getValue();

            // Keyed by name: with {power: on} cached, saving power off leaves {power: off} and
            // keeps other names.
            propertyMap.put(property.getName(), property);
            putWithTag(deviceId, entry, viewId);
        }
    }

    public void saveXGDeviceProperties(String deviceId, List<XGDeviceProperty> properties, String viewId){
        // A null or empty list stores nothing and sends no notification.
        if (properties != null && !properties.isEmpty()){
            Map.Entry<String, Map<String, XGDeviceProperty>> entry = getPropertyMap(deviceId);
            Map<String, XGDeviceProperty> propertyMap = entry .getValue();

            for (XGDeviceProperty property : properties){
                // When two properties share a name, the later one in the list wins.
                propertyMap.put(property.getName(), property);
            }
            putWithTag(deviceId, entry, viewId);
        }
    }

    public Map<String, XGDeviceProperty> getClonePropertiesMap(String deviceId){
        Map.Entry<String, Map<String, XGDeviceProperty>> entry = getCloneDataByKey(deviceId);
        return (entry != null) ? entry.getValue() : null;
    }

    public Map<String, XGDeviceProperty> getSourcePropertiesMap(String deviceId){
        Map.Entry<String, Map<String, XGDeviceProperty>> entry = getSourceDataByKey(deviceId);
        return (entry != null) ? entry.getValue() : null;
    }

    public Collection<XGDeviceProperty> getCloneProperties(String deviceId){
        Map.Entry<String, Map<String, XGDeviceProperty>> entry = getCloneDataByKey(deviceId);
        return (entry != null) ? entry.getValue().values() : null;
    }

    public Collection<XGDeviceProperty> getSourceProperties(String deviceId){
        Map.Entry<String, Map<String, XGDeviceProperty>> entry = getSourceDataByKey(deviceId);
        // A view over the cached map, so it reflects later saves.
        return (entry != null) ? entry.getValue().values() : null;
    }

    private Map.Entry<String, Map<String, XGDeviceProperty>> getPropertyMap(String deviceId){
        Map.Entry<String, Map<String, XGDeviceProperty>> entry = getSourceDataByKey(deviceId);
        if (entry == null){
            Map<String, XGDeviceProperty> propertyMap = new HashMap<>();
            // This new entry is cached only when the caller passes it to putWithTag.
            entry = new AbstractMap.SimpleEntry<>(deviceId, propertyMap);
        }
        return entry;
    }
}
