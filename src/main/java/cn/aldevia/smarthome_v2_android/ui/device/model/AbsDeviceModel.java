/*
 * Holds one device's property values by name and moves them to and from maps. The constructor
 * calls initData, then passes each non-null cached source property for the device id to
 * initPropertyState, then calls initProductState. All three run inside the super constructor,
 * before any subclass field initializers. beginTransaction snapshots every property into
 * transactionMap and endTransaction writes that snapshot back. getUpdateDeviceProperties fills the
 * reused cacheMap with current values and hands it to DeviceUtil along with the device.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsDeviceModel {
    /**
     * Sentinel returned for a missing or null property and compared by identity, so only this
     * exact object means no value.
     */
    public static final Object PROPERTY_VALUE_NOTHING = new Object();

    protected Map<String, Object> propertiesMap = new HashMap<>();
    private final Map<String, Object> cacheMap;
    private final Map<String, Object> transactionMap;
    private boolean transaction;

    private SHBaseDevice SHBaseDevice;

    public AbsDeviceModel(SHBaseDevice SHBaseDevice) {
        this.SHBaseDevice = SHBaseDevice;
        cacheMap = new HashMap<>();
        transactionMap = new HashMap<>();
        initData(SHBaseDevice);
        String productType = SHBaseDevice.getProductId();
        // A null collection skips the loop, which leaves propertiesMap empty so every lookup
        // returns PROPERTY_VALUE_NOTHING.
        Collection<XGDeviceProperty> sourceProperties = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourceProperties(SHBaseDevice.getDeviceId());
        if (sourceProperties != null) {
            for (XGDeviceProperty sourceProperty : sourceProperties) {
                if (sourceProperty == null) {
                    continue;
                }
                initPropertyState(productType, sourceProperty);
            }
        }
        initProductState(productType);
    }

    protected abstract void initData(SHBaseDevice SHBaseDevice);

    @Deprecated
    protected void initProductState(String productType) {
    }

    public void initPropertyState(String productType, XGDeviceProperty XGDeviceProperty) {
        // Subclasses in this package override this without calling super, so for them
        // propertiesMap stays empty.
        propertiesMap.put(XGDeviceProperty.getName(), XGDeviceProperty.getValue());
    }

    protected abstract String[] getAllProperties();

    /**
     * Writes into the map argument, which hides the field of the same name. A null or empty array
     * means every name from getAllProperties, and a name with no value gets
     * PROPERTY_VALUE_NOTHING.
     */
    public void setDevicePropertiesWithValue(SHBaseDevice SHBaseDevice, Map<String, Object> propertiesMap, String[] properties) {
        if (properties == null || properties.length <= 0) {
            properties = getAllProperties();
        }
        for (String property : properties) {
            propertiesMap.put(property, getPropertyValue(property));
        }
    }

    /**
     * Entries holding PROPERTY_VALUE_NOTHING are skipped, and absent ones read as null, which
     * putPropertyValue ignores. So a property that had no value at the snapshot keeps whatever was
     * set since.
     */
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesMap) {
        String[] allProperties = getAllProperties();
        for (String allProperty : allProperties) {
            Object obj = propertiesMap.get(allProperty);
            if (obj != PROPERTY_VALUE_NOTHING) {
                putPropertyValue(allProperty, obj);
            }
        }
    }

    public void beginTransaction() {
        transaction = true;
        transactionMap.clear();
        setDevicePropertiesWithValue(SHBaseDevice, transactionMap, null);
    }

    public void endTransaction() {
        transaction = false;
        resetPropertiesAfterEndTransaction(transactionMap);
    }

    public String getDeviceId() {
        return SHBaseDevice.getDeviceId();
    }

    public Object getPropertyValue(String property) {
        Object obj = propertiesMap.get(property);
        if (obj == null) {
            obj = PROPERTY_VALUE_NOTHING;
        }
        return obj;
    }

    /**
     * The cast is unchecked, so a wrong type throws ClassCastException at the caller's assignment,
     * not here. A missing property returns PROPERTY_VALUE_NOTHING, which fails any cast except to
     * Object.
     */
    public <T> T getPropertyAsType(String property) throws ClassCastException {
        return (T) getPropertyValue(property);
    }

    public void putPropertyValue(String key, Object common) {
        if (common != null) {
            propertiesMap.put(key, common);
        }
    }

    public List<XGDeviceProperty> getUpdateDeviceProperties() {
        return internalGetUpdateProperties(null);
    }

    public List<XGDeviceProperty> getUpdateDeviceProperties(String... properties) {
        return internalGetUpdateProperties(properties);
    }

    public SHBaseDevice getSHBaseDevice() {
        return SHBaseDevice;
    }

    private List<XGDeviceProperty> internalGetUpdateProperties(String[] properties) {
        // Cleared on each call so DeviceUtil sees only the names requested now, with no leftovers
        // from an earlier call.
        cacheMap.clear();
        setDevicePropertiesWithValue(this.SHBaseDevice, cacheMap, properties);
        return DeviceUtil.getAndUpdateDeviceProperties(SHBaseDevice, cacheMap);
    }
}
