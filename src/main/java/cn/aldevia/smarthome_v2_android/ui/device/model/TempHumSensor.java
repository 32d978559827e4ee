/*
 * Keeps a sensor's current temperature and humidity as floats. It fills them from device reports,
 * copies them into a cache map by property name and restores them from such a map.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

public class TempHumSensor extends AbsParticularDeviceModel {

    public static final String CURRENT_TEM = "CurrentTemperature";
    public static final String CURRENT_HUM = "CurrentHumidity";

    private static final String[] ALL_PROPERTIES = new String[]{
            CURRENT_TEM,CURRENT_HUM
    };

    /**
     * 当前温度
     */
    private float currentTemp;
    /**
     * 当前湿度
     */
    private float currentHum;

    public TempHumSensor(SHBaseDevice shDevice) {
        super(shDevice);
    }


    @Override
    public void initPropertyState(String pid, XGDeviceProperty devProperty) {
        // A matched name with a non-Number value stores 0 instead of being skipped. The switch on
        // getName needs a non-null name, and unknown names change nothing.
        float value = 0;
        if (devProperty.getValue() instanceof Number) {
            value = CommonUtil.convertNumber2Float((Number) devProperty.getValue(), 0);
        }
        switch (devProperty.getName()) {
            case CURRENT_TEM:
                setCurrentTemp(value);
                break;
            case CURRENT_HUM:
                setCurrentHum(value);
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice shDev, Map<String, Object> devCache, String[] properties) {
        if (properties == null) {
            // A null list means both readings; names not in ALL_PROPERTIES are skipped, and each
            // float is stored boxed as a Float.
            properties = ALL_PROPERTIES;
        }
        for (String property : properties) {
            switch (property) {
                case CURRENT_TEM:
                    devCache.put(CURRENT_TEM, getCurrentTemp());
                    break;
                case CURRENT_HUM:
                    devCache.put(CURRENT_HUM, getCurrentHum());
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originCache) {
        Object temObj = originCache.get(CURRENT_TEM);
        Object humobj = originCache.get(CURRENT_HUM);
        // Only Float instances are restored, matching what setDevicePropertiesWithValue stores; a
        // Double or a missing key leaves that reading unchanged. Each reading is restored
        // independently of the other.
        if (temObj instanceof Float) {
            setCurrentTemp((float) temObj);
        }
        if (humobj instanceof Float) {
            setCurrentHum((float) humobj);
        }
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public float getCurrentHum() {
        return currentHum;
    }

    public void setCurrentHum(float currentHum) {
        this.currentHum = currentHum;
    }
}
