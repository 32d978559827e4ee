/*
 * Models an air-quality sensor with float readings for temperature, humidity, formaldehyde, PM2.5
 * and CO2, plus int fields for electricity and three pollutant levels. Construction casts each
 * cached source property into its field. setDevicePropertiesWithValue copies the named fields into
 * a map, and resetPropertiesAfterEndTransaction copies back the entries whose type matches. Three
 * level-name methods turn the stored level numbers into display labels.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

public class AirDetector extends AbsParticularDeviceModel {
    /**
     * Serve both as keys in the maps this class fills and as the switch labels that route a source
     * property to its field, so each must match the device's property name exactly.
     */
    public static final String PROPERTY_CURRENT_TEMP = "CurrentTemperature";
    public static final String PROPERTY_CURRENT_HUMIDITY = "CurrentHumidity";
    public static final String PROPERTY_FORMALDEHYDE = "Formaldehyde";
    public static final String PROPERTY_FORMALDEHYDE_LEVEL = "FormaldehydeLevel";
    public static final String PROPERTY_PM25 = "PM25";
    public static final String PROPERTY_PM25_LEVEL = "PM25Level";
    public static final String PROPERTY_CO2 = "CO2";
    public static final String PROPERTY_CO2_LEVEL = "CO2Level";
    public static final String PROPERTY_ELECTRICITY = "Electricity";

    /**
     * Default name list when null is passed to setDevicePropertiesWithValue; holds all nine
     * constants, one per field.
     */
    private final String[] ALL_PROPERTIES = new String[]{PROPERTY_CURRENT_TEMP, PROPERTY_CURRENT_HUMIDITY,
            PROPERTY_FORMALDEHYDE, PROPERTY_FORMALDEHYDE_LEVEL,
            PROPERTY_PM25, PROPERTY_PM25_LEVEL,
            PROPERTY_CO2, PROPERTY_CO2_LEVEL,
            PROPERTY_ELECTRICITY};

    /**
     * No initializers here, so values set by initPropertyState during the super constructor
     * remain. Until a property arrives, each reading and each level is 0, and the level-name
     * methods turn 0 into an empty string.
     */
    private float currentTemp;
    private float currentHumidity;
    private float formaldehyde;
    private float co2;
    private float pm25;
    private int electricity;
    private int formaldehydeLevel;
    private int co2Level;
    private int pm25Level;

    /**
     * All state is loaded inside super, before this constructor body runs, so nothing is left for
     * it to do.
     */
    public AirDetector(SHBaseDevice SHBaseDevice) {
        super(SHBaseDevice);
    }

    @Override
    public void initPropertyState(String productType, XGDeviceProperty sourceProperty) {
        // Readings must arrive as Float, and levels and electricity as Integer. A Double or Long
        // throws ClassCastException and a null throws NullPointerException when unboxed; either
        // one ends construction, because the base loop does not catch it. Unknown names fall to
        // default and are dropped.
        switch (sourceProperty.getName()) {
            case PROPERTY_CURRENT_TEMP:
                setCurrentTemp((Float) sourceProperty.getValue());
                break;
            case PROPERTY_CURRENT_HUMIDITY:
                setCurrentHumidity((Float) sourceProperty.getValue());
                break;
            case PROPERTY_FORMALDEHYDE:
                setFormaldehyde((Float) sourceProperty.getValue());
                break;
            case PROPERTY_FORMALDEHYDE_LEVEL:
                setFormaldehydeLevel((Integer) sourceProperty.getValue());
                break;
            case PROPERTY_PM25:
                setPm25((Float) sourceProperty.getValue());
                break;
            case PROPERTY_PM25_LEVEL:
                setPm25Level((Integer) sourceProperty.getValue());
                break;
            case PROPERTY_CO2:
                setCo2((Float) sourceProperty.getValue());
                break;
            case PROPERTY_CO2_LEVEL:
                setCo2Level((Integer) sourceProperty.getValue());
                break;
            case PROPERTY_ELECTRICITY:
                setElectricity((Integer) sourceProperty.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice SHBaseDevice, Map<String, Object> propertiesMap, String[] properties) {
        // Only null selects ALL_PROPERTIES; an empty array puts nothing into the map, and names
        // not in the switch are skipped.
        String[] allProperties = properties;
        if (properties == null) {
            allProperties = ALL_PROPERTIES;
        }
        for (String property : allProperties) {
            switch (property) {
                case PROPERTY_CURRENT_TEMP:
                    // Each value is boxed from its field's primitive type, Float for readings and
                    // Integer for levels and electricity, which is exactly what the instanceof
                    // checks in resetPropertiesAfterEndTransaction accept.
                    propertiesMap.put(PROPERTY_CURRENT_TEMP, getCurrentTemp());
                    break;
                case PROPERTY_CURRENT_HUMIDITY:
                    propertiesMap.put(PROPERTY_CURRENT_HUMIDITY, getCurrentHumidity());
                    break;
                case PROPERTY_FORMALDEHYDE:
                    propertiesMap.put(PROPERTY_FORMALDEHYDE, getFormaldehyde());
                    break;
                case PROPERTY_FORMALDEHYDE_LEVEL:
                    propertiesMap.put(PROPERTY_FORMALDEHYDE_LEVEL, getFormaldehydeLevel());
                    break;
                case PROPERTY_PM25:
                    propertiesMap.put(PROPERTY_PM25, getPm25());
                    break;
                case PROPERTY_PM25_LEVEL:
                    propertiesMap.put(PROPERTY_PM25_LEVEL, getPm25Level());
                    break;
                case PROPERTY_CO2:
                    propertiesMap.put(PROPERTY_CO2, getCo2());
                    break;
                case PROPERTY_CO2_LEVEL:
                    propertiesMap.put(PROPERTY_CO2_LEVEL, getCo2Level());
                    break;
                case PROPERTY_ELECTRICITY:
                    propertiesMap.put(PROPERTY_ELECTRICITY, getElectricity());
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesMap) {
        // All nine entries are read first; the setters that follow do not depend on each other, so
        // their order, which differs from the field order, has no effect.
        Object currentTemp = propertiesMap.get(PROPERTY_CURRENT_TEMP);
        Object currentHumidity = propertiesMap.get(PROPERTY_CURRENT_HUMIDITY);
        Object formaldehyde = propertiesMap.get(PROPERTY_FORMALDEHYDE);
        Object formaldehydeLevel = propertiesMap.get(PROPERTY_FORMALDEHYDE_LEVEL);
        Object pm25 = propertiesMap.get(PROPERTY_PM25);
        Object pm25Level = propertiesMap.get(PROPERTY_PM25_LEVEL);
        Object co2 = propertiesMap.get(PROPERTY_CO2);
        Object co2Level = propertiesMap.get(PROPERTY_CO2_LEVEL);
        Object electricity = propertiesMap.get(PROPERTY_ELECTRICITY);

        // An absent key gives null, which fails instanceof, so that field is left alone; the same
        // happens for a value of the wrong box, such as a Double 21.5 under CurrentTemperature.
        if (currentTemp instanceof Float) {
            setCurrentTemp((Float) currentTemp);
        }
        if (currentHumidity instanceof Float) {
            setCurrentHumidity((Float) currentHumidity);
        }
        if (formaldehyde instanceof Float) {
            setFormaldehyde((Float) formaldehyde);
        }
        if (formaldehydeLevel instanceof Integer) {
            setFormaldehydeLevel((Integer) formaldehydeLevel);
        }
        if (co2 instanceof Float) {
            setCo2((Float) co2);
        }
        if (co2Level instanceof Integer) {
            setCo2Level((Integer) co2Level);
        }
        if (pm25 instanceof Float) {
            setPm25((Float) pm25);
        }
        if (pm25Level instanceof Integer) {
            setPm25Level((Integer) pm25Level);
        }
        if (electricity instanceof Integer) {
            setElectricity((Integer) electricity);
        }
    }

    /**
     * Levels 1 to 6 map to six labels, from the best air quality at 1 to the worst at 6; 0 or
     * anything above 6 returns an empty string.
     */
    public String getPM25LevelName() {
        String pm25LevelName = "";
        switch (pm25Level) {
            case 1:
                pm25LevelName = "优";
                break;
            case 2:
                pm25LevelName = "良";
                break;
            case 3:
                pm25LevelName = "轻度污染";
                break;
            case 4:
                pm25LevelName = "中度污染";
                break;
            case 5:
                pm25LevelName = "重度污染";
                break;
            case 6:
                pm25LevelName = "严重污染";
                break;
            default:
                break;
        }
        return pm25LevelName;
    }

    /**
     * Only four CO2 levels have labels, 1 the best through 4 the worst; any other value, including
     * the initial 0, gives an empty string.
     */
    public String getCO2LevelName() {
        String co2LevelName = "";
        switch (co2Level) {
            case 1:
                co2LevelName = "优";
                break;
            case 2:
                co2LevelName = "良";
                break;
            case 3:
                co2LevelName = "较差";
                break;
            case 4:
                co2LevelName = "差";
                break;
            default:
                break;
        }
        return co2LevelName;
    }

    public String getFormaldehydeLevelName() {
        String formaldehydeLevelName = "";
        // The label is one behind the level: level 1 gives E0, 2 gives E1 and 3 gives E2, and
        // other levels give an empty string.
        switch (formaldehydeLevel) {
            case 1:
                formaldehydeLevelName = "E0";
                break;
            case 2:
                formaldehydeLevelName = "E1";
                break;
            case 3:
                formaldehydeLevelName = "E2";
                break;
            default:
                break;
        }
        return formaldehydeLevelName;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public float getCurrentHumidity() {
        return currentHumidity;
    }

    public void setCurrentHumidity(float currentHumidity) {
        this.currentHumidity = currentHumidity;
    }

    public float getFormaldehyde() {
        return formaldehyde;
    }

    public void setFormaldehyde(float formaldehyde) {
        this.formaldehyde = formaldehyde;
    }

    public float getCo2() {
        return co2;
    }

    public void setCo2(float co2) {
        this.co2 = co2;
    }

    public float getPm25() {
        return pm25;
    }

    public void setPm25(float pm25) {
        this.pm25 = pm25;
    }

    /**
     * Stored and reported as an int, unlike the float readings, so it passes through Integer in
     * every map.
     */
    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getFormaldehydeLevel() {
        return formaldehydeLevel;
    }

    public void setFormaldehydeLevel(int formaldehydeLevel) {
        this.formaldehydeLevel = formaldehydeLevel;
    }

    public int getCo2Level() {
        return co2Level;
    }

    public void setCo2Level(int co2Level) {
        this.co2Level = co2Level;
    }

    public int getPm25Level() {
        return pm25Level;
    }

    public void setPm25Level(int pm25Level) {
        this.pm25Level = pm25Level;
    }
}
