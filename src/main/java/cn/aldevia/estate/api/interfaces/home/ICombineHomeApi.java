/*
 * A single facade over home, room, member, invitation, message, space, scene, linked-device and
 * product model requests. Its methods carry no Retrofit annotations, so an implementing class has
 * to supply each Call. The space methods match ISHHomeApi in name and parameters. Every method
 * returns Call<String>, so a caller can wrap any of them with CallObservable and apply
 * RxSchedulers.
 */
package cn.aldevia.estate.api.interfaces.home;

import java.util.Map;

import retrofit2.Call;

/**
 * Every home, space, scene, HomeLink and product call, in one place (CombineHomeApiImpl forwards each to its API).
 */
public interface ICombineHomeApi {

	/**
	 * Takes only a body; no home id exists yet.
	 */
	Call<String> postHomeCreateHome(String body);

	Call<String> putHomeModify(String homeid, String body);

	Call<String> deleteHome(String homeid);

	Call<String> postHomeMemberInvite(String homeid, String body);

	/**
	 * User ids are ints here, while home ids are strings.
	 */
	Call<String> getHomeInviteeRecords(int userId);

	Call<String> getHomeInviterRecords(int userId);

	Call<String> postHomeAcceptInvite(String id, String body);

	Call<String> postHomeDenyInvite(String id, String body);

	/**
	 * The member is identified by an int id inside a string home id.
	 */
	Call<String> deleteHomeMember(String homeid, int memberId);

	Call<String> putHomeModifyMember(String homeId, int memberId, String body);

	/**
	 * Takes only a body, with no home id.
	 */
	Call<String> postHomeModifyMemberRemark(String body);

	/**
	 * options is passed through unchanged to the implementation.
	 */
	Call<String> getHomes(Map<String, Object> options);

	Call<String> postHomeAddDevice(String id, String body);

	Call<String> deleteHomeDevice(String id, int deviceId);

	Call<String> getHomeDevices(String id);

	Call<String> putHomeChangeDevicePermission(String id, String body);

	Call<String> postHomeSetProperty(String id, String body);

	Call<String> getHomeProperties(String id);

	Call<String> getHomeMembersDeviceAuthority(String id);

	Call<String> getHomeSingleMemberDeviceAuthority(String id, int memberId);

	/**
	 * Takes a body only, with no home id.
	 */
	Call<String> deleteHomeInviteRecords(String body);

	Call<String> postHomeCancelInvite(String homeid, String body);

	Call<String> postHomeMemberInviteWithDeviceAuthority(String id, String body);

	Call<String> putHomeModifySingleMemberDeviceAuthorities(String id, String body);

	Call<String> postHomeSetMembersDeviceAuthorities(String id, String body);

	Call<String> putHomeDeleteSelfDeviceAuthority(String id, String body);

	/**
	 * Both the home id and the gateway id are needed.
	 */
	Call<String> getHomeSubDevicesByGateway(String homeid, String gatewayid);

	Call<String> getHomeDetail(String id);

	Call<String> postHomeCancelAdminPermissionTransfer(String homeid, String body);

	Call<String> postHomeDenyAdminPermissionTransfer(String homeid, String body);

	/**
	 * Room calls take the home id first, then the room id when the room already exists.
	 */
	Call<String> postHomeRoomCreate(String homeid, String body);

	Call<String> putHomeRoomModify(String homeid, String roomid, String body);

	Call<String> deleteHomeRoomDelete(String homeid, String roomid);

	Call<String> getHomeRoomDetail(String homeid, String roomid);

	Call<String> postHomeRoomAddSingleDevice(String homeid, String roomid, String body);

	Call<String> postHomeRoomDeleteSingleDevice(String homeid, String roomid, String body);

	Call<String> postHomeRoomModifyDevices(String homeid, String roomid, String body);

	/**
	 * This is the only call with no parameters.
	 */
	Call<String> getRoomBackgrounds();

	Call<String> postHomeSendInboxMessage(String homeid, String body);

	Call<String> postHomeGetInboxMessages(String homeid, String body);

	Call<String> deleteHomeInboxMessage(String homeid, String messageId);

	Call<String> deleteHomeAllInboxMessages(String homeid);

	/**
	 * Event message calls take no home id, only a body or a message id.
	 */
	Call<String> postHomeGetEventMessages(String body);

	Call<String> postHomeGetEventMessageCount(String body);

	Call<String> putHomeSetEventMessageRead(String body);

	Call<String> deleteHomeEventMessage(String messageId);

	/**
	 * The space calls below match ISHHomeApi one to one.
	 */
	Call<String> postSpaceInviteHomeMember(String id, String body);

	Call<String> postSpaceAcceptHomeInvite(String id, String body);

	Call<String> deleteSpaceDeleteHomeMember(String homeid, int memberId);

	Call<String> postSpaceHomeAdminTransfer(String id, String body);

	Call<String> postSpaceTransferHomeManager(String id, String body);

	Call<String> postSpaceAcceptAdminPermissionTransfer(String id, String body);

	Call<String> postSpaceReturnHome(String id);

	/**
	 * Takes a phone number and a verification code instead of an id.
	 */
	Call<String> postSpaceOwnerJoinHome(String phone, String verifyCode);

	/**
	 * Every scene call starts with the home id.
	 */
	Call<String> postHomeSceneGetScenes(String homeid, String body);

	Call<String> postHomeSceneCreateScene(String homeid, String body);

	Call<String> putHomeSceneModifyScene(String homeid, String id, String body);

	Call<String> deleteHomeSceneDeleteScene(String homeid, String id);

	Call<String> postHomeSceneExecuteScene(String homeid, String body);

	Call<String> postHomeSceneGetSceneLogs(String homeid, String body);

	Call<String> postHomeSceneGetSceneLogsDetail(String homeid, String body);

	/**
	 * Takes only the home id and no body.
	 */
	Call<String> deleteHomeSceneClearSceneLogs(String homeid);

	Call<String> getHomeSceneIncompleteScenes(String homeid);

	Call<String> putHomeSceneCompleteIncompleteScene(String homeid, String id, String body);

	Call<String> getHomeSceneGetSceneTemplates(String homeid);

	Call<String> putHomeAssociateScene4SceneTemplate(String homeid, String id, String body);

	/**
	 * HomeLink calls take only a body, except getHomeLinkDevices, which takes the home id.
	 */
	Call<String> postHomeLinkAddExtDevice(String body);

	Call<String> postHomeLinkAuth(String body);

	Call<String> getHomeLinkDevices(String homeid);

	Call<String> postHomeLinkBindDevice(String body);

	Call<String> postHomeLinkModifyUsersDeviceAuthority(String body);

	Call<String> postHomeLinkOperateSubDevices(String body);

	/**
	 * This is the only call keyed by a product id.
	 */
	Call<String> getThingsModel(String productid);

}
