/*
 * Project entry with id, name and contact_phone.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

/**
 * 项目
 */
public class HouseProject {
    public String id;

    public String name;

    @SerializedName("contact_phone")
    public String contactPhone;

    /**
     * Plain accessor returning the public id field.
     */
    public String getId() {
        return id;
    }
}
