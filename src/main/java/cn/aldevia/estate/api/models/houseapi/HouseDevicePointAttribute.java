/*
 * Attribute of a device point: a field key plus its display field_name.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseDevicePointAttribute {
    public String field;

    @SerializedName("field_name")
    public String fieldName;
}
