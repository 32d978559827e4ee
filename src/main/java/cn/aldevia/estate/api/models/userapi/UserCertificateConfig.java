/*
 * Certificate image references, made up of front and back ids plus a list of file ids, written
 * under snake_case keys.
 */
package cn.aldevia.estate.api.models.userapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserCertificateConfig {
    @SerializedName("certificate_id_front")
    public String certificateIdFront;

    @SerializedName("certificate_id_back")
    public String certificateIdBack;

    @SerializedName("certificate_file_ids")
    public List<String> certificateFileIds;
}
