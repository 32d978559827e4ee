/*
 * One attribute of a product model, with its localized name, value type, access and limits.
 */
package cn.aldevia.estate.api.models.productapi;

import com.google.gson.annotations.SerializedName;

public class ThingModelAttribute {
    public String field;

    @SerializedName("field_name")
    public ThingModelName fieldName;

    public ThingModelType type;

    public String access;

    @SerializedName("default_value")
    public Object defaultValue;

    /**
     * Boxed, so absent bounds stay null, unlike the int bounds in ThingModelField.
     */
    public Integer max;

    public Integer min;

    public String symbol;
}
