/*
 * Declares the home-level operations: home info, member invitations and removal, admin switching,
 * member device permissions, rooms and their devices, devices in a home, home properties, event
 * messages and gateway sub-devices. Every method returns void and hands its result only to the
 * XGCallBack. Calls with no data to return use XGCallBack<String>. The others answer with XGHome,
 * XGRoom, the response classes, HomeApi nested types or a raw Map. addDeviceToRoom and
 * removeRoomDevice share RoomDeviceParam.
 */
package cn.aldevia.home.sdk.module.home;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.module.home.model.XGHome;
import cn.aldevia.home.sdk.module.home.model.XGRoom;
import cn.aldevia.home.sdk.module.home.model.XGRoomBackground;
import cn.aldevia.home.sdk.module.home.model.param.AcceptHomeInvitationsParam;
import cn.aldevia.home.sdk.module.home.model.param.AddDeviceToHomeParam;
import cn.aldevia.home.sdk.module.home.model.param.AdminSwitchParam;
import cn.aldevia.home.sdk.module.home.model.param.CreateRoomParam;
import cn.aldevia.home.sdk.module.home.model.param.DeleteDeviceAuthorityParam;
import cn.aldevia.home.sdk.module.home.model.param.DeleteHomeEventMessageParam;
import cn.aldevia.home.sdk.module.home.model.param.DenyHomeInvitationsParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeDeviceListParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeEventMessageCountParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeEventMessageListParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.HomePropertyParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeSubDeviceParams;
import cn.aldevia.home.sdk.module.home.model.param.InviteHomeMembersParam;
import cn.aldevia.home.sdk.module.home.model.param.MemberDevicePermissionsParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveHomeDeviceParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveHomeMembersParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveRoomParam;
import cn.aldevia.home.sdk.module.home.model.param.RoomDeviceParam;
import cn.aldevia.home.sdk.module.home.model.param.RoomInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.SetHomeEventMessageReadParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomeInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomePropertyParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomeUserRemarkParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateMemberDevicePermissionsParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateRoomDevicesParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateRoomParam;
import cn.aldevia.home.sdk.module.home.model.response.HomeDeviceListResponse;
import cn.aldevia.home.sdk.module.home.model.response.HomeSubDeviceResponse;
import cn.aldevia.home.sdk.module.home.model.response.InviteResponse;
import cn.aldevia.home.sdk.module.home.model.response.MemberDevicePermissionResponse;
import cn.aldevia.home.sdk.module.home.model.response.RoomResponse;
import cn.aldevia.home.sdk.restful.api.HomeApi;
import java.util.List;
import java.util.Map;

/**
 * 家庭相关操作
 */
public interface HomeRepository {

    /**
     * Takes only a home id and answers with XGHome, a type that declares no members.
     */
    void getHomeInfo(HomeInfoParam param, XGCallBack<XGHome> callBack);

    void updateHomeInfo(UpdateHomeInfoParam updateHomeInfoParam, XGCallBack<String> callBack);

    /**
     * The only member call with a typed result; InviteResponse carries an invite id, and the
     * accept and deny params also have an invite_id field.
     */
    void inviteHomeMembers(InviteHomeMembersParam param, XGCallBack<InviteResponse> callBack);

    void removeHomeMembers(RemoveHomeMembersParam param, XGCallBack<String> callBack);

    void acceptHomeInvitations(AcceptHomeInvitationsParam param, XGCallBack<String> callBack);

    /**
     * Its param differs from the accept param only by an extra reason field.
     */
    void denyHomeInvitations(DenyHomeInvitationsParam param, XGCallBack<String> callBack);

    void adminSwitch(AdminSwitchParam param, XGCallBack<String> callBack);

    void getMemberDevicePermissions(MemberDevicePermissionsParam param, XGCallBack<List<MemberDevicePermissionResponse>> callBack);

    /**
     * Each DeviceAuthority entry pairs a device id with an authority string.
     */
    void updateMemberDevicePermissions(UpdateMemberDevicePermissionsParam param, XGCallBack<String> callBack);

    /**
     * createRoom and updateRoom both answer with RoomResponse, while removeRoom answers with a
     * String.
     */
    void createRoom(CreateRoomParam param, XGCallBack<RoomResponse> callBack);

    /**
     * The only method here that takes no param object.
     */
    void getRoomBackgroundImageList(XGCallBack<List<XGRoomBackground>> callBack);

    void updateRoom(UpdateRoomParam param, XGCallBack<RoomResponse> callBack);

    void removeRoom(RemoveRoomParam param, XGCallBack<String> callBack);

    void addDeviceToHome(AddDeviceToHomeParam param, XGCallBack<String> callBack);

    void removeHomeDevice(RemoveHomeDeviceParam param, XGCallBack<String> callBack);

    void getHomeDeviceList(HomeDeviceListParam param, XGCallBack<HomeDeviceListResponse> callBack);

    /**
     * Shares RoomDeviceParam with removeRoomDevice, so both address one device by home, room and
     * device id.
     */
    void addDeviceToRoom(RoomDeviceParam param, XGCallBack<String> callBack);

    void removeRoomDevice(RoomDeviceParam param, XGCallBack<String> callBack);

    /**
     * Handles several devices at once; the XGRestfulEnum.RoomDeviceOperation in the param selects
     * the action.
     */
    void updateRoomDevices(UpdateRoomDevicesParam param, XGCallBack<String> callBack);

    void getRoomInfo(RoomInfoParam param, XGCallBack<XGRoom> callBack);

    /**
     * Properties come back as an untyped Map<String, Object>, the same shape that
     * updateHomeProperty sends.
     */
    void getHomeProperty(HomePropertyParam param, XGCallBack<Map<String, Object>> callBack);

    void updateHomeProperty(UpdateHomePropertyParam param, XGCallBack<String> callBack);

    void updateHomeUserRemark(UpdateHomeUserRemarkParam param, XGCallBack<String> callBack);

    void getHomeEventMessageList(HomeEventMessageListParam param, XGCallBack<HomeApi.HomeEventMessageListResponse> callBack);

    void getHomeEventMessageCount(HomeEventMessageCountParam param, XGCallBack<HomeApi.HomeEventMessageCountResponse> callBack);

    /**
     * The param holds an is_read_all flag and a message_ids list.
     */
    void setHomeEventMessageRead(SetHomeEventMessageReadParam param, XGCallBack<String> callBack);

    void deleteHomeEventMessage(DeleteHomeEventMessageParam param, XGCallBack<String> callBack);

    void deleteDeviceAuthority(DeleteDeviceAuthorityParam param, XGCallBack<String> callBack);

    /**
     * Looks up by home id and gateway id; HomeSubDeviceResponse declares no members.
     */
    void getHomeSubDeviceByGateway(HomeSubDeviceParams params, XGCallBack<List<HomeSubDeviceResponse>> callBack);
}
