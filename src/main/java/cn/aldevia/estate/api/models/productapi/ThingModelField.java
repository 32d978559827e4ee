package cn.aldevia.estate.api.models.productapi;

import com.google.gson.annotations.SerializedName;

public class ThingModelField {
    public String field;

    @SerializedName("field_name")
    public ThingModelName fieldName;

    public ThingModelType type;

    public Object max;

    public Object min;

    public boolean require;

    public Object extend;
}
