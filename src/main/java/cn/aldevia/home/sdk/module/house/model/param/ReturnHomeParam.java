/*
 * Request for HouseRepository.returnHome, naming the home by home_id.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import com.google.gson.annotations.SerializedName;

public class ReturnHomeParam {

    @SerializedName("home_id")
    public String homeId;
}
