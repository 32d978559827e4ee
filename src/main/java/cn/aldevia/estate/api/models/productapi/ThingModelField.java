/*
 * One input, output or extra field, with its localized name, type, bounds, a required flag and an
 * untyped extend map.
 */
package cn.aldevia.estate.api.models.productapi;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class ThingModelField {
    public String field;

    @SerializedName("field_name")
    public ThingModelName fieldName;

    public ThingModelType type;

    /**
     * Primitive ints, so missing bounds read as 0 and cannot be told apart from a real 0.
     */
    public int max;

    public int min;

    public boolean require;

    public Map<String, Object> extend;
}
