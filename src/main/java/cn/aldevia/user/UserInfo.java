/*
 * Profile of the signed-in user, plus static helpers that keep one current instance in a static
 * field backed by its Gson JSON in the preferences. getCurrentUserInfo loads it lazily,
 * saveCurrentUserInfo replaces both copies together, and removeCurrentUserInfo and
 * notifyUserInfoChanged both go through that save. The id and guest helpers fall back to the user
 * manager from XLinkAgent when the cached profile has no id or visitor mode is on.
 */
package cn.aldevia.user;

import android.text.TextUtils;

import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.manager.UserManager;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

/**
 * The signed-in user's profile. The current one is kept in memory and in the preferences.
 */
public class UserInfo implements Serializable {

    /**
     * Preference key of the stored JSON; profiles saved under another key are not found by
     * getCurrentUserInfo.
     */
    private static final String KEY_CURRENT_USER_INFO = "current_user_info";

    /**
     * Null means either no user or not yet loaded, which is why getCurrentUserInfo rereads the
     * preferences whenever it finds null.
     */
    private static UserInfo sCurrentUserInfo;

    private String userId;
    private String nickName;
    private String avatarUrl;
    private String mobile;
    private int gender;
    private String birthday;
    private String authorizeCode;
    private String wxOpenId;
    private String wbOpenId;
    private String qqOpenId;
    private String otherOpenId;
    private boolean pwdInitialized;
    /**
     * Starts true; Gson builds instances with the implicit no-arg constructor, so stored JSON
     * without this key also reads back as true.
     */
    private boolean cloudIntercomOn = true;
    /**
     * Open-ended extra values, written and read by Gson along with the other fields.
     */
    private Map<String, Object> property;

    public static synchronized UserInfo getCurrentUserInfo() {
        // An empty or missing stored value leaves the field null, so the next call reads the
        // preferences again.
        if (sCurrentUserInfo == null) {
            String json = XLinkAgent.getInstance().getPreferenceHelper().getStringValue(KEY_CURRENT_USER_INFO, null);
            if (!TextUtils.isEmpty(json)) {
                // Gson throws a JsonSyntaxException on text it cannot parse; nothing here catches
                // it.
                sCurrentUserInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return sCurrentUserInfo;
    }

    public static synchronized void saveCurrentUserInfo(UserInfo userInfo) {
        sCurrentUserInfo = userInfo;
        // A null user writes a null string, which getCurrentUserInfo treats like a missing value;
        // both this and the field update happen under the class lock that getCurrentUserInfo also
        // takes.
        XLinkAgent.getInstance().getPreferenceHelper().setStringValue(KEY_CURRENT_USER_INFO,
                userInfo != null ? new Gson().toJson(userInfo) : null);
    }

    public static synchronized void removeCurrentUserInfo() {
        // Clearing is saving null: the field and the stored value both become null.
        saveCurrentUserInfo(null);
    }

    /**
     * Takes a user given as json (e.g. by an embedding host) as the current user.
     */
    public static void notifyUserInfoChanged(String userInfoJson, String userId) {
        // An empty json string clears the current user, just like removeCurrentUserInfo.
        UserInfo userInfo = TextUtils.isEmpty(userInfoJson) ? null : new Gson().fromJson(userInfoJson, UserInfo.class);
        // A non-empty userId overrides the id inside the JSON, e.g. JSON with userId "7" and
        // argument "42" stores "42"; an empty argument keeps "7".
        if (userInfo != null && !TextUtils.isEmpty(userId)) {
            userInfo.setUserId(userId);
        }
        saveCurrentUserInfo(userInfo);
    }

    /**
     * Id of the cached user, else the id of the signed-in account.
     */
    public static String getCurrentUserId() {
        UserInfo userInfo = getCurrentUserInfo();
        // A cached profile whose id is empty, e.g. "", falls through to the user manager's id, as
        // does having no cached profile.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            return userInfo.getUserId();
        }
        return XLinkAgent.getInstance().getUserManager().getUserId();
    }

    public static String getCurrentMobile() {
        UserInfo userInfo = getCurrentUserInfo();
        return userInfo != null ? userInfo.getMobile() : null;
    }

    /**
     * A guest browses without an account; only possible when the app enables visitor mode.
     */
    public static boolean isGuestVisitor() {
        BaseAppConfig config = BaseApplication.getInstance().getAppConfig();
        // Returns false early without a config or without the visitor flag, so login state is only
        // checked when visitor mode is enabled.
        if (config == null || !config.hasAppFlag(BaseAppConfig.BaseBuilder.FLAG_APP_ENABLE_VISITOR_MODE)) {
            return false;
        }
        UserManager userManager = XLinkAgent.getInstance().getUserManager();
        // With visitor mode on, anyone not logged in counts as a guest.
        return !userManager.hasLogin();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores numeric ids as decimal text, e.g. 42L becomes "42", so they compare equal to string
     * ids from getUserId.
     */
    public void setUserId(long userId) {
        this.userId = String.valueOf(userId);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Gson serializes this field with the rest of the object, so a code set here is stored with
     * the profile on save.
     */
    public void setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getWbOpenId() {
        return wbOpenId;
    }

    public void setWbOpenId(String wbOpenId) {
        this.wbOpenId = wbOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getOtherOpenId() {
        return otherOpenId;
    }

    public void setOtherOpenId(String otherOpenId) {
        this.otherOpenId = otherOpenId;
    }

    public boolean isPwdInitialized() {
        return pwdInitialized;
    }

    public void setPwdInitialized(boolean pwdInitialized) {
        this.pwdInitialized = pwdInitialized;
    }

    public boolean isCloudIntercomOn() {
        return cloudIntercomOn;
    }

    public void setCloudIntercomOn(boolean cloudIntercomOn) {
        this.cloudIntercomOn = cloudIntercomOn;
    }

    public Map<String, Object> getProperty() {
        return property;
    }

    public void setProperty(Map<String, Object> property) {
        this.property = property;
    }
}
