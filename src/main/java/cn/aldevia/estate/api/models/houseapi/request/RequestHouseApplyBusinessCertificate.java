/*
 * Business certificate application for a house, with name, type and certificate id.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHouseApplyBusinessCertificate {
    @SerializedName("house_id")
    public String houseId;

    public String name;

    @SerializedName("certificate_type")
    public Integer certificateType;

    @SerializedName("certificate_id")
    public String certificateId;

    /**
     * The int type is autoboxed into certificateType; certificateId is not set here and stays null
     * unless assigned afterwards.
     */
    public RequestHouseApplyBusinessCertificate(String houseId, String name, int certificateType) {
        this.houseId = houseId;
        this.name = name;
        this.certificateType = certificateType;
    }
}
