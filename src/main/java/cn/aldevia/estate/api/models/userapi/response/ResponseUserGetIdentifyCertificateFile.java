/*
 * A certificate file's id together with its url.
 */
package cn.aldevia.estate.api.models.userapi.response;

public class ResponseUserGetIdentifyCertificateFile {
    public String id;

    public String url;
}
