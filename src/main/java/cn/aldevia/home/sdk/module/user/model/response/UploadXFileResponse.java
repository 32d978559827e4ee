/*
 * Reply of uploadXFile: the stored file's id and its download_url.
 */
package cn.aldevia.home.sdk.module.user.model.response;

import com.google.gson.annotations.SerializedName;

public class UploadXFileResponse {

    public String id;

    @SerializedName("download_url")
    public String downloadUrl;
}
