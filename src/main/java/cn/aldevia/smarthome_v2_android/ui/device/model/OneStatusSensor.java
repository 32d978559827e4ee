/*
 * Models an alarm sensor that has a single boolean state, such as a smoke, gas, water or emergency
 * button sensor. The constructor maps the category id to the one property name this instance
 * tracks. initPropertyState copies that property's value into status, setDevicePropertiesWithValue
 * writes status back under the same name, and resetPropertiesAfterEndTransaction restores it from
 * a cache. Incoming values pass through convertPropertyValue, which treats Integer 1 or Boolean
 * true as on.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/**
 * <p>description：单一状态的报警传感器设备类<p>
 */

public class OneStatusSensor extends AbsParticularDeviceModel{

    /**烟雾传感器状态*/
    public static final String PROPERTY_SMOKE_SENSOR_STATE = "SmokeSensorState";
    /**气体传感器状态*/
    public static final String PROPERTY_GAS_SENSOR_STATE = "GasSensorState";
    /**水浸传感器状态*/
    public static final String PROPERTY_WATER_SENSOR_STATE = "WaterSensorState";
    /**紧急按钮传感器状态*/
    public static final String PROPERTY_EMERGENCY_STATUS = "EmergencyStatus";
    /**紧急按钮传感器状态的另一属性*/
    public static final String PROPERTY_ZSTA = "zsta";

    private boolean status;
    private String propertyName;
    private String categoryId;

    public OneStatusSensor(SHBaseDevice device, String categoryId) {
        super(device);
        this.categoryId = categoryId;
        // The category id is dereferenced here, so it must be non-null. A category matching none
        // of the four branches leaves propertyName null.
        if (categoryId.equals("smoke_sensor")) {
            propertyName = PROPERTY_SMOKE_SENSOR_STATE;
        } else if (categoryId.equals("gas_sensor")) {
            propertyName = PROPERTY_GAS_SENSOR_STATE;
        } else if (categoryId.equals("water_sensor")) {
            propertyName = PROPERTY_WATER_SENSOR_STATE;
        } else if (categoryId.equals("emergency_button")) {
            propertyName = PROPERTY_EMERGENCY_STATUS;
        }
    }

    @Override
    public void initPropertyState(String thingModelCacheKey, XGDeviceProperty property) {
        if (TextUtils.equals(property.getName(), propertyName)) {
            this.setStatus(convertPropertyValue(property.getValue()));
        } else if ("emergency_button".equals(categoryId)) {
            if (TextUtils.equals(property.getName(), PROPERTY_ZSTA)) {
                //紧急按钮，同时将该属性也一并走一遍
                this.setStatus(convertPropertyValue(property.getValue()));
            }
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> map, String[] propertyKey) {
        // propertyKey is not consulted: the tracked property is always written, with status boxed
        // as a Boolean.
        map.put(propertyName, getStatus());
    }

    /**事务结束后恢复缓存中的原始状态*/
    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalPropertiesCache) {
        Object zsta = originalPropertiesCache.get(propertyName);
        // Only an Integer cached value is restored, with 1 meaning on; a missing entry or an entry
        // of another type leaves status as it is.
        if (zsta instanceof Integer) {
            setStatus(((int) zsta) == 1);
        }
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    private boolean convertPropertyValue(Object value) {
        // Null, and any type other than Integer or Boolean, count as off. For example, Integer 1
        // gives true, Integer 2 gives false and Boolean true gives true.
        if (value == null) {
            return false;
        }
        if (value instanceof Integer) {
            return ((int)value) == 1;
        } else if (value instanceof Boolean) {
            return (boolean)value;
        }
        return false;
    }
}
