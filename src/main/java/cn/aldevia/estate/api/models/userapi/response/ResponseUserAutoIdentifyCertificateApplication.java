/*
 * The response body is the certificate record itself.
 */
package cn.aldevia.estate.api.models.userapi.response;

import cn.aldevia.estate.api.models.userapi.UserIdentifyCertificate;

public class ResponseUserAutoIdentifyCertificateApplication extends UserIdentifyCertificate {
}
