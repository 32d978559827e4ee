/*
 * Request shared by applyUserCertificate and applyAutoUserCertificate. It holds certificate_id,
 * name, phone, a UserCertificateType, front and back certificate ids, and a certificate_file_ids
 * list.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ApplyUserCertificateParam {

    @SerializedName("certificate_id")
    public String certificateId;

    public String name;

    public String phone;

    public XGRestfulEnum.UserCertificateType type;

    @SerializedName("certificate_id_front")
    public String certificateIdFront;

    @SerializedName("certificate_id_back")
    public String certificateIdBack;

    @SerializedName("certificate_file_ids")
    public List<String> certificateFileIds;
}
