/*
 * Certification record tying a user, named by id, username and phone, to a house and project, with
 * the certificate id and type, a status and the reason for not passing.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

/**
 * 房屋认证记录
 */
public class HouseCertificate {
    public String id;

    @SerializedName("house_id")
    public String houseId;

    @SerializedName("house_full_name")
    public String houseFullName;

    @SerializedName("project_id")
    public String projectId;

    @SerializedName("user_id")
    public String userId;

    public String username;

    public String phone;

    @SerializedName("certificate_id")
    public String certificateId;

    /**
     * certificateType and status are boxed Integers, so an absent value stays null rather than 0.
     */
    @SerializedName("certificate_type")
    public Integer certificateType;

    public Integer status;

    @SerializedName("unpass_reason")
    public String unpassReason;

    /**
     * Both timestamps are kept as raw strings; no date parsing happens here.
     */
    @SerializedName("create_time")
    public String createTime;

    @SerializedName("update_time")
    public String updateTime;
}
