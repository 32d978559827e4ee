package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

/**
 * 用户登录请求模型
 */
public class RequestUserAuth {

    /**
     * 企业id
     */
    @SerializedName("corp_id")
    public String corpId;

    /**
     * 手机号(显示用)
     */
    public String phone;

    /**
     * 电子邮箱地址
     */
    public String email;

    /**
     * 国家码字，详细参考ISO 3166-1
     * (目前默认中国"86")
     */
    @SerializedName("phone_zone")
    public String phoneZone;

    /**
     * 这里会是密码的md5 16进制字符串
     */
    public String password;

    /**
     * 登录资源
     */
    public String resource;

    /**
     *
     * @param corpId 企业id
     * @param account 账户(电话或者邮箱)
     * @param password 密码
     * @param isEmail 是否邮箱
     */
    public RequestUserAuth(String corpId, String account, String password, boolean isEmail) {
        // phoneZone and resource are not set here and stay null.
        this.corpId = corpId;
        this.password = password;
        // Only one of email or phone is filled; isEmail alone decides which, not the account's
        // format.
        if (isEmail) {
            this.email = account;
        } else {
            this.phone = account;
        }
    }
}
