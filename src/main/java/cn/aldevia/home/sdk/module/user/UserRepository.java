/*
 * Declares account operations: password, profile, avatar and file uploads, user certification,
 * properties and messages. It also declares logout and observer hookup. Request methods take one
 * param object and return void, so results arrive only through the XGCallBack. Each of the three
 * observer kinds has a set method and a register and unregister pair.
 */
package cn.aldevia.home.sdk.module.user;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.user.model.UserCertification;
import cn.aldevia.home.sdk.module.user.model.param.ApplyUserCertificateParam;
import cn.aldevia.home.sdk.module.user.model.param.CertificateFileParam;
import cn.aldevia.home.sdk.module.user.model.param.SetUserMessageReadParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdatePasswordParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserInfoParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserRemarkParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadAvatarParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadCertificateFileParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadXFileParam;
import cn.aldevia.home.sdk.module.user.model.param.UserCertificationListParam;
import cn.aldevia.home.sdk.module.user.model.param.UserCertificationParam;
import cn.aldevia.home.sdk.module.user.model.param.UserInfoParam;
import cn.aldevia.home.sdk.module.user.model.param.UserMessageListParam;
import cn.aldevia.home.sdk.module.user.model.param.UserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.response.CertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadCertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadXFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserCertificationListResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserInfoResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserMessageListResponse;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import java.util.Map;

/**
 * 用户相关操作
 */
public interface UserRepository {

    /**
     * Sends original_password and new_password; the request carries no user id.
     */
    void updatePassword(UpdatePasswordParam param, XGCallBack<String> callBack);

    void getUserInfo(UserInfoParam param, XGCallBack<UserInfoResponse> callBack);

    /**
     * uploadAvatar and uploadXFile both send a media_type string with raw bytes; only uploadXFile
     * returns an id and download_url.
     */
    void uploadAvatar(UploadAvatarParam param, XGCallBack<String> callBack);

    void updateUserInfo(UpdateUserInfoParam param, XGCallBack<String> callBack);

    /**
     * Sends raw bytes tagged with a CertificateFileType and a free-form extend map.
     */
    void uploadCertificateFile(UploadCertificateFileParam param, XGCallBack<UploadCertificateFileResponse> callBack);

    /**
     * getCertificateFile and getUserCertification each take a param whose only field is id.
     */
    void getCertificateFile(CertificateFileParam param, XGCallBack<CertificateFileResponse> callBack);

    void applyUserCertificate(ApplyUserCertificateParam param, XGCallBack<UserCertification> callBack);

    /**
     * Takes the same ApplyUserCertificateParam as applyUserCertificate, but passes the whole
     * XGRestfulResponse wrapper to the callback instead of a bare UserCertification.
     */
    void applyAutoUserCertificate(ApplyUserCertificateParam param, XGCallBack<XGRestfulResponse<UserCertification>> callBack);

    void getUserCertification(UserCertificationParam param, XGCallBack<UserCertification> callBack);

    void getUserCertificationList(UserCertificationListParam param, XGCallBack<UserCertificationListResponse> callBack);

    void updateUserRemark(UpdateUserRemarkParam param, XGCallBack<String> callBack);

    void uploadXFile(UploadXFileParam param, XGCallBack<UploadXFileResponse> callBack);

    /**
     * The result is an untyped Map<String, Object>, so callers must cast each value.
     */
    void getUserProperties(UserPropertiesParam param, XGCallBack<Map<String, Object>> callBack);

    /**
     * addUserProperties and setUserProperties share UpdateUserPropertiesParam, which holds user_id
     * and a properties map.
     */
    void addUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack);

    void setUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack);

    /**
     * Adds user_id to the usual paging fields; the reply carries a count and a list of
     * UserMessageApi.Message.
     */
    void getUserMessageList(UserMessageListParam param, XGCallBack<UserMessageListResponse> callBack);

    void setUserMessageRead(SetUserMessageReadParam param, XGCallBack<String> callBack);

    /**
     * Takes no parameters and no callback, so its outcome is not reported through XGCallBack.
     */
    void logout();

    void setLogoutObserver(LogoutObserver observer);

    void setCloudConnectStateObserver(CloudConnectStateObserver observer);

    void setEventObserver(EventObserver observer);

    void registerLogoutObserver(LogoutObserver observer);

    void unregisterLogoutObserver(LogoutObserver observer);

    void registerCloudConnectStateObserver(CloudConnectStateObserver observer);

    void unregisterCloudConnectStateObserver(CloudConnectStateObserver observer);

    void registerEventObserver(EventObserver observer);

    void unregisterEventObserver(EventObserver observer);
}
