/*
 * Carries a type string, set through the constructor, and a public_read flag that stays false
 * unless it is assigned.
 */
package cn.aldevia.api.model.otherapi;

import com.google.gson.annotations.SerializedName;

/**
 * 文件上传路径参数
 */
public class RequestXFileUploadPathParam {

    public String type;

    @SerializedName("public_read")
    public boolean publicRead;

    public RequestXFileUploadPathParam(String type) {
        this.type = type;
    }
}
