/*
 * Request for HouseRepository.applyHouseCertificate; @SerializedName gives the snake_case keys,
 * while certificates, role and phone keep their field names. role and identityWay hold
 * XGRestfulEnum constants; certificateType is a raw int.
 */
package cn.aldevia.home.sdk.module.house.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ApplyHouseCertificateParam {

    @SerializedName("house_id")
    public String houseId;

    @SerializedName("certificate_type")
    public int certificateType;

    @SerializedName("certificate_id")
    public String certificateId;

    public List<String> certificates;

    public XGRestfulEnum.HouseUserType role;

    @SerializedName("verify_code")
    public String verifyCode;

    public String phone;

    @SerializedName("identity_way")
    public XGRestfulEnum.HouseType identityWay;
}
