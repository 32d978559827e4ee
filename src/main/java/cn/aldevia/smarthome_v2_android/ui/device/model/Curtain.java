/*
 * Keeps a curtain's operation code and position as ints and moves them between property reports, a
 * key-value map and back, like the other device models here. Both values travel as Integer, so a
 * map filled by setDevicePropertiesWithValue can be passed to resetPropertiesAfterEndTransaction
 * to restore them.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/**
 * 就是窗帘
 */

public class Curtain extends AbsParticularDeviceModel {

    public static final String CURTAIN_OPERATION = "CurtainOperation";
    public static final String CURTAIN_POSITION = "CurtainPosition";

    /**
     * Used as the property list when the caller passes null, so both values are written out.
     */
    private final String[] ALL_PROPERTIES = {
            CURTAIN_OPERATION,
            CURTAIN_POSITION
    };

    private int operation;
    /**
     * Filled from CurtainPosition with no range check, so it holds whatever number is reported or
     * restored.
     */
    private int posPercent;

    public Curtain(SHBaseDevice device) {
        super(device);
    }

    @Override
    public void initPropertyState(String productId, XGDeviceProperty model) {
        // There is no default branch, so other property names pass through untouched; the value is
        // cast to Integer without a type check.
        switch (model.getName()) {
            case CURTAIN_OPERATION:
                setOperation(((Integer) model.getValue()));
                break;
            case CURTAIN_POSITION:
                setPosPercent(((Integer) model.getValue()));
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> keyValue, String[] properties) {

        if (properties == null) {
            properties = ALL_PROPERTIES;
        }

        for (String prop : properties) {
            // Names other than the two constants are skipped, and a repeated name writes the same
            // key again.
            switch (prop) {
                case CURTAIN_OPERATION:
                    keyValue.put(CURTAIN_OPERATION, getOperation());
                    break;
                case CURTAIN_POSITION:
                    keyValue.put(CURTAIN_POSITION, getPosPercent());
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalValue) {
        Object curOperation = originalValue.get(CURTAIN_OPERATION);
        Object curPosPer = originalValue.get(CURTAIN_POSITION);
        // Each value is restored only when its entry is an Integer; a missing, null or differently
        // typed entry keeps the current value.
        if (curOperation instanceof Integer) {
            setOperation((Integer) curOperation);
        }
        if (curPosPer instanceof Integer) {
            setPosPercent((Integer) curPosPer);
        }

    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getPosPercent() {
        return posPercent;
    }

    public void setPosPercent(int posPercent) {
        this.posPercent = posPercent;
    }
}
