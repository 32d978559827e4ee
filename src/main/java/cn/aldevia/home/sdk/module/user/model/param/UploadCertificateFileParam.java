/*
 * Request for uploadCertificateFile: raw bytes, a CertificateFileType and a free-form extend map.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import java.util.Map;

public class UploadCertificateFileParam {

    public byte[] data;

    public XGRestfulEnum.CertificateFileType type;

    public Map<String, Object> extend;
}
