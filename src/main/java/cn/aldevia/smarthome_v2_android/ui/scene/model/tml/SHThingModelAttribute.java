/*
 * Plain data object describing one property of a thing model, with public fields that are filled
 * directly or by a deserialiser and mirrored by getters. The range bounds stay strings and the
 * default is an untyped Object, so callers must convert them according to type.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;

/** A property of a thing model: field, name, type, access ("r", "w", "rw"), range, unit symbol, default. */
public class SHThingModelAttribute implements Serializable {
    public String field;
    public SHThingModelName fieldName;
    public SHThingModelType type;
    /**
     * Access is held as text such as "r", "w" or "rw"; nothing here checks it.
     */
    public String access;
    public Object defaultValue;
    public String max;
    public String min;
    public String symbol;

    public String getField() {
        return field;
    }

    public SHThingModelName getFieldName() {
        return fieldName;
    }

    public SHThingModelType getType() {
        return type;
    }

    public String getAccess() {
        return access;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getSymbol() {
        return symbol;
    }
}
