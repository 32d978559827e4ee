/*
 * Request body for registering an email account; Gson writes each field under its annotated name,
 * or under the field name where there is no annotation.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

/**
 * 注册邮箱账号
 */
public class RequestUserEmailRegister {

    /**
     * 企业ID
     */
    @SerializedName("corp_id")
    public String corpId;
    /**
     * 邮箱地址
     */
    public String email;
    /**
     * 第三方组件号，值为关联组件号
     */
    @SerializedName("plugin_id")
    public String pluginId;
    /**
     * 这里会是密码的md5 16进制字符串
     */
    public String password;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 生日 2016-10-10
     */
    @SerializedName("birth_date")
    public String birthDate;
    /**
     * 证件类型
     */
    @SerializedName("certificate_type")
    public String certificateType;

    /**
     * 证件号码
     */
    @SerializedName("certificate_no")
    public String certificateNo;

    /**
     * 用户来源
     */
    public int source;

    /**
     * 语言包中使用,
     * zh-CN-simple：简体
     * zh-CN-tradition：繁体
     */
    @SerializedName("local_lang")
    public String localLang;

    /**
     * Leaves all fields at their defaults: null strings and source 0.
     */
    public RequestUserEmailRegister() {
    }

    /**
     * Fills only these four fields, so nickname, birthDate, certificate fields, pluginId and
     * localLang stay null. The argument order puts email before corpId, unlike the field order.
     */
    public RequestUserEmailRegister(String email, String corpId, String password, int userSource) {
        this.email = email;
        this.corpId = corpId;
        this.password = password;
        this.source = userSource;
    }
}
