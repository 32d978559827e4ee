/*
 * Wraps the home, room, message, scene and linked-device HTTP endpoints behind one shared
 * repository, so callers get Observables instead of raw calls. Each public method either takes a
 * ready request object or fills a new one from its arguments. It turns that object into a body
 * string with the inherited toJsonRequest, passes it to the matching method of an API object from
 * HomeApiManager (getHomeLinkApi for the postHomeLink methods, getHomeActionApi for the rest), and
 * hands the resulting call and a target type to toRxObserver or toListRxObserver. The two
 * list-returning methods pass a Gson TypeToken, because a class literal cannot carry the element
 * type of a generic List. Where not guarded, String ids bound for numeric parameters go through
 * Integer.valueOf, so a null or non-numeric value throws NumberFormatException at call time rather
 * than through the Observable.
 */
package cn.aldevia.estate.api.modules.home;

import cn.aldevia.api.model.common.RequestQuery;
import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import cn.aldevia.api.model.homeapi.HomeRoomBackground;
import cn.aldevia.api.model.homeapi.request.RequestHomeAcceptInvite;
import cn.aldevia.api.model.homeapi.request.RequestHomeAddDevice;
import cn.aldevia.api.model.homeapi.request.RequestHomeCancelAdminPermissionTransfer;
import cn.aldevia.api.model.homeapi.request.RequestHomeCancelInvite;
import cn.aldevia.api.model.homeapi.request.RequestHomeChangeDevicePermission;
import cn.aldevia.api.model.homeapi.request.RequestHomeCreateHome;
import cn.aldevia.api.model.homeapi.request.RequestHomeDeleteInviteRecords;
import cn.aldevia.api.model.homeapi.request.RequestHomeDeleteSelfDeviceAuthority;
import cn.aldevia.api.model.homeapi.request.RequestHomeDenyAdminPermissionTransfer;
import cn.aldevia.api.model.homeapi.request.RequestHomeDenyInvite;
import cn.aldevia.api.model.homeapi.request.RequestHomeGetEventMessageCount;
import cn.aldevia.api.model.homeapi.request.RequestHomeGetEventMessages;
import cn.aldevia.api.model.homeapi.request.RequestHomeGetInboxMessages;
import cn.aldevia.api.model.homeapi.request.RequestHomeMemberInvite;
import cn.aldevia.api.model.homeapi.request.RequestHomeMemberInviteWithDeviceAuthority;
import cn.aldevia.api.model.homeapi.request.RequestHomeModifyHome;
import cn.aldevia.api.model.homeapi.request.RequestHomeModifyMember;
import cn.aldevia.api.model.homeapi.request.RequestHomeModifyMemberRemark;
import cn.aldevia.api.model.homeapi.request.RequestHomeModifySingleMemberDeviceAuthorities;
import cn.aldevia.api.model.homeapi.request.RequestHomeRoomAddSingleDevice;
import cn.aldevia.api.model.homeapi.request.RequestHomeRoomCreateRoom;
import cn.aldevia.api.model.homeapi.request.RequestHomeRoomDeleteSingleDevice;
import cn.aldevia.api.model.homeapi.request.RequestHomeRoomModifyDevices;
import cn.aldevia.api.model.homeapi.request.RequestHomeRoomModifyRoom;
import cn.aldevia.api.model.homeapi.request.RequestHomeSendInboxMessage;
import cn.aldevia.api.model.homeapi.request.RequestHomeSetEventMessageRead;
import cn.aldevia.api.model.homeapi.request.RequestHomeSetMembersDeviceAuthorities;
import cn.aldevia.api.model.homeapi.request.RequestHomeSetProperty;
import cn.aldevia.api.model.homeapi.response.ResponseHomeCreateHome;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetEventMessageCount;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetEventMessages;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomeDevices;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomes;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetInboxMessages;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetInviteeRecords;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetInviterRecords;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetProperties;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetSubDevicesByGateway;
import cn.aldevia.api.model.homeapi.response.ResponseHomeMemberInvite;
import cn.aldevia.api.model.homeapi.response.ResponseHomeMemberInviteWithDeviceAuthority;
import cn.aldevia.api.model.homeapi.response.ResponseHomeMembersDeviceAuthority;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomCreate;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomDetail;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomModify;
import cn.aldevia.api.model.homeapi.response.ResponseHomeSendInboxMessage;
import cn.aldevia.api.model.homeapi.response.ResponseHomeSingleMemberDeviceAuthority;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.estate.api.models.homeapi.request.RequestSpaceAcceptAdminPermissionTransfer;
import cn.aldevia.estate.api.models.homeapi.request.RequestSpaceAcceptHomeInvite;
import cn.aldevia.estate.api.models.homeapi.request.RequestSpaceHomeAdminTransfer;
import cn.aldevia.estate.api.models.homeapi.request.RequestSpaceInviteHomeMember;
import cn.aldevia.estate.api.models.homeapi.request.RequestSpaceTransferHomeManager;
import cn.aldevia.estate.api.models.homeapi.response.ResponseSpaceInviteHomeMember;
import cn.aldevia.estate.api.models.homeapi.response.ResponseSpaceTransferHomeManager;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkAddExtDevice;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkAuth;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkBindDevice;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkModifyUsersDeviceAuthority;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestPostHomeLinkOperateSubDevices;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkAddExtDevice;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkAuth;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkBindDevice;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkGetHomeLinkDevices;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkModifyUsersDeviceAuthority;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponsePostHomeLinkOperateSubDevices;
import cn.aldevia.estate.api.models.productapi.ResponseThingGetThingModel;
import cn.aldevia.estate.api.models.sceneapi.request.RequestCreateAssociateScene4SceneTemplate;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneCompleteIncompleteScene;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneCreateScene;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneExecuteScene;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetScenLogs;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetScenes;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneModifyScene;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneAssociateScene2SceneTemplate;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneCreateScene;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetIncompleteScenes;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneLogs;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneTemplate;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetScenes;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneModifyScene;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 空间/智能家居相关接口对应的数据数据层
 */
