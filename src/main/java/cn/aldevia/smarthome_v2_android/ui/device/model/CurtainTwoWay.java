/*
 * Holds the state of a two-way curtain as four ints: an operation and a position for each of an
 * inner and an outer curtain. initPropertyState copies one device property at a time into the
 * matching field. setDevicePropertiesWithValue writes chosen fields into a map keyed by property
 * name, and resetPropertiesAfterEndTransaction reads such a map back into the fields. The same
 * four name constants pick the field in all three methods, so a name added to one switch has to be
 * added to the other two and to ALL_PROPERTIES.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/** 窗帘双路模型 <br>
 * 详细请参考{@link AbsParticularDeviceModel}<br><br>
 */
@Deprecated
public class CurtainTwoWay extends AbsParticularDeviceModel {

    /**
     * Values for the two operation fields. isOuterOn and isInnerOn compare only against
     * OPERATION_OPEN, so both close and pause read as not on.
     */
    public static final int OPERATION_CLOSE = 0;
    public static final int OPERATION_OPEN = 1;
    public static final int OPERATION_PAUSE = 2;

    /**
     * This name is neither in ALL_PROPERTIES nor matched by any switch case here, so a property
     * carrying it is ignored by every method of this class.
     */
    @Deprecated
    public static final String PROPERTY_INNER_CURTAIN = "InnerCurtain";
    @Deprecated
    public static final String PROPERTY_OUTER_CURTAIN = "OuterCurtain";

    public static final String PROPERTY_INNER_CURTAIN_OPERATION = "InnerCurtainOperation";
    public static final String PROPERTY_INNER_CURTAIN_POSITION = "InnerCurtainPosition";
    public static final String PROPERTY_OUTER_CURTAIN_POSITION = "OuterCurtainPosition";
    public static final String PROPERTY_OUTER_CURTAIN_OPERATION = "OuterCurtainOperation";

    public static final String FIRST_WAY_DEFAULT_NAME = "A路";
    public static final String SECOND_WAY_DEFAULT_NAME = "B路";

    /**
     * Default name list used when setDevicePropertiesWithValue gets a null array; it holds only
     * the four operation and position names.
     */
    public static final String[] ALL_PROPERTIES = new String[] {
            PROPERTY_INNER_CURTAIN_OPERATION,
            PROPERTY_INNER_CURTAIN_POSITION,
            PROPERTY_OUTER_CURTAIN_OPERATION,
            PROPERTY_OUTER_CURTAIN_POSITION
    };

    /**
     * All four start at 0, which equals OPERATION_CLOSE, until a device property or a map value
     * sets them.
     */
    private int innerOperation;
    private int innerPosition;
    private int outerOperation;
    private int outerPosition;

    @Override
    public void initPropertyState(String currentProductId, XGDeviceProperty property) {
        // A name outside the four cases falls to default and leaves every field unchanged. The
        // value is cast to int, so it must be an Integer: any other boxed type throws
        // ClassCastException, and a null value throws NullPointerException on unboxing.
        switch (property.getName()) {
            case PROPERTY_OUTER_CURTAIN_POSITION:
                outerPosition = (int)property.getValue();
                break;
            case PROPERTY_OUTER_CURTAIN_OPERATION:
                outerOperation = (int)property.getValue();
                break;
            case PROPERTY_INNER_CURTAIN_POSITION:
                innerPosition = (int)property.getValue();
                break;
            case PROPERTY_INNER_CURTAIN_OPERATION:
                innerOperation = (int)property.getValue();
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> propertiesValueMap, String[] propertiesNeedSettingName) {
        // A null array means all four properties, while an empty array writes nothing. Names that
        // match no case are skipped, and a repeated name just puts the same value again.
        propertiesNeedSettingName = propertiesNeedSettingName != null ? propertiesNeedSettingName : ALL_PROPERTIES;
        for (String propertyName : propertiesNeedSettingName) {
            switch (propertyName) {
                case PROPERTY_OUTER_CURTAIN_POSITION:
                    propertiesValueMap.put(PROPERTY_OUTER_CURTAIN_POSITION, outerPosition);
                    break;
                case PROPERTY_OUTER_CURTAIN_OPERATION:
                    propertiesValueMap.put(PROPERTY_OUTER_CURTAIN_OPERATION, outerOperation);
                    break;
                case PROPERTY_INNER_CURTAIN_POSITION:
                    propertiesValueMap.put(PROPERTY_INNER_CURTAIN_POSITION, innerPosition);
                    break;
                case PROPERTY_INNER_CURTAIN_OPERATION:
                    propertiesValueMap.put(PROPERTY_INNER_CURTAIN_OPERATION, innerOperation);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesValueMap) {
        Object outerPos = propertiesValueMap.get(PROPERTY_OUTER_CURTAIN_POSITION);
        Object outerOpt = propertiesValueMap.get(PROPERTY_OUTER_CURTAIN_OPERATION);
        Object innerPos = propertiesValueMap.get(PROPERTY_INNER_CURTAIN_POSITION);
        Object innerOpt = propertiesValueMap.get(PROPERTY_INNER_CURTAIN_OPERATION);
        // Each value is applied only when it is an Integer. A missing key, a null value or another
        // number type such as Long leaves that field as it was.
        if (outerPos instanceof Integer) {
            setOuterPosition((int)outerPos);
        }
        if (outerOpt instanceof Integer) {
            setOuterOperation((int)outerOpt);
        }
        if (innerPos instanceof Integer) {
            setInnerPosition((int)innerPos);
        }
        if (innerOpt instanceof Integer) {
            setInnerOperation((int)innerOpt);
        }
    }

    public CurtainTwoWay(SHBaseDevice device) {
        super(device);
    }

    /**
     * Returns true only for OPERATION_OPEN (1); an operation of 2 (OPERATION_PAUSE) returns false.
     */
    public boolean isOuterOn() {
        return outerOperation == OPERATION_OPEN;
    }

    public boolean isInnerOn() {
        return innerOperation == OPERATION_OPEN;
    }

    public int getOuterOperation() {
        return outerOperation;
    }

    public void setOuterOperation(int outerOperation) {
        this.outerOperation = outerOperation;
    }

    public int getOuterPosition() {
        return outerPosition;
    }

    public void setOuterPosition(int outerPosition) {
        this.outerPosition = outerPosition;
    }

    public int getInnerOperation() {
        return innerOperation;
    }

    public void setInnerOperation(int innerOperation) {
        this.innerOperation = innerOperation;
    }

    public int getInnerPosition() {
        return innerPosition;
    }

    public void setInnerPosition(int innerPosition) {
        this.innerPosition = innerPosition;
    }
}
