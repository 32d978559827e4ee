/*
 * Data object for a thing-model parameter. Its bounds are ints, so unset bounds read as 0, and any
 * extra type-specific data sits in the untyped extend map. require has no getter and is read as a
 * public field.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;
import java.util.Map;

/** An input/output parameter of a thing-model service or an extra of an event. */
public class SHThingModelField implements Serializable {
    public String field;
    public SHThingModelName fieldName;
    public SHThingModelType type;
    public int max;
    public int min;
    public boolean require;
    public Map<String, Object> extend;

    public String getField() {
        return field;
    }

    public SHThingModelName getFieldName() {
        return fieldName;
    }

    public SHThingModelType getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public Map<String, Object> getExtend() {
        return extend;
    }
}