public class HomeApiRepository extends ApiUtil {

    /**
     * Returns the instance held by Holder. The first call triggers Holder's class initialization,
     * which the JVM performs once even under concurrent calls, so every caller shares the same
     * repository.
     */
    public static HomeApiRepository getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Nested holder class: it is not initialized until getInstance reads INSTANCE, which delays
     * construction until the repository is first needed, without explicit locking.
     */
    private static class Holder {
        private static final HomeApiRepository INSTANCE = new HomeApiRepository();
    }

    /**
     * Private so that Holder's INSTANCE is the only object created; callers must go through
     * getInstance.
     */
    private HomeApiRepository() {
    }

    /**
     * 成员邀请
     * 该接口用于空间管理员邀请其他用户加入空间成为普通成员，
     * 邀请成功后需要等待被邀请人同意或拒绝。
     *
     * @param homeID  空间 ID
     * @param request 邀请参数
     */
    public Observable<ResponseSpaceInviteHomeMember> postSpaceInviteHomeMember(String homeID, RequestSpaceInviteHomeMember request) {
        // The caller-built request is serialised as is; no field is filled or checked here, so
        // whatever the caller left null goes to toJsonRequest unchanged.
        String body = toJsonRequest(request);
        // homeID travels as a separate argument to the API method, not inside the body, so the
        // request object need not carry it.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceInviteHomeMember(homeID, body), ResponseSpaceInviteHomeMember.class);
    }

    /**
     * 空间邀请同意
     * 该接口用于已被邀请的用户同意该空间邀请
     *
     * @param homeID   空间 ID
     * @param inviteId 邀请 ID
     */
    public Observable<String> postSpaceAcceptHomeInvite(String homeID, String inviteId) {
        // Builds the body from inviteId alone; homeID is passed separately to the API call below.
        RequestSpaceAcceptHomeInvite request = new RequestSpaceAcceptHomeInvite();
        request.inviteId = inviteId;
        String body = toJsonRequest(request);
        // With String.class as the target, the response is delivered as a String rather than
        // mapped to a model type.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceAcceptHomeInvite(homeID, body), String.class);
    }

    /**
     * 删除空间成员
     * 该接口用于空间管理员将空间成员剔除出空间
     *
     * @param homeID 空间 ID
     * @param userID 用户 ID
     */
    public Observable<String> deleteSpaceDeleteHomeMember(String homeID, String userID) {
        // userID is converted to Integer before the call: "42" becomes 42, while null or "abc"
        // throws NumberFormatException here, before any Observable exists, so an error handler on
        // the Observable never sees it.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteSpaceDeleteHomeMember(homeID, Integer.valueOf(userID)), String.class);
    }

