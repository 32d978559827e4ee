/*
 * Persists the signed-in user's session and app settings in shared preferences through
 * SharePreferenceUtils, with one key per item. Beans are written as fastjson strings and parsed
 * again on each read, so nothing is cached in memory and every getter reflects the last save or
 * clear. Some saves write a value under two or three keys at once (token, project, house id), and
 * the matching clear removes the same set, so a save and its clear should be changed together. One
 * instance, created on the first getInstance call, holds the application context used for every
 * call.
 */
package cn.rallador.app.c.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.BluetoothDoorBean;
import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.dto.MemberInfoBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.netresp.QrCodeResp;
import cn.rallador.app.c.utils.ImageUtils;

import com.alibaba.fastjson.JSON;
import com.privonia.modules.loaded.util.SharePreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ConfigStore {

    /**
     * House id read by getCurrentCustId; clearCurrentCustId removes it together with
     * SP_KEY_LLBUSERROOMID_ID.
     */
    private static final String SP_KEY_CURRENT_CUSTID = "sp_current_cust_id";//当前用户房屋ID
    private static ConfigStore INSTANCE;
    private Context mContext;
    private static final String TAG = ConfigStore.class.getSimpleName();
    private static final String SP_KEY_USER_INFO = "sp_user_info";//用户信息
    private static final String SP_KEY_MEMBER_INFO = "sp_member_info";//会员信息
    private static final String SP_KEY_TOKEN_INFO = "sp_token_info";//token信息
    private static final String SP_KEY_CURRENT_COMMUNITY = "sp_current_community_info";//当前选择的社区
    private static final String SP_KEY_CURRENT_ROOMNO = "sp_current_room_no";//当前选择的房屋
    /**
     * Keys starting with LLB hold plain string values (member id, project id, house id, token,
     * refresh token) next to the JSON entries; several are written by the same save methods that
     * write those entries.
     */
    private static final String SP_KEY_MEMBER_ID = "LLBMemberId";
    private static final String SP_KEY_CURRENT_PROJECT_ID = "LLBProjectId";//当前项目ID
    private static final String SP_KEY_LLBUSERROOMID_ID = "LLBUserRoomId";//当前房屋ID
    private static final String SP_KEY_DOORS = "sp_current_doors_list";//门禁列表
    public static final String SP_KEY_QRCODE = "sp_qr_code";//手机app的二维码开门
    public static final String SP_BASE_URL = "LLBOrigin";
    private static final String SP_KEY_APP_LOCATION = "sp_key_app_location";//APP定位
    private static final String SP_KEY_SIMPLY_TOKEN = "LLBToken";//token信息
    private static final String SP_KEY_SIMPLY_REFRESH_TOKEN = "LLBRefreshToken";//token信息 刷新token
    public static final String BLE_ENABLE = "ble_enable";//蓝牙开关设置
    private static final String SP_KEY_LLBISHOMEVIEW_ID = "LLBIsHomeView";
    private static final String SP_KEY_BROWSINGHISTORY_ID = "browsingHistory";//浏览历史
    public static final String SP_USER_GUIDE = "sp_user_guide";//用户引导页面
    public static final String SP_SM_ACCESS_TOKEN = "sp_user_sm_access_token";//ServeMallAccessToken
    public static final String SP_LOGIN_TYPE = "sp_login_type";//登录类型


    /**
     * Creates the store on the first call. The application object must already exist by then,
     * because the constructor takes its context and keeps it for every later read and write.
     */
    public static ConfigStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConfigStore();
        }
        return INSTANCE;
    }

    private ConfigStore() {
        mContext = TimesCApplication.getMyApplication();
    }

    public UserBean getUserInfo() {
        // Falls back to the JSON text {} so a missing entry parses into an empty UserBean rather
        // than null; callers must check its fields, not the reference.
        String userStr = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_USER_INFO, "{}");
        return JSON.parseObject(userStr, UserBean.class);
    }

    public MemberInfoBean getMemberInfo() {
        // Unlike the other bean getters, the default here is the text null, which fastjson parses
        // to a null reference, so callers get null when no member info was saved.
        String userStr = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_MEMBER_INFO, "null");
        return JSON.parseObject(userStr, MemberInfoBean.class);
    }

    public TokenBean getTokenBean() {
        String tk = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_TOKEN_INFO, "{}");
        return JSON.parseObject(tk, TokenBean.class);
    }

    public ProjectBean getCurrentProject() {
        // As in getUserInfo, an unset project gives an empty ProjectBean, not null.
        String community = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_CURRENT_COMMUNITY, "{}");
        return JSON.parseObject(community, ProjectBean.class);
    }

    public LocationBean getLocation() {
        // Missing or empty text returns null before any parsing.
        String location = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_APP_LOCATION, null);
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        return JSON.parseObject(location, LocationBean.class);
    }

    public void saveLocation(LocationBean info) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_APP_LOCATION, JSON.toJSONString(info));
    }

    public void saveUserInfo(UserBean info) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_USER_INFO, JSON.toJSONString(info));
    }

    public void saveMemberInfo(MemberInfoBean info) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_MEMBER_INFO, JSON.toJSONString(info));
    }

    /**
     * Writes the full bean plus the bare token and refresh token under the LLB keys; info must not
     * be null because its getters are called. clearTokenInfo removes all three keys.
     */
    public void saveTokenInfo(TokenBean info) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_TOKEN_INFO, JSON.toJSONString(info));
        SharePreferenceUtils.put(mContext, true, SP_KEY_SIMPLY_TOKEN, info.getToken());
        SharePreferenceUtils.put(mContext, true, SP_KEY_SIMPLY_REFRESH_TOKEN, info.getRefreshToken());
    }

    /**
     * The project id is also stored on its own as a string made by String.valueOf; projectBean
     * must not be null.
     */
    public void saveCurrentProject(ProjectBean projectBean) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_CURRENT_COMMUNITY, JSON.toJSONString(projectBean));
        SharePreferenceUtils.put(mContext, true, SP_KEY_CURRENT_PROJECT_ID, String.valueOf(projectBean.getProjectId()));
    }

    public void saveCurrentCustId(String custId) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_CURRENT_CUSTID, custId);
    }

    /**
     * Stores a house id under a second key, separate from saveCurrentCustId; saving one does not
     * update the other, but clearCurrentCustId clears both.
     */
    public void saveCurrentCustIdForH5(String custId) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_LLBUSERROOMID_ID, custId);
    }

    /**
     * Returns an empty string when unset, whereas getCurrentCustId returns null.
     */
    public String getCurrentCustIdForH5() {
        return (String) SharePreferenceUtils.get(mContext, true, SP_KEY_LLBUSERROOMID_ID, "");
    }

    /**
     * The argument is stored as the current room number.
     */
    public void saveCurrentRoomNo(String custId) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_CURRENT_ROOMNO, custId);
    }

    public String getCurrentCustId() {
        return (String) SharePreferenceUtils.get(mContext, true, SP_KEY_CURRENT_CUSTID, null);
    }

    public String getCurrentRoomNo() {
        return (String) SharePreferenceUtils.get(mContext, true, SP_KEY_CURRENT_ROOMNO, null);
    }

    /**
     * Removes both house-id keys, the one written by saveCurrentCustId and the one written by
     * saveCurrentCustIdForH5.
     */
    public void clearCurrentCustId() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_CURRENT_CUSTID);
        SharePreferenceUtils.remove(mContext, true, SP_KEY_LLBUSERROOMID_ID);
    }

    public void clearCurrentRoomNo() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_CURRENT_ROOMNO);
    }

    public void saveMemberId(String memberId) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_MEMBER_ID, memberId);
    }

    public String getMemberId() {
        return (String) SharePreferenceUtils.get(mContext, true, SP_KEY_MEMBER_ID, null);
    }

    public void clearMemberId() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_MEMBER_ID);
    }

    public void saveDoors(List<BluetoothDoorBean> doorList) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_DOORS, JSON.toJSONString(doorList));
    }

    public List<BluetoothDoorBean> getDoors() {
        String doors = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_DOORS, null);
        // No entry or an empty string gives null, never an empty list; otherwise the JSON array is
        // parsed into door beans.
        if (TextUtils.isEmpty(doors)) {
            return null;
        }
        return JSON.parseArray(doors, BluetoothDoorBean.class);
    }

    public void clearDoors() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_DOORS);
    }

    public void clearUserInfo() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_USER_INFO);
    }

    public void clearMemberInfo() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_MEMBER_INFO);
    }

    public void clearTokenInfo() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_TOKEN_INFO);
        SharePreferenceUtils.remove(mContext, true, SP_KEY_SIMPLY_TOKEN);
        SharePreferenceUtils.remove(mContext, true, SP_KEY_SIMPLY_REFRESH_TOKEN);
    }

    public void clearCurrentProject() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_CURRENT_COMMUNITY);
        SharePreferenceUtils.remove(mContext, true, SP_KEY_CURRENT_PROJECT_ID);
    }

    public void saveQrCodeOpenDoor(QrCodeResp.QrCodeBean qrCodeBean) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_QRCODE, JSON.toJSONString(qrCodeBean));
    }

    public QrCodeResp.QrCodeBean getQrCodeOpenDoor() {
        // The default {} means an unset QR code gives an empty bean, not null.
        String community = (String) SharePreferenceUtils.get(mContext, true, SP_KEY_QRCODE, "{}");
        return JSON.parseObject(community, QrCodeResp.QrCodeBean.class);
    }

    public void clearQrCodeOpenDoor() {
        SharePreferenceUtils.remove(mContext, true, SP_KEY_QRCODE);
    }

    /**
     * Encodes the bitmap losslessly as PNG (the quality value 100 has no effect for PNG), then as
     * Base64 without line breaks so the image fits in one string entry under the literal key
     * faceimg; bitmap must not be null.
     */
    public void saveFaceImg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        SharePreferenceUtils.put(mContext, true, "faceimg", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    public Bitmap getFaceImg() {
        String doors = (String) SharePreferenceUtils.get(mContext, true, "faceimg", null);
        // A missing or empty entry returns null.
        if (TextUtils.isEmpty(doors)) {
            return null;
        }
        try {
            return ImageUtils.base64ToBitmap(doors);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Stores the given string unchanged under the LLB home view key.
     */
    public void saveIsHomeView(String isMallView) {
        SharePreferenceUtils.put(mContext, true, SP_KEY_LLBISHOMEVIEW_ID, isMallView);
    }


    /**
     * Removes the stored browsing history entry.
     */
    public void clearBrowsingHistory(){
        SharePreferenceUtils.remove(mContext, true, SP_KEY_BROWSINGHISTORY_ID);
    }

    public void setGuideIndex(String userGuide) {
        SharePreferenceUtils.put(mContext, true, SP_USER_GUIDE, userGuide);
    }

    public String getGuideIndex(){
        return (String) SharePreferenceUtils.get(mContext, true, SP_USER_GUIDE, null);
    }

    public void setServeMallAccessToken(String token) {
        SharePreferenceUtils.put(mContext, true, ConfigStore.SP_SM_ACCESS_TOKEN, token);
    }

    public String getServeMallAccessToken() {
        // Returns an empty string when unset.
        return (String) SharePreferenceUtils.get(mContext, true, ConfigStore.SP_SM_ACCESS_TOKEN, "");
    }

    public void setSpLoginType(String type) {
        SharePreferenceUtils.put(mContext, true, ConfigStore.SP_LOGIN_TYPE, type);
    }

    public String getSpLoginType() {
        // Returns an empty string when unset.
        return (String) SharePreferenceUtils.get(mContext, true, ConfigStore.SP_LOGIN_TYPE, "");
    }
}
