/*
 * Sends the same body as the manual application and adds no members.
 */
package cn.aldevia.estate.api.models.userapi.request;

public class RequestUserAutoIdentifyCertificateApplication extends RequestUserIdentifyCertificateApplication {
}