    /**
     * 空间管理员权限转移
     * 该接口用于空间管理员将权限转移到其他空间成员
     *
     * @param homeID  空间 ID
     * @param account 用户账号。account 和 userID 只需提供一个
     * @param openID  转交用户 openID
     * @param userID  转交用户 ID。account 和 userID 只需提供一个
     */
    public Observable<String> postSpaceHomeAdminTransfer(String homeID, String account, String openID, String userID) {
        // account and openID are copied as given, null included, into one request with the
        // converted user id.
        RequestSpaceHomeAdminTransfer request = new RequestSpaceHomeAdminTransfer();
        request.account = account;
        request.openId = openID;
        // Unlike deleteSpaceDeleteHomeMember, a null userID is allowed here and stays null in the
        // request, while a non-null value must parse as an int, so "7" becomes 7 and "x" throws
        // NumberFormatException.
        request.userId = userID == null ? null : Integer.valueOf(userID);
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceHomeAdminTransfer(homeID, body), String.class);
    }

    /**
     * 转移空间
     * 该接口用于将一个空间转移给其他用户。
     *
     * @param homeID  空间 ID
     * @param account 用户的账号
     * @param userID  用户在空间内的 ID
     * @param mode    转让的方式：1：将空间转让后，接收者为拥有者，管理员仍为自己 2：将空间转让后，自己与接收者均为管理员,自己可在接收后退出空间
     */
    public Observable<ResponseSpaceTransferHomeManager> postSpaceTransferHomeManager(String homeID, String account, String userID, int mode) {
        // Same shape as postSpaceHomeAdminTransfer but without openID and with an extra mode
        // value; mode is copied as given, with no range check against the values the Javadoc
        // lists.
        RequestSpaceTransferHomeManager request = new RequestSpaceTransferHomeManager();
        request.account = account;
        // A null userID is kept as null and a non-null one is parsed, so a caller that only has
        // account can pass null here.
        request.userId = userID == null ? null : Integer.valueOf(userID);
        request.mode = mode;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceTransferHomeManager(homeID, body), ResponseSpaceTransferHomeManager.class);
    }

    /**
     * 权限移交同意
     * 该接口用于权限接收方同意该权限移交行为。
     *
     * @param homeID   空间 ID
     * @param inviteId 邀请 ID
     */
    public Observable<String> postSpaceAcceptAdminPermissionTransfer(String homeID, String inviteId) {
        // This request type takes inviteId through its constructor rather than through a field
        // assignment, unlike RequestSpaceAcceptHomeInvite above.
        RequestSpaceAcceptAdminPermissionTransfer request = new RequestSpaceAcceptAdminPermissionTransfer(inviteId);
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceAcceptAdminPermissionTransfer(homeID, body), String.class);
    }

    /**
     * 一键归位接口
     *
     * @param homeID 空间 ID
     */
    public Observable<String> postSpaceReturnHome(String homeID) {
        // No body is built; homeID is the only input passed to the API method.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceReturnHome(homeID), String.class);
    }

    /**
     * 家庭成员加入接口
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     */
    public Observable<String> postSpaceOwnerJoinHome(String phone, String verifyCode) {
        // phone and verifyCode go straight to the API method as arguments, with no request object
        // and no serialisation step.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postSpaceOwnerJoinHome(phone, verifyCode), String.class);
    }

    /**
     * 创建空间
     * 该接口用于创建空间，需要指定空间名称
     *
     * @param homeName 空间名称
     */
    public Observable<ResponseHomeCreateHome> postHomeCreateHome(String homeName) {

        // Only the name field is set; any other field of RequestHomeCreateHome keeps its default
        // value.
        RequestHomeCreateHome create = new RequestHomeCreateHome();
        create.name = homeName;
        String body = toJsonRequest(create);
        // The response is mapped to ResponseHomeCreateHome, unlike the String results of most
        // modify and delete calls here.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeCreateHome(body), ResponseHomeCreateHome.class);
    }

    /**
     * 修改空间信息
     * 该接口用于根据 ID 修改空间信息，目前只能该空间名称
     *
     * @param homeID   房屋 ID
     * @param homeName 房屋名称
     */
    public Observable<String> putHomeModify(String homeID, String homeName) {
        // Same body shape as create, but homeID is sent as a separate argument, so the name is the
        // only value carried in the body.
        RequestHomeModifyHome modify = new RequestHomeModifyHome();
        modify.name = homeName;
        String body = toJsonRequest(modify);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeModify(homeID, body), String.class);
    }

    /**
     * 获取所有我参与的空间信息
     * <p>
     * 该接口用于获取当前用户参与的所有空间的信息
     *
     * @param userID   用户 ID
     * @param withRoom 是否附带房间信息
     * @param withZoom 是否附带分区信息
     */
    public Observable<ResponseHomeGetHomes> getHomes(String userID, boolean withRoom, boolean withZoom) {
        // Query parameters are collected in a map, and a key is added only when it has a value, so
        // an omitted option is absent rather than sent empty.
        Map<String, Object> query = new HashMap<>();
        // A null userID leaves user_id out of the map entirely.
        if (userID != null) {
            query.put("user_id", userID);
        }
        // Builds a comma-separated list: each selected option is appended with a trailing comma,
        // and the last comma is removed below.
        StringBuilder fields = new StringBuilder();
        if (withRoom) {
            fields.append("room").append(',');
        }
        if (withZoom) {
            fields.append("zoom").append(',');
        }
        // Trace: with withRoom and withZoom both true, the builder holds "room,zoom," and becomes
        // "room,zoom". With only withZoom it goes from "zoom," to "zoom". With neither, the
        // builder stays empty, so field is never put and no stray comma is sent.
        if (fields.length() > 0) {
            fields.deleteCharAt(fields.length() - 1);
            query.put("field", fields.toString());
        }
        // The map is passed to the API method whole; with both flags false and userID null it is
        // empty.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomes(query), ResponseHomeGetHomes.class);
    }

    /**
     * 设置空间信息
     * 该接口用于为空间设置 KV 属性
     *
     * @param homeID  空间 ID
     * @param request 需要设置的属性信息
     */
    public Observable<String> postHomeSetProperty(String homeID, RequestHomeSetProperty request) {
        // The property request is serialised without inspection, and homeID is passed alongside
        // it.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSetProperty(homeID, body), String.class);
    }

    /**
     * 获取空间信息
     * 该接口用于获取空间 KV 属性信息
     *
     * @param homeID 空间 ID
     */
    public Observable<ResponseHomeGetProperties> getHomeProperties(String homeID) {
        // A plain read: homeID is the only argument, and the result is mapped to
        // ResponseHomeGetProperties.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeProperties(homeID), ResponseHomeGetProperties.class);
    }

    /**
     * 获取空间详情
     * 该接口用于获取空间的详情，包括所有成员信息
     *
     * @param homeID 空间 ID
     */
    public Observable<ResponseHomeDetail> getHomeDetail(String homeID) {
        // Works like getHomeProperties, but the result is mapped to ResponseHomeDetail.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeDetail(homeID), ResponseHomeDetail.class);
    }

    /**
     * 撤销管理员权限移交
     *
     * @param homeID  空间 ID
     * @param request 撤销参数
     */
    public Observable<String> postHomeCancelAdminPermissionTransfer(String homeID, RequestHomeCancelAdminPermissionTransfer request) {
        // The caller supplies the whole cancel request; only homeID is added at the call.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeCancelAdminPermissionTransfer(homeID, body), String.class);
    }

    /**
     * 拒绝管理员权限移交
     * 该接口用于拒绝空间管理员权限转移
     *
     * @param homeID   空间 ID
     * @param inviteId 被邀请 ID
     * @param reason   拒绝原因
     */
    public Observable<String> postHomeDenyAdminPermissionTransfer(String homeID, String inviteId, String reason) {
        // inviteId and reason are both copied as given, so a null reason stays null in the
        // request.
        RequestHomeDenyAdminPermissionTransfer request = new RequestHomeDenyAdminPermissionTransfer();
        request.inviteId = inviteId;
        request.reason = reason;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeDenyAdminPermissionTransfer(homeID, body), String.class);
    }

    /**
     * 成员邀请接口
     * 该接口用于邀请其他用户加入空间成为普通成员，邀请成功后需要等待被邀请人同意或拒绝
     *
     * @param homeID  空间 ID
     * @param request 邀请参数
     */
    public Observable<ResponseHomeMemberInvite> postHomeMemberInvite(String homeID, RequestHomeMemberInvite request) {
        // Same flow as postSpaceInviteHomeMember, but through the postHomeMemberInvite endpoint
        // with its own request and response types.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeMemberInvite(homeID, body), ResponseHomeMemberInvite.class);
    }

    /**
     * 获取被邀请记录
     *
     * @param userID 被邀请人 ID
     */
    public Observable<ResponseHomeGetInviteeRecords> getHomeInviteeRecords(String userID) {
        // userID is parsed to Integer, so a null or non-numeric value throws NumberFormatException
        // before the request is made.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeInviteeRecords(Integer.valueOf(userID)), ResponseHomeGetInviteeRecords.class);
    }

    /**
     * 获取已发邀请记录
     *
     * @param userID 邀请人 ID
     */
    public Observable<ResponseHomeGetInviterRecords> getHomeInviterRecords(String userID) {
        // Mirror of getHomeInviteeRecords for the records the user sent; the same Integer parse
        // rule applies.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeInviterRecords(Integer.valueOf(userID)), ResponseHomeGetInviterRecords.class);
    }

    /**
     * 空间邀请同意
     * 该接口用于已被邀请的用户同意该空间邀请
     *
     * @param homeID  空间 ID
     * @param request 同意邀请参数
     */
    public Observable<String> postHomeAcceptInvite(String homeID, RequestHomeAcceptInvite request) {
        // The caller's accept request is sent unchanged, unlike postSpaceAcceptHomeInvite, which
        // builds its request from an inviteId.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeAcceptInvite(homeID, body), String.class);
    }

    /**
     * 拒绝邀请
     * 该接口用于已被邀请的用户拒绝该空间邀请
     *
     * @param homeId   空间 ID
     * @param inviteId 邀请 ID
     * @param reason   拒绝原因
     */
    public Observable<String> postHomeDenyInvite(String homeId, String inviteId, String reason) {
        // Builds the deny request from inviteId and reason, the same way
        // postHomeDenyAdminPermissionTransfer does.
        RequestHomeDenyInvite request = new RequestHomeDenyInvite();
        request.inviteId = inviteId;
        request.reason = reason;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeDenyInvite(homeId, body), String.class);
    }

    /**
     * 批量删除被邀操作记录
     * 该接口用于用户批量删除自己的被邀请记录
     *
     * @param ids     被邀请记录 ID 数组（未使用，记录 ID 由 request 携带）
     * @param request 批量删除被邀者操作记录参数
     */
    public Observable<String> deleteHomeInviteRecords(List<String> ids, RequestHomeDeleteInviteRecords request) {
        // The body is built from request only and no homeID is involved, so the records to remove
        // must be identified inside request.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeInviteRecords(body), String.class);
    }

    /**
     * 撤销邀请
     * 该接口用于邀请方对空间邀请进行撤销操作
     *
     * @param homeID  空间 ID
     * @param request 撤销邀请参数
     */
    public Observable<String> postHomeCancelInvite(String homeID, RequestHomeCancelInvite request) {
        // homeID is passed beside the caller-built cancel request.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeCancelInvite(homeID, body), String.class);
    }

    /**
     * 邀请家庭成员并赋予设备权限
     * 该接口用于邀请家庭普通成员，然后赋予该成员相应的设备
     *
     * @param homeID  空间 ID
     * @param request 邀请成员参数
     */
    public Observable<ResponseHomeMemberInviteWithDeviceAuthority> postHomeMemberInviteWithDeviceAuthority(String homeID, RequestHomeMemberInviteWithDeviceAuthority request) {
        // Serialises the combined invite-and-authority request for one call; the response is
        // mapped to a type specific to this endpoint.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeMemberInviteWithDeviceAuthority(homeID, body), ResponseHomeMemberInviteWithDeviceAuthority.class);

    }

    /**
     * 删除空间成员
     * 该接口用于空间管理员将空间成员剔除出空间
     *
     * @param homeID 空间 ID
     * @param userID 用户 ID
     */
    public Observable<String> deleteHomeMember(String homeID, String userID) {
        // Same Integer conversion as deleteSpaceDeleteHomeMember, but through the deleteHomeMember
        // endpoint.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeMember(homeID, Integer.valueOf(userID)), String.class);
    }

    /**
     * 修改空间成员的身份
     * 该接口用于修改空间成员的身份。
     *
     * @param homeID  空间的 ID
     * @param userID  空间的用户 ID
     * @param request 可变参数
     */
    public Observable<String> putHomeModifyMember(String homeID, String userID, RequestHomeModifyMember request) {
        // userID is parsed while the call is built, so a null or non-numeric id throws
        // NumberFormatException; homeID and the body are passed beside it.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeModifyMember(homeID, Integer.valueOf(userID), body), String.class);
    }

    /**
     * 修改空间成员备注信息
     * 该接口用于修改空间成员的备注信息
     *
     * @param homeId 空间 ID
     * @param userID 用户 ID
     * @param remark 备注信息
     */
    public Observable<String> postHomeModifyMemberRemark(String homeId, String userID, String remark) {
        // Unlike most methods here, homeId goes inside the body rather than as a separate
        // argument, so postHomeModifyMemberRemark receives only the body.
        RequestHomeModifyMemberRemark request = new RequestHomeModifyMemberRemark();
        request.homeId = homeId;
        // userID must parse as an int; for example, "15" becomes 15.
        request.userId = Integer.valueOf(userID);
        request.remark = remark;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeModifyMemberRemark(body), String.class);
    }

    /**
     * 为空间（家庭）添加设备
     * 该接口用于新增空间下的设备
     *
     * @param homeId     空间 ID
     * @param deviceId   绑定的设备 ID
     * @param devAuthory 示例 Control_R=0&Control_W=1&Control_X=1
     * @param subRole    设备子角色 ID
     */
    public Observable<String> postHomeAddDevice(String homeId, String deviceId, String devAuthory, int subRole) {
        // devAuthory is copied as a raw string, such as Control_R=0&Control_W=1&Control_X=1 from
        // the Javadoc, with no parsing or validation here.
        RequestHomeAddDevice request = new RequestHomeAddDevice();
        request.authority = devAuthory;
        // deviceId is parsed to Integer, so a non-numeric id throws NumberFormatException before
        // the request is serialised.
        request.deviceId = Integer.valueOf(deviceId);
        // subRole is a primitive int, so the request always carries a value and there is no null
        // case.
        request.subRole = subRole;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeAddDevice(homeId, body), String.class);
    }

    /***
     * 从空间中删除设备
     *
     * @param homeId
     * @param deviceId
     * @return
     */
    public Observable<String> deleteHomeDevice(String homeId, String deviceId) {
        // The device id is parsed to Integer here, while homeId stays a String.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeDevice(homeId, Integer.valueOf(deviceId)), String.class);
    }

    /***
     * 获取空间下的设备列表
     *
     * @param homeId
     * @return
     */
    public Observable<ResponseHomeGetHomeDevices> getHomeDevices(String homeId) {
        // Returns the home's device list, mapped to ResponseHomeGetHomeDevices.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeDevices(homeId), ResponseHomeGetHomeDevices.class);
    }

    /***
     * 修改设备权限
     *
     * @param homeId
     * @param request
     * @return
     */
    public Observable<String> putHomeChangeDevicePermission(String homeId, RequestHomeChangeDevicePermission request) {
        // The permission change request is sent unchanged, with homeId passed beside it.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeChangeDevicePermission(homeId, body), String.class);
    }

    /***
     * 获取家庭所有成员的设备权限
     *
     * @param homeId
     * @return
     */
    public Observable<ResponseHomeMembersDeviceAuthority> getHomeMembersDeviceAuthority(String homeId) {
        // Fetches the authorities of all members in one response object; the list-returning method
        // below serves a single member.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeMembersDeviceAuthority(homeId), ResponseHomeMembersDeviceAuthority.class);
    }

    /***
     * 获取家庭单个成员的设备权限
     *
     * @param homeId
     * @param userId
     * @return
     */
    public Observable<List<ResponseHomeSingleMemberDeviceAuthority>> getHomeSingleMemberDeviceAuthority(String homeId, String userId) {
        //返回数据为 数组
        return toListRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeSingleMemberDeviceAuthority(homeId, Integer.valueOf(userId)), new TypeToken<List<ResponseHomeSingleMemberDeviceAuthority>>() {
        }.getType());
    }

    /***
     * 修改家庭单个成员设备权限
     *
     * @param homeId
     * @param userId
     * @param isControlAllDevice
     * @param devices
     * @return
     */
    public Observable<String> putHomeModifySingleMemberDeviceAuthorities(String homeId, String userId, boolean isControlAllDevice, List<DeviceAuthority> devices) {
        // Builds the request from separate arguments: userId is parsed to Integer, and the
        // all-devices flag and device list are assigned as given, a null list included.
        RequestHomeModifySingleMemberDeviceAuthorities request = new RequestHomeModifySingleMemberDeviceAuthorities();
        request.userId = Integer.valueOf(userId);
        request.isControlAllDevice = isControlAllDevice;
        request.deviceList = devices;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeModifySingleMemberDeviceAuthorities(homeId, body), String.class);
    }

    /***
     * 修改家庭中多个成员权限
     *
     * @param homeId
     * @param request
     * @return
     */
    public Observable<String> postHomeSetMembersDeviceAuthorities(String homeId, RequestHomeSetMembersDeviceAuthorities request) {
        // The multi-member request is built by the caller and sent unchanged.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSetMembersDeviceAuthorities(homeId, body), String.class);
    }

    /***
     * 删除自己家庭成员的设备权限
     *
     * @param homeId
     * @param deviceIds
     * @return
     */
    public Observable<String> putHomeDeleteSelfDeviceAuthority(String homeId, List<String> deviceIds) {
        // The device id list is assigned as given, null or empty included, so what the caller
        // passes is what gets serialised.
        RequestHomeDeleteSelfDeviceAuthority request = new RequestHomeDeleteSelfDeviceAuthority();
        request.deviceIds = deviceIds;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeDeleteSelfDeviceAuthority(homeId, body), String.class);
    }

    /***
     * 获取网关下子设备列表
     *
     * @param homeId
     * @param gatewayId
     * @return
     */
    public Observable<ResponseHomeGetSubDevicesByGateway> getHomeSubDevicesByGateway(String homeId, String gatewayId) {
        // Both homeId and gatewayId are passed as strings, with no conversion.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeSubDevicesByGateway(homeId, gatewayId), ResponseHomeGetSubDevicesByGateway.class);
    }

    /***
     * 创建房间
     *
     * @param homeId
     * @return
     */
    public Observable<ResponseHomeRoomCreate> postHomeRoomCreate(final String homeId, final String roomName, String roomBgUrl) {

        // The room name and background URL are copied as given; a null roomBgUrl stays null in the
        // request.
        RequestHomeRoomCreateRoom request = new RequestHomeRoomCreateRoom();
        request.name = roomName;
        request.backgroundUrl = roomBgUrl;

        String body = toJsonRequest(request);
        // homeId goes beside the body, and the result is mapped to ResponseHomeRoomCreate.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeRoomCreate(homeId, body), ResponseHomeRoomCreate.class);
    }

    /***
     * 修改房间信息
     *
     * @param homeId
     * @param roomName
     * @return
     */
    public Observable<ResponseHomeRoomModify> putHomeRoomModify(String homeId, String roomId, String roomName, String roomBgUrl) {
        // Same body fields as postHomeRoomCreate; roomId is not part of the body but is passed
        // with homeId to the API method.
        RequestHomeRoomModifyRoom request = new RequestHomeRoomModifyRoom();
        request.name = roomName;
        request.backgroundUrl = roomBgUrl;

        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeRoomModify(homeId, roomId, body), ResponseHomeRoomModify.class);
    }

    /***
     * 删除选定id的房间
     *
     * @param homeId
     * @param roomId
     * @return
     */
    public Observable<String> deleteHomeRoomDelete(String homeId, String roomId) {
        // homeId and roomId are both passed as strings, unlike deleteHomeDevice, which parses its
        // id to Integer.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeRoomDelete(homeId, roomId), String.class);
    }

    /***
     * 获取选定的房间信息
     *
     * @param homeId
     * @param roomId
     * @return
     */
    public Observable<ResponseHomeRoomDetail> getHomeRoomDetail(String homeId, String roomId) {
        // A plain read of one room, keyed by homeId and roomId.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeRoomDetail(homeId, roomId), ResponseHomeRoomDetail.class);
    }

    /***
     * 添加设备给房间
     * @param homeId
     * @param roomId
     * @param deviceId
     * @return
     */
    public Observable<String> postHomeRoomAddSingleDevice(String homeId, String roomId, String deviceId) {
        // deviceId stays a String in this request, unlike postHomeAddDevice, which parses it to
        // Integer.
        RequestHomeRoomAddSingleDevice request = new RequestHomeRoomAddSingleDevice();
        request.deviceId = deviceId;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeRoomAddSingleDevice(homeId, roomId, body), String.class);
    }

    /***
     * 房间删除设备
     *
     * @param homeId
     * @param roomId
     * @return
     */
    public Observable<String> postHomeRoomDeleteSingleDevice(String homeId, String roomId, RequestHomeRoomDeleteSingleDevice request) {
        // The caller-built delete request is sent with homeId and roomId passed beside it.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeRoomDeleteSingleDevice(homeId, roomId, body), String.class);
    }

    /***
     *  修改房间的设备
     *
     * @param homeId
     * @param roomId
     * @param mode
     * @param deviceIds
     * @return
     */
    public Observable<String> postHomeRoomModifyDevices(String homeId, String roomId, int mode, List<Integer> deviceIds) {
        // The id list and mode go into the request's deviceIds and opt fields; mode is copied as
        // given.
        RequestHomeRoomModifyDevices request = new RequestHomeRoomModifyDevices();
        request.deviceIds = deviceIds;
        request.opt = mode;
        String body = toJsonRequest(request);
        // homeId and roomId go beside the body.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeRoomModifyDevices(homeId, roomId, body), String.class);
    }

    /***
     * 获取房间背景图片列表
     *
     * @return
     */
    public Observable<List<HomeRoomBackground>> getRoomBackgrounds() {
        //返回数据为数组
        return toListRxObserver(HomeApiManager.getInstance().getHomeActionApi().getRoomBackgrounds(), new TypeToken<List<HomeRoomBackground>>() {
        }.getType());
    }

    /***
     * 发送站内信
     * @param homeId
     * @param request
     * @return
     */
    public Observable<ResponseHomeSendInboxMessage> postHomeSendInboxMessage(String homeId, RequestHomeSendInboxMessage request) {
        // The inbox message request is sent unchanged, with homeId beside it.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSendInboxMessage(homeId, body), ResponseHomeSendInboxMessage.class);
    }

    /***
     * 获取站内信
     * @param homeId
     * @param request
     * @return
     */
    public Observable<ResponseHomeGetInboxMessages> postHomeGetInboxMessages(String homeId, RequestHomeGetInboxMessages request) {
        // Although this reads messages, the query goes in a serialised body rather than in query
        // parameters.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeGetInboxMessages(homeId, body), ResponseHomeGetInboxMessages.class);
    }

    /***
     * 删除站内信息
     * @param homeId
     * @param messageId
     * @return
     */
    public Observable<String> deleteHomeInboxMessage(String homeId, String messageId) {
        // Deletes one message identified by homeId and messageId; no body is sent.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeInboxMessage(homeId, messageId), String.class);
    }

    /***
     *删除所有的站内信息
     * @param homeId
     * @return
     */
    public Observable<String> deleteHomeAllInboxMessages(String homeId) {
        // Takes only homeId; no message ids are sent.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeAllInboxMessages(homeId), String.class);
    }

    /***
     * 获取事件消息
     * @param query
     * @return
     */
    public Observable<ResponseHomeGetEventMessages> postHomeGetEventMessages(RequestQuery query) {
        // Wraps the generic RequestQuery in this endpoint's request type through its constructor
        // before serialising.
        RequestHomeGetEventMessages request = new RequestHomeGetEventMessages(query);
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeGetEventMessages(body), ResponseHomeGetEventMessages.class);
    }

    /***
     * 获取事件消息计数
     * @param query
     * @return
     */
    public Observable<ResponseHomeGetEventMessageCount> postHomeGetEventMessageCount(RequestQuery query) {
        // Same wrapping as postHomeGetEventMessages, but for the count endpoint.
        RequestHomeGetEventMessageCount request = new RequestHomeGetEventMessageCount(query);
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeGetEventMessageCount(body), ResponseHomeGetEventMessageCount.class);
    }

    /***
     * 设置事件消息已读
     * @param readAll
     * @param msgIds
     * @return
     */
    public Observable<String> putHomeSetEventMessageRead(Boolean readAll, List<String> msgIds) {
        // readAll is a boxed Boolean, so null is allowed and is copied into isReadAll as is;
        // msgIds is copied the same way.
        RequestHomeSetEventMessageRead request = new RequestHomeSetEventMessageRead();
        request.isReadAll = readAll;
        request.messageIds = msgIds;
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeSetEventMessageRead(body), String.class);
    }

    /***
     * 删除事件消息
     *
     * @param msgId
     * @return
     */
    public Observable<String> deleteHomeEventMessage(String msgId) {
        // Only the message id is passed; no homeId is involved.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeEventMessage(msgId), String.class);
    }


    /***
     * 根据条件获取场景集合
     * @param homeId
     * @param request
     * @return
     */
    public Observable<ResponseSceneGetScenes> postHomeSceneGetScenes(String homeId, RequestSceneGetScenes request) {
        // Serialises inline: the request is sent as given, with homeId beside it.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSceneGetScenes(homeId, toJsonRequest(request)), ResponseSceneGetScenes.class);
    }

    /***
     * 创建手动场景（type 固定为 2）
     * @param homeId
     * @param request
     * @return
     */
    public Observable<ResponseSceneCreateScene> postHomeSceneCreateManualScene(String homeId, RequestSceneCreateScene request) {
        // Sets type on the caller's own request object before delegating, so after this call that
        // object keeps type 2 even if it is reused for another call.
        request.type = 2;
        // Delegates to the general create method, which does the serialisation and the call.
        return postHomeSceneCreateScene(homeId, request);
    }

    /**
     * General create: type is whatever the caller set, and postHomeSceneCreateManualScene is the
     * only method here that forces it.
     */
    public Observable<ResponseSceneCreateScene> postHomeSceneCreateScene(String homeId, RequestSceneCreateScene request) {

        // Serialises the request inline and maps the result to ResponseSceneCreateScene.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSceneCreateScene(homeId, toJsonRequest(request)), ResponseSceneCreateScene.class);
    }

    /***
     * 修改手动场景属性（type 固定为 2）
     * @param homeId
     * @param sceneId
     * @param request
     * @return
     */
    public Observable<ResponseSceneModifyScene> putHomeSceneModifyManualScene(String homeId, String sceneId, RequestSceneModifyScene request) {
        // Overwrites type on the caller's object, as postHomeSceneCreateManualScene does.
        request.type = 2;
        // Delegates to the general modify method below.
        return putHomeSceneModifyScene(homeId, sceneId, request);
    }

    /**
     * General modify: type is sent as the caller set it, with homeId and sceneId as separate
     * arguments.
     */
    public Observable<ResponseSceneModifyScene> putHomeSceneModifyScene(String homeId, String sceneId, RequestSceneModifyScene request) {
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeSceneModifyScene(homeId, sceneId, toJsonRequest(request)), ResponseSceneModifyScene.class);
    }

    /***
     * 根据场景 ID 删除场景
     * @param homeId
     * @param sceneId
     * @return
     */
    public Observable<String> deleteHomeSceneDeleteScene(String homeId, String sceneId) {
        // Deletes one scene by homeId and sceneId; no body is sent.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeSceneDeleteScene(homeId, sceneId), String.class);
    }

    /***
     * 执行一个手动场景
     * @param homeId
     * @param sceneId
     * @return
     */
    public Observable<String> postHomeSceneExecuteScene(String homeId, String sceneId) {
        // The scene id goes inside the body here, not as a separate argument, so the API method
        // receives only homeId and the body.
        RequestSceneExecuteScene request = new RequestSceneExecuteScene();
        request.sceneId = sceneId;
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSceneExecuteScene(homeId, toJsonRequest(request)), String.class);
    }

    /***
     * 根据条件查询场景日志
     * @param homeId
     * @param request
     * @return
     */
    public Observable<ResponseSceneGetSceneLogs> postHomeSceneGetSceneLogs(String homeId, RequestSceneGetScenLogs request) {
        // The log query request is serialised inline and sent unchanged.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSceneGetSceneLogs(homeId, toJsonRequest(request)), ResponseSceneGetSceneLogs.class);
    }

    /***
     * 查询场景日志详情
     * @param homeId
     * @param request
     * @return
     */
    public Observable<ResponseSceneGetSceneLogsDetail> postHomeSceneGetSceneLogsDetail(String homeId, RequestSceneGetSceneLogsDetail request) {
        // The detail query follows the same pattern as postHomeSceneGetSceneLogs, with its own
        // types.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().postHomeSceneGetSceneLogsDetail(homeId, toJsonRequest(request)), ResponseSceneGetSceneLogsDetail.class);
    }

    /***
     * 清除场景日志
     * @param homeId
     * @return
     */
    public Observable<String> deleteHomeSceneClearSceneLogs(String homeId) {
        // Clears logs for the whole home; homeId is the only input.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().deleteHomeSceneClearSceneLogs(homeId), String.class);
    }

    /***
     * 获取不完整的场景数据
     * @param homeId
     * @return
     */
    @Deprecated
    public Observable<ResponseSceneGetIncompleteScenes> getHomeSceneIncompleteScenes(String homeId) {
        // Marked deprecated, but it still performs the call and maps the result to
        // ResponseSceneGetIncompleteScenes.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeSceneIncompleteScenes(homeId), ResponseSceneGetIncompleteScenes.class);
    }

    /***
     * 完成场景的信息编辑
     * @param homeId
     * @param sceneId
     * @param request
     * @return
     */
    @Deprecated
    public Observable<String> putHomeSceneCompleteIncompleteScene(String homeId, String sceneId, RequestSceneCompleteIncompleteScene request) {
        // Also deprecated; sends the caller's request with homeId and sceneId beside it.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeSceneCompleteIncompleteScene(homeId, sceneId, toJsonRequest(request)), String.class);
    }

    /**
     * 获取模板集合
     *
     * @param homeId 空间 ID
     */
    public Observable<ResponseSceneGetSceneTemplate> getHomeSceneGetSceneTemplates(String homeId) {
        // A plain read of the home's scene templates.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeSceneGetSceneTemplates(homeId), ResponseSceneGetSceneTemplate.class);
    }

    /**
     * 模板关联场景
     *
     * @param homeId     空间 ID
     * @param templateId 模板 ID
     * @param request    参数
     */
    public Observable<ResponseSceneAssociateScene2SceneTemplate> putHomeAssociateScene4SceneTemplate(String homeId, String templateId, RequestCreateAssociateScene4SceneTemplate request) {
        // templateId is passed beside homeId and the serialised request.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().putHomeAssociateScene4SceneTemplate(homeId, templateId, toJsonRequest(request)), ResponseSceneAssociateScene2SceneTemplate.class);
    }

    /**
     * Uses getHomeLinkApi rather than getHomeActionApi and takes no homeId, so anything the
     * endpoint needs must be in request.
     */
    public Observable<ResponseHomeLinkAddExtDevice> postHomeLinkAddExtDevice(RequestHomeLinkAddExtDevice request) {
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeLinkApi().postHomeLinkAddExtDevice(body), ResponseHomeLinkAddExtDevice.class);
    }

    /**
     * Same flow as postHomeLinkAddExtDevice, through the auth endpoint of getHomeLinkApi.
     */
    public Observable<ResponseHomeLinkAuth> postHomeLinkAuth(RequestHomeLinkAuth request) {
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeLinkApi().postHomeLinkAuth(body), ResponseHomeLinkAuth.class);
    }

    /**
     * Goes through getHomeActionApi, not getHomeLinkApi, keyed by homeId, and maps the result to
     * the HomeLink device response type.
     */
    public Observable<ResponseHomeLinkGetHomeLinkDevices> getHomeLinkDevices(String homeId) {
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getHomeLinkDevices(homeId), ResponseHomeLinkGetHomeLinkDevices.class);
    }

    /**
     * Serialises the bind request and sends it through getHomeLinkApi, with the body as the only
     * input.
     */
    public Observable<ResponseHomeLinkBindDevice> postHomeLinkBindDevice(RequestHomeLinkBindDevice requset) {
        String body = toJsonRequest(requset);
        return toRxObserver(HomeApiManager.getInstance().getHomeLinkApi().postHomeLinkBindDevice(body), ResponseHomeLinkBindDevice.class);
    }

    /**
     * 修改用户设备权限
     *
     * @param request
     * @return
     */
    public Observable<ResponseHomeLinkModifyUsersDeviceAuthority> postHomeLinkModifyUsersDeviceAuthority(RequestHomeLinkModifyUsersDeviceAuthority request) {
        // Sent through getHomeLinkApi with no homeId; the request carries every input.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeLinkApi().postHomeLinkModifyUsersDeviceAuthority(body), ResponseHomeLinkModifyUsersDeviceAuthority.class);
    }

    /***
     * 网关操作子设备
     *
     * @param request
     * @return
     */
    public Observable<ResponsePostHomeLinkOperateSubDevices> postHomeLinkOperateSubDevices(RequestPostHomeLinkOperateSubDevices request) {
        // Sent through getHomeLinkApi; the body is the only input.
        String body = toJsonRequest(request);
        return toRxObserver(HomeApiManager.getInstance().getHomeLinkApi().postHomeLinkOperateSubDevices(body), ResponsePostHomeLinkOperateSubDevices.class);
    }

    /***
     * 获取物模型
     *
     * @param productId
     * @return
     */
    public Observable<ResponseThingGetThingModel> getThingsModel(String productId) {
        // productId is passed unchanged to getHomeActionApi, and the result is mapped to
        // ResponseThingGetThingModel.
        return toRxObserver(HomeApiManager.getInstance().getHomeActionApi().getThingsModel(productId), ResponseThingGetThingModel.class);
    }
}
