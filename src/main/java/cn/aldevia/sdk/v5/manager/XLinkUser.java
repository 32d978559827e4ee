/*
 * Holds a user's login data (access and refresh tokens, authorization string, user id and expiry)
 * and moves it to and from JSON through the AbsTransmitModel hooks for copying, parsing and
 * writing. Two users are equal when their user ids match, and the hash code is the user id, so the
 * two agree.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.model.AbsTransmitModel;

/**
 * 用户信息
 */
public class XLinkUser extends AbsTransmitModel<XLinkUser> {
    private static final String JSON_FIELD_ACCESS_TOKEN = "access_token";
    private static final String JSON_FIELD_REFRESH_TOKEN = "refresh_token";
    private static final String JSON_FIELD_AUTHORIZE = "authorize";
    private static final String JSON_FIELD_USER_ID = "user_id";
    private static final String JSON_FIELD_EXPIRE_IN = "expire_in";

    private String mAccessToken;
    private String mRefreshToken;
    private String mAuthString;
    private int mUid;
    private int mExpiredTime;

    public XLinkUser() {
    }

    @Deprecated
    public XLinkUser(String json) throws IllegalArgumentException {
        updateModel(json);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setAccessToken(String accessToken) {
        // The access token passes through StringUtil.wrapEmptyString, whereas setRefreshToken
        // stores its argument exactly as given.
        this.mAccessToken = StringUtil.wrapEmptyString(accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public int getAppId() {
        return mUid;
    }

    public int getExpiredTime() {
        return mExpiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.mExpiredTime = expiredTime;
    }

    public String getAuthString() {
        return mAuthString;
    }

    public void setAuthString(String authString) {
        this.mAuthString = StringUtil.wrapEmptyString(authString);
    }

    public int getUid() {
        return mUid;
    }

    public void setUid(int uid) {
        this.mUid = uid;
    }

    @Override
    protected void copy(XLinkUser target, XLinkUser source, boolean isDeep) {
        target.mAccessToken = source.mAccessToken;
        target.mRefreshToken = source.mRefreshToken;
        target.mAuthString = source.mAuthString;
        target.mUid = source.mUid;
        target.mExpiredTime = source.mExpiredTime;
    }

    @Override
    protected XLinkUser generateInstance(JSONObject data) {
        XLinkUser user = new XLinkUser();
        // A null JSON object yields a user with every field at its default, including a user id of
        // 0.
        if (data != null) {
            // The user id is read with getInt while the other fields use opt reads, which fall
            // back to defaults when their keys are absent.
            user.mUid = data.getInt(JSON_FIELD_USER_ID);
            user.mAccessToken = data.optString(JSON_FIELD_ACCESS_TOKEN);
            user.mRefreshToken = data.optString(JSON_FIELD_REFRESH_TOKEN);
            user.mAuthString = data.optString(JSON_FIELD_AUTHORIZE);
            user.mExpiredTime = data.optInt(JSON_FIELD_EXPIRE_IN);
        }
        return user;
    }

    @Override
    protected void putJson(JsonBuilder jsonBuilder) {
        // Writes the same five keys that generateInstance reads, so a written user can be parsed
        // back into an equal object.
        jsonBuilder.put(JSON_FIELD_ACCESS_TOKEN, StringUtil.wrapEmptyString(mAccessToken))
                .put(JSON_FIELD_REFRESH_TOKEN, StringUtil.wrapEmptyString(mRefreshToken))
                .put(JSON_FIELD_AUTHORIZE, StringUtil.wrapEmptyString(mAuthString))
                .put(JSON_FIELD_EXPIRE_IN, StringUtil.wrapEmptyString(mExpiredTime))
                .put(JSON_FIELD_USER_ID, StringUtil.wrapEmptyString(mUid))
        ;
    }

    @Override
    protected boolean isFieldEquals(XLinkUser model) {
        // Only the user id is compared; users with the same id but different tokens are equal.
        return model.mUid == this.mUid;
    }

    @Override
    protected int generateHashCode(int superHashCode) {
        return this.mUid;
    }
}
