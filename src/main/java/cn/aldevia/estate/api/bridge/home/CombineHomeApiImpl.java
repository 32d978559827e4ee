/*
 * Combines five separate request interfaces into the single ICombineHomeApi by holding one
 * instance of each and forwarding every call to the matching one. Each method passes its arguments
 * unchanged to the same-named method of one delegate and returns that delegate's retrofit
 * Call<String> as is. Nothing here sends a request, parses a response or adds headers. Calls are
 * routed by section: the IHomeApi block goes to homeApi, the Space calls to ishHomeApi, scenes to
 * ishSceneApi, the HomeLink calls to ishHomeLinkApi and getThingsModel to ishProductApi. The only
 * state is the five references set once in the constructor.
 */
package cn.aldevia.estate.api.bridge.home;

import cn.aldevia.api.apis.IHomeApi;
import cn.aldevia.estate.api.interfaces.home.ICombineHomeApi;
import cn.aldevia.estate.api.interfaces.home.ISHHomeApi;
import cn.aldevia.estate.api.interfaces.home.ISHHomeLinkApi;
import cn.aldevia.estate.api.interfaces.home.ISHProductApi;
import cn.aldevia.estate.api.interfaces.home.ISHSceneApi;

import java.util.Map;

import retrofit2.Call;

/**
 * Implements ICombineHomeApi purely by delegation and adds no caching, retries or threading, so
 * the threading and error behaviour of each returned Call is whatever the delegate's Call
 * provides.
 */
public class CombineHomeApiImpl implements ICombineHomeApi {

    /**
     * Target of every method in the IHomeApi block. It is not null-checked, so a null here
     * surfaces as a NullPointerException only when one of those methods is first invoked, not at
     * construction.
     */
    private IHomeApi homeApi;
    /**
     * Receives only the Space calls; the other delegates are never consulted for them.
     */
    private ISHHomeApi ishHomeApi;
    /**
     * Used by one method only, getThingsModel, so a null passed for it breaks just that call.
     */
    private ISHProductApi ishProductApi;
    /**
     * Receives the six HomeLink calls.
     */
    private ISHHomeLinkApi ishHomeLinkApi;
    /**
     * Receives every scene call, each keyed by a homeid.
     */
    private ISHSceneApi ishSceneApi;

    /**
     * Stores the five delegates as given, with no copies or checks. Each parameter has a distinct
     * interface type, so swapping two arguments fails to compile rather than misrouting calls.
     */
    public CombineHomeApiImpl(IHomeApi homeApi, ISHHomeApi ishHomeApi, ISHProductApi ishProductApi, ISHHomeLinkApi ishHomeLinkApi, ISHSceneApi ishSceneApi) {
        this.homeApi = homeApi;
        this.ishHomeApi = ishHomeApi;
        this.ishProductApi = ishProductApi;
        this.ishHomeLinkApi = ishHomeLinkApi;
        // The fields are not final, but nothing in this class reassigns them, so the delegation
        // targets stay fixed after construction.
        this.ishSceneApi = ishSceneApi;
    }



//-----------------------------IHomeApi-----------------------------

   @Override
   public Call<String> postHomeCreateHome(String body) {
       // The returned Call has not been sent yet; the caller must execute() or enqueue() it. A
       // retrofit Call can run only once, so clone() it to repeat the request.
       return this.homeApi.postHomeCreateHome(body);
   }

   @Override
   public Call<String> putHomeModify(String homeid, String body) {
       // homeid and body reach the delegate unchanged. The body is already a String, so building
       // and encoding it is the caller's job.
       return this.homeApi.putHomeModify(homeid,body);
   }

   @Override
   public Call<String> deleteHome(String homeid) {
       return this.homeApi.deleteHome(homeid);
   }

   @Override
   public Call<String> postHomeMemberInvite(String homeid, String body) {
       return this.homeApi.postHomeMemberInvite(homeid,body);
   }

   @Override
   public Call<String> getHomeInviteeRecords(int userId) {
       // userId is an int here while home ids elsewhere are Strings; turning it into a request
       // value is left to the delegate.
       return this.homeApi.getHomeInviteeRecords(userId);
   }

   @Override
   public Call<String> getHomeInviterRecords(int userId) {
       return this.homeApi.getHomeInviterRecords(userId);
   }

   @Override
   public Call<String> postHomeAcceptInvite(String id, String body) {
       return this.homeApi.postHomeAcceptInvite(id,body);
   }

