/*
 * Avatar upload request: a media_type string and the raw data bytes.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;

public class UploadAvatarParam {

    @SerializedName("media_type")
    public String mediaType;

    public byte[] data;
}
