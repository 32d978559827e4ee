/*
 * Request body for an identity certificate: the number, type, name, phone and file config; Gson
 * omits null fields by default.
 */
package cn.aldevia.estate.api.models.userapi.request;

import cn.aldevia.estate.api.models.userapi.UserCertificateConfig;
import com.google.gson.annotations.SerializedName;

public class RequestUserIdentifyCertificateApplication {
    @SerializedName("certificate_id")
    public String certificateId;

    /**
     * Boxed, so an unset type is left out rather than sent as 0.
     */
    @SerializedName("certificate_type")
    public Integer certificateType;

    @SerializedName("user_name")
    public String userName;

    public String phone;

    public UserCertificateConfig config;
}