   @Override
   public Call<String> postHomeDenyInvite(String id, String body) {
       return this.homeApi.postHomeDenyInvite(id,body);
   }

   @Override
   public Call<String> deleteHomeMember(String homeid, int memberId) {
       return this.homeApi.deleteHomeMember(homeid,memberId);
   }

   @Override
   public Call<String> putHomeModifyMember(String homeId, int memberId, String body) {
       return this.homeApi.putHomeModifyMember(homeId,memberId,body);
   }

   @Override
   public Call<String> postHomeModifyMemberRemark(String body) {
       return this.homeApi.postHomeModifyMemberRemark(body);
   }

   @Override
   public Call<String> getHomes(Map<String, Object> options) {
       // The options map is passed on as the same reference, with no filtering of null keys or
       // values in this class.
       return this.homeApi.getHomes(options);
   }

   @Override
   public Call<String> postHomeAddDevice(String id, String body) {
       return this.homeApi.postHomeAddDevice(id,body);
   }

   @Override
   public Call<String> deleteHomeDevice(String id, int deviceId) {
       return this.homeApi.deleteHomeDevice(id,deviceId);
   }

   @Override
   public Call<String> getHomeDevices(String id) {
       return this.homeApi.getHomeDevices(id);
   }

   @Override
   public Call<String> putHomeChangeDevicePermission(String id, String body) {
       return this.homeApi.putHomeChangeDevicePermission(id,body);
   }

   @Override
   public Call<String> postHomeSetProperty(String id, String body) {
       return this.homeApi.postHomeSetProperty(id,body);
   }

   @Override
   public Call<String> getHomeProperties(String id) {
       return this.homeApi.getHomeProperties(id);
   }

   @Override
   public Call<String> getHomeMembersDeviceAuthority(String id) {
       return this.homeApi.getHomeMembersDeviceAuthority(id);
   }

   @Override
   public Call<String> getHomeSingleMemberDeviceAuthority(String id, int memberId) {
       return this.homeApi.getHomeSingleMemberDeviceAuthority(id,memberId);
   }

   @Override
   public Call<String> deleteHomeInviteRecords(String body) {
       return this.homeApi.deleteHomeInviteRecords(body);
   }

   @Override
   public Call<String> postHomeCancelInvite(String homeid, String body) {
       return this.homeApi.postHomeCancelInvite(homeid,body);
   }

   @Override
   public Call<String> postHomeMemberInviteWithDeviceAuthority(String id, String body) {
       return this.homeApi.postHomeMemberInviteWithDeviceAuthority(id,body);
   }

   @Override
   public Call<String> putHomeModifySingleMemberDeviceAuthorities(String id, String body) {
       return this.homeApi.putHomeModifySingleMemberDeviceAuthorities(id,body);
   }

   @Override
   public Call<String> postHomeSetMembersDeviceAuthorities(String id, String body) {
       return this.homeApi.postHomeSetMembersDeviceAuthorities(id,body);
   }

   @Override
   public Call<String> putHomeDeleteSelfDeviceAuthority(String id, String body) {
       return this.homeApi.putHomeDeleteSelfDeviceAuthority(id,body);
   }

   @Override
   public Call<String> getHomeSubDevicesByGateway(String homeid, String gatewayid) {
       // Both ids are Strings and are forwarded in the order received, so a caller that swaps
       // homeid and gatewayid still compiles but targets the wrong resources.
       return this.homeApi.getHomeSubDevicesByGateway(homeid,gatewayid);
   }

   @Override
   public Call<String> getHomeDetail(String id) {
       return this.homeApi.getHomeDetail(id);
   }

   @Override
   public Call<String> postHomeCancelAdminPermissionTransfer(String homeid, String body) {
       return this.homeApi.postHomeCancelAdminPermissionTransfer(homeid,body);
   }

   @Override
   public Call<String> postHomeDenyAdminPermissionTransfer(String homeid, String body) {
       return this.homeApi.postHomeDenyAdminPermissionTransfer(homeid,body);
   }

   @Override
   public Call<String> postHomeRoomCreate(String homeid, String body) {
       return this.homeApi.postHomeRoomCreate(homeid,body);
   }

   @Override
   public Call<String> putHomeRoomModify(String homeid, String roomid, String body) {
       // homeid, roomid and body share one type, so argument order is not checked by the compiler;
       // this method keeps the order it receives.
       return this.homeApi.putHomeRoomModify(homeid,roomid,body);
   }

