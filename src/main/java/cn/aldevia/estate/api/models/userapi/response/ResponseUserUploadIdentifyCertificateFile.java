/*
 * Reads the uploaded file's id from the id key.
 */
package cn.aldevia.estate.api.models.userapi.response;

public class ResponseUserUploadIdentifyCertificateFile {
    public String id;
}
