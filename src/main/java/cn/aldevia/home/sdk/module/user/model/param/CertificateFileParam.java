/*
 * Request for getCertificateFile, holding a single id field.
 */
package cn.aldevia.home.sdk.module.user.model.param;

public class CertificateFileParam {

    public String id;
}
