/*
 * Mutable holder for one field comparison: which field is compared, the value it is compared
 * against and the operator, all kept as strings. The no-argument constructor leaves every field
 * null for setters or a deserialiser to fill. The three-argument constructor takes them in the
 * order field, value, operator.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;

/** One compared field of a device trigger or limit: field, value and compare operator. */
public class SHConditionField implements Serializable {
    private String field;
    private String compareValue;
    /**
     * The operator is plain text rather than an enum, so nothing here checks that it is a known
     * operator.
     */
    private String compareType;

    public SHConditionField() {
    }

    public SHConditionField(String field, String compareValue, String compareType) {
        this.field = field;
        this.compareValue = compareValue;
        this.compareType = compareType;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getCompareValue() {
        return compareValue;
    }

    public void setCompareValue(String compareValue) {
        this.compareValue = compareValue;
    }

    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }
}