   @Override
   public Call<String> deleteHomeRoomDelete(String homeid, String roomid) {
       return this.homeApi.deleteHomeRoomDelete(homeid,roomid);
   }

   @Override
   public Call<String> getHomeRoomDetail(String homeid, String roomid) {
       return this.homeApi.getHomeRoomDetail(homeid,roomid);
   }

   @Override
   public Call<String> postHomeRoomAddSingleDevice(String homeid, String roomid, String body) {
       return this.homeApi.postHomeRoomAddSingleDevice(homeid,roomid,body);
   }

   @Override
   public Call<String> postHomeRoomDeleteSingleDevice(String homeid, String roomid, String body) {
       return this.homeApi.postHomeRoomDeleteSingleDevice(homeid,roomid,body);
   }

   @Override
   public Call<String> postHomeRoomModifyDevices(String homeid, String roomid, String body) {
       return this.homeApi.postHomeRoomModifyDevices(homeid,roomid,body);
   }

   @Override
   public Call<String> getRoomBackgrounds() {
       // The only method here that takes no argument at all.
       return this.homeApi.getRoomBackgrounds();
   }

   @Override
   public Call<String> postHomeSendInboxMessage(String homeid, String body) {
       return this.homeApi.postHomeSendInboxMessage(homeid,body);
   }

   @Override
   public Call<String> postHomeGetInboxMessages(String homeid, String body) {
       return this.homeApi.postHomeGetInboxMessages(homeid,body);
   }

   @Override
   public Call<String> deleteHomeInboxMessage(String homeid, String messageId) {
       return this.homeApi.deleteHomeInboxMessage(homeid,messageId);
   }

   @Override
   public Call<String> deleteHomeAllInboxMessages(String homeid) {
       return this.homeApi.deleteHomeAllInboxMessages(homeid);
   }

   @Override
   public Call<String> postHomeGetEventMessages(String body) {
       return this.homeApi.postHomeGetEventMessages(body);
   }

   @Override
   public Call<String> postHomeGetEventMessageCount(String body) {
       return this.homeApi.postHomeGetEventMessageCount(body);
   }

   @Override
   public Call<String> putHomeSetEventMessageRead(String body) {
       return this.homeApi.putHomeSetEventMessageRead(body);
   }

   @Override
   public Call<String> deleteHomeEventMessage(String messageId) {
       // Last method routed to homeApi; every method below goes to one of the other four
       // delegates.
       return this.homeApi.deleteHomeEventMessage(messageId);
   }


//-----------------------------ISHHomeApi-----------------------------

   @Override
   public Call<String> postSpaceInviteHomeMember(String id, String body) {
       // Start of the ishHomeApi section, which runs through postSpaceOwnerJoinHome.
       return this.ishHomeApi.postSpaceInviteHomeMember(id,body);
   }

   @Override
   public Call<String> postSpaceAcceptHomeInvite(String id, String body) {
       return this.ishHomeApi.postSpaceAcceptHomeInvite(id,body);
   }

   @Override
   public Call<String> deleteSpaceDeleteHomeMember(String homeid, int memberId) {
       // memberId stays an int, matching deleteHomeMember in the IHomeApi block, but this call
       // goes to ishHomeApi rather than homeApi.
       return this.ishHomeApi.deleteSpaceDeleteHomeMember(homeid,memberId);
   }

   @Override
   public Call<String> postSpaceHomeAdminTransfer(String id, String body) {
       return this.ishHomeApi.postSpaceHomeAdminTransfer(id,body);
   }

   @Override
   public Call<String> postSpaceTransferHomeManager(String id, String body) {
       return this.ishHomeApi.postSpaceTransferHomeManager(id,body);
   }

   @Override
   public Call<String> postSpaceAcceptAdminPermissionTransfer(String id, String body) {
       return this.ishHomeApi.postSpaceAcceptAdminPermissionTransfer(id,body);
   }

   @Override
   public Call<String> postSpaceReturnHome(String id) {
       return this.ishHomeApi.postSpaceReturnHome(id);
   }

   @Override
   public Call<String> postSpaceOwnerJoinHome(String phone, String verifyCode) {
       // phone and verifyCode are forwarded exactly as given, with no format or empty check in
       // this class.
       return this.ishHomeApi.postSpaceOwnerJoinHome(phone,verifyCode);
   }


//-----------------------------ISHSceneApi-----------------------------

