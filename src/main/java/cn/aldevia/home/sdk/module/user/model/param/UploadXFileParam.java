/*
 * Request for uploadXFile: media_type, raw content bytes, file_name, a public_read flag that
 * defaults to false, and a plain type string.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;

public class UploadXFileParam {

    @SerializedName("media_type")
    public String mediaType;

    public byte[] content;

    @SerializedName("file_name")
    public String fileName;

    @SerializedName("public_read")
    public boolean publicRead;

    public String type;
}
