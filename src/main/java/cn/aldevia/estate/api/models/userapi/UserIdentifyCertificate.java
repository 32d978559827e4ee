/*
 * Gson model of one certificate record, including its number, type, status, approval remarks,
 * dates and file config.
 */
package cn.aldevia.estate.api.models.userapi;

import com.google.gson.annotations.SerializedName;

/**
 * 用户身份认证记录
 */
public class UserIdentifyCertificate {
    public String id;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("certificate_id")
    public String certificateId;

    /**
     * Boxed Integer, as is status, so an absent type or status stays null rather than 0.
     */
    @SerializedName("certificate_type")
    public Integer certificateType;

    public Integer status;

    @SerializedName("approval_remarks")
    public String approvalRemarks;

    /**
     * Both dates stay strings, and no date parsing happens here.
     */
    @SerializedName("sign_date")
    public String signDate;

    @SerializedName("expiry_date")
    public String expiryDate;

    public UserCertificateConfig config;
}
