/*
 * Request for UpdateRepository.checkUpdate, with app_id as its only field.
 */
package cn.aldevia.home.sdk.module.update.model.param;

import com.google.gson.annotations.SerializedName;

public class CheckUpdateParam {

    @SerializedName("app_id")
    public String appId;
}
