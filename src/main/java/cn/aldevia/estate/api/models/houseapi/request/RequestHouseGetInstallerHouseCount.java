/*
 * Installer house count query that adds one grouping field to the inherited RequestQuery, with the
 * Java name filed written under the JSON key field.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import cn.aldevia.api.model.common.RequestQuery;
import com.google.gson.annotations.SerializedName;

/**
 * filed: 按哪一级分组计数（area_id/building_id/unit_id/floor_id）
 */
public class RequestHouseGetInstallerHouseCount extends RequestQuery<RequestHouseGetInstallerHouseCount> {
    @SerializedName("field")
    public String filed;
}
