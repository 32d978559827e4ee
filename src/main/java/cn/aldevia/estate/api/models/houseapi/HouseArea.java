/*
 * Area node with id, name and parent_id linking it to its parent.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseArea {
    public String id;

    public String name;

    @SerializedName("parent_id")
    public String parentId;
}
