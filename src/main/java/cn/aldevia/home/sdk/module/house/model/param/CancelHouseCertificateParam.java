/*
 * Single-field request for cancelHouseCertificate, sent as certification_id.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import com.google.gson.annotations.SerializedName;

public class CancelHouseCertificateParam {

    @SerializedName("certification_id")
    public String certificationId;
}