   @Override
   public Call<String> postHomeSceneGetScenes(String homeid, String body) {
       // Start of the ishSceneApi section. Every scene method takes homeid first; those with a
       // scene id pass it second, and any body comes last.
       return this.ishSceneApi.postHomeSceneGetScenes(homeid,body);
   }

   @Override
   public Call<String> postHomeSceneCreateScene(String homeid, String body) {
       return this.ishSceneApi.postHomeSceneCreateScene(homeid,body);
   }

   @Override
   public Call<String> putHomeSceneModifyScene(String homeid, String id, String body) {
       return this.ishSceneApi.putHomeSceneModifyScene(homeid,id,body);
   }

   @Override
   public Call<String> deleteHomeSceneDeleteScene(String homeid, String id) {
       return this.ishSceneApi.deleteHomeSceneDeleteScene(homeid,id);
   }

   @Override
   public Call<String> postHomeSceneExecuteScene(String homeid, String body) {
       return this.ishSceneApi.postHomeSceneExecuteScene(homeid,body);
   }

   @Override
   public Call<String> postHomeSceneGetSceneLogs(String homeid, String body) {
       return this.ishSceneApi.postHomeSceneGetSceneLogs(homeid,body);
   }

   @Override
   public Call<String> postHomeSceneGetSceneLogsDetail(String homeid, String body) {
       return this.ishSceneApi.postHomeSceneGetSceneLogsDetail(homeid,body);
   }

   @Override
   public Call<String> deleteHomeSceneClearSceneLogs(String homeid) {
       // Takes only homeid and no body.
       return this.ishSceneApi.deleteHomeSceneClearSceneLogs(homeid);
   }

   @Override
   public Call<String> getHomeSceneIncompleteScenes(String homeid) {
       return this.ishSceneApi.getHomeSceneIncompleteScenes(homeid);
   }

   @Override
   public Call<String> putHomeSceneCompleteIncompleteScene(String homeid, String id, String body) {
       return this.ishSceneApi.putHomeSceneCompleteIncompleteScene(homeid,id,body);
   }

   @Override
   public Call<String> getHomeSceneGetSceneTemplates(String homeid) {
       return this.ishSceneApi.getHomeSceneGetSceneTemplates(homeid);
   }

   /**
    * homeid, id and body are all Strings, so their order must match the delegate's parameters; it
    * is kept unchanged.
    */
   @Override
   public Call<String> putHomeAssociateScene4SceneTemplate(String homeid, String id, String body) {
       return this.ishSceneApi.putHomeAssociateScene4SceneTemplate(homeid,id,body);
   }


//-----------------------------ISHHomeLinkApi-----------------------------

   @Override
   public Call<String> postHomeLinkAddExtDevice(String body) {
       // Start of the ishHomeLinkApi section. Every call here except getHomeLinkDevices carries
       // its data only in the body String.
       return this.ishHomeLinkApi.postHomeLinkAddExtDevice(body);
   }

   @Override
   public Call<String> postHomeLinkAuth(String body) {
       return this.ishHomeLinkApi.postHomeLinkAuth(body);
   }

   @Override
   public Call<String> getHomeLinkDevices(String homeid) {
       // The only HomeLink call keyed by homeid alone, with no body.
       return this.ishHomeLinkApi.getHomeLinkDevices(homeid);
   }

   @Override
   public Call<String> postHomeLinkBindDevice(String body) {
       return this.ishHomeLinkApi.postHomeLinkBindDevice(body);
   }

   @Override
   public Call<String> postHomeLinkModifyUsersDeviceAuthority(String body) {
       return this.ishHomeLinkApi.postHomeLinkModifyUsersDeviceAuthority(body);
   }

   @Override
   public Call<String> postHomeLinkOperateSubDevices(String body) {
       // Last HomeLink call; like the others, it returns the delegate's Call without sending it.
       return this.ishHomeLinkApi.postHomeLinkOperateSubDevices(body);
   }


//-----------------------------ISHProductApi-----------------------------

   @Override
   public Call<String> getThingsModel(String productid) {
       // Final delegation, to ishProductApi. productid is a String forwarded without checks, and
       // as with every method here, the Call is returned unsent.
       return this.ishProductApi.getThingsModel(productid);
   }

}
