/*
 * Request body carrying house ids under the house_ids key; the constructor keeps a reference to
 * the caller's list.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHouseModifyHousePushAckState {
    @SerializedName("house_ids")
    public List<String> houseIds;

    public RequestHouseModifyHousePushAckState(List<String> houseIds) {
        this.houseIds = houseIds;
    }
}
