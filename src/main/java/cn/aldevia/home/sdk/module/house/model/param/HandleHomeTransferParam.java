/*
 * Shared by cancelHomeTransfer and acceptHomeTransfer to name a transfer by home_id and
 * transfer_id.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import com.google.gson.annotations.SerializedName;

public class HandleHomeTransferParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("transfer_id")
    public String transferId;
}
