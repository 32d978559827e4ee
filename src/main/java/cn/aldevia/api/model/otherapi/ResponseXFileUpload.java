/*
 * Response giving the uploaded file's id and its download_url.
 */
package cn.aldevia.api.model.otherapi;

import com.google.gson.annotations.SerializedName;

public class ResponseXFileUpload {

    public String id;

    @SerializedName("download_url")
    public String downloadUrl;
}
