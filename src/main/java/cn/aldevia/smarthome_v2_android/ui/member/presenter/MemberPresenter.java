/*
 * Presenter for the home-member screens: each method sends one request through HomeApiRepository,
 * or two zipped ones for target-home devices, and subscribes with a DefaultApiObserver. On success
 * it may update the home, device or room caches and then calls the view method of the same name.
 * On failure it passes the error code and message to the view. View calls are always guarded by
 * isViewValid. Some cache writes happen before that guard and so run even after the view is gone;
 * others sit inside it and are skipped then.
 */
package cn.aldevia.smarthome_v2_android.ui.member.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import cn.aldevia.api.model.homeapi.HomeRoom;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomeDevices;
import cn.aldevia.api.model.homeapi.response.ResponseHomeSingleMemberDeviceAuthority;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.estate.api.models.homeapi.response.ResponseSpaceTransferHomeManager;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceAuthorityConverter;
import cn.aldevia.smarthome_v2_android.api.converter.DeviceConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHHomeConverter;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.event.ChangeHouseEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.member.contract.MemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.zxing.qrcode.produce.QRCodeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter {

    /**
     * The view goes to BasePresenter, whose isViewValid and getView are what every callback below
     * relies on.
     */
    public MemberPresenter(MemberContract.ViewImpl view) {
        super(view);
    }

    @Override
    public void getHomeDetail(String homeId) {
        // Converts the response to an SHHome and stores it under the tag "TAG_HOME_MEMBER_CHANGED"
        // before handing it to the view; both steps are skipped if the view is no longer valid.
        HomeApiRepository.getInstance().getHomeDetail(homeId)
                .subscribe(new DefaultApiObserver<ResponseHomeDetail>() {
                    @Override
                    public void onSuccess(ResponseHomeDetail responseHomeDetail) {
                        if (isViewValid()) {
                            SHHome shHome = EntityConverter.getConverter(SHHomeConverter.class).convert(responseHomeDetail);
                            HomeCacheManager.getInstance().getHomeCacheHelper().putOtherHomeWithTag(shHome, "TAG_HOME_MEMBER_CHANGED");
                            getView().getHomeDetail(shHome);
                        }
                    }

                    // Unlike the other methods, which report through onFailed, this failure goes
                    // to the dedicated getHomeDetailFailed callback.
                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().getHomeDetailFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void modifyHomeName(final String homeId, final String homeName) {
        // Only the server call carries the rename; locally the cached home is patched in place
        // rather than fetched again.
        HomeApiRepository.getInstance().putHomeModify(homeId, homeName)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (isViewValid()) {
                            // homeId doubles as the cache key; a home that is not cached is simply
                            // not patched, but the view is still told the new name.
                            SHHome shHome = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(homeId);
                            if (shHome != null) {
                                shHome.setName(homeName);
                                // Re-putting with "TAG_HOME_NAME_CHANGED" lets cache listeners
                                // tell a rename apart from the member-change tag used in
                                // getHomeDetail.
                                HomeCacheManager.getInstance().getHomeCacheHelper().putOtherHomeWithTag(shHome, "TAG_HOME_NAME_CHANGED");
                            }
                            getView().modifyHomeName(homeName);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void getHomeMember(String homeId, final String userId) {
        // Uses the same home-detail request as getHomeDetail, but caches the result without a tag
        // and hands only the member list to the view.
        HomeApiRepository.getInstance().getHomeDetail(homeId)
                .subscribe(new DefaultApiObserver<ResponseHomeDetail>() {
                    @Override
                    public void onSuccess(ResponseHomeDetail responseHomeDetail) {
                        // Conversion and caching come before the isViewValid check, so the cache
                        // is refreshed even when the screen has already closed.
                        SHHome shHome = EntityConverter.getConverter(SHHomeConverter.class).convert(responseHomeDetail);
                        HomeCacheManager.getInstance().getHomeCacheHelper().putOtherHome(shHome);
                        if (isViewValid()) {
                            getView().getHomeMember(shHome.getUserList());
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void managerChange(String homeId, final String userId) {
        // The two null arguments are passed straight through; the target member is identified only
        // by userId.
        HomeApiRepository.getInstance().postSpaceHomeAdminTransfer(homeId, null, null, userId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (isViewValid()) {
                            // After the server accepts the transfer, roles are rewritten locally
                            // instead of refetching: the current user becomes role 3 and the
                            // chosen member role 2. Either step is skipped if that user is not in
                            // the cached current home.
                            HomeUser currentUser = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser();
                            if (currentUser != null) {
                                currentUser.setRole(3);
                                HomeCacheManager.getInstance().getHomeCacheHelper().updateCurrentHomeMember(currentUser);
                            }
                            HomeUser selectUser = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeMember(userId);
                            if (selectUser != null) {
                                selectUser.setRole(2);
                                HomeCacheManager.getInstance().getHomeCacheHelper().updateCurrentHomeMember(selectUser);
                            }
                            // The current home is written back through putOtherHome after both
                            // role updates, so the stored copy carries the two new roles.
                            SHHome currentHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
                            if (currentHome != null) {
                                HomeCacheManager.getInstance().getHomeCacheHelper().putOtherHome(currentHome);
                            }
                            getView().managerChange(data);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void generateQrCode(final Context context, final String homeId, String userId, String userAccount, final String houseOwner, final String houseName) {
        // Requests a transfer record for the account, with the fixed value 2 as the last argument,
        // then encodes the returned invite id into a QR code that another device can scan.
        HomeApiRepository.getInstance().postSpaceTransferHomeManager(homeId,userAccount,userId,2)
                .subscribe(new DefaultApiObserver<ResponseSpaceTransferHomeManager>() {
                    @Override
                    public void onSuccess(ResponseSpaceTransferHomeManager data) {
                        String param;
                        // Example payload keys: transferId from data.data.inviteId, homeId,
                        // qrCodeTag fixed to "houseTransfer", houseOwner and houseName. They are
                        // serialised to one JSON string by JSONHelper.map2Json.
                        Map<String, String> datas = new HashMap<>();
                        datas.put("transferId", data.data.inviteId);
                        datas.put("homeId", homeId);
                        datas.put("qrCodeTag", "houseTransfer");
                        datas.put("houseOwner", houseOwner);
                        datas.put("houseName", houseName);
                        param = JSONHelper.map2Json(datas);
                        // The bitmap is built whether or not the view is still valid; only its
                        // delivery is guarded.
                        Bitmap qrCode = QRCodeUtils.createQRCode(param);
                        if (isViewValid()) {
                            getView().generateQrCode(qrCode);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void setRemark(String homeId, String userId, String remark) {
        // Pure pass-through: the remark is not written to any cache, so cached member data keeps
        // the old remark until it is next reloaded.
        HomeApiRepository.getInstance().postHomeModifyMemberRemark(homeId, userId, remark)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (isViewValid()) {
                            getView().setRemark(data);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void removeMember(String homeId, final String userId) {
        HomeApiRepository.getInstance().deleteSpaceDeleteHomeMember(homeId, userId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // userId must not be null, because equals is called on it. The comparison
                        // decides whether the caller removed themselves or another member.
                        String currentUseId = UserInfoHelper.getInstance().getCurrentUserId();
                        if (userId.equals(currentUseId)) {
                            //当前用户删除自己,清空当前家庭
                            HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeId(null);
                            // The home-switch event is posted only in multi-home mode. Otherwise
                            // only the current home id is cleared.
                            boolean isMultiHome = SmartHomeCommonUtil.isHomeModeMultiHome();
                            if (isMultiHome) {
                                EventBus.getDefault().post(new ChangeHouseEvent(false));
                            }
                        }else{
                            // For another member, the member is dropped from the cached current
                            // home and notifyItemChanged(homeId) signals that this home's entry
                            // changed. This branch and the one above run before the view check.
                            HomeCacheManager.getInstance().getHomeCacheHelper().removeCurrentHomeMember(userId);
                            HomeCacheManager.getInstance().getHomeCacheHelper().notifyItemChanged(homeId);
                        }
                        if (isViewValid()) {
                            getView().removeMember(data);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void getSharedDevices(String homeId, String userId) {
        // Builds the list of devices shared with one member, from the authority groups returned by
        // the server.
        HomeApiRepository.getInstance().getHomeSingleMemberDeviceAuthority(homeId, userId)
                .subscribe(new DefaultApiObserver<List<ResponseHomeSingleMemberDeviceAuthority>>() {
                    @Override
                    public void onSuccess(List<ResponseHomeSingleMemberDeviceAuthority> data) {
                        List<SHBaseDevice> datas = new ArrayList<>();
                        DeviceCacheHelper deviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
                        // Flattens every group's deviceList in response order. Entries whose
                        // authority is "HID" are skipped. Example: groups [d1(HID), d2] and [d3],
                        // with d3 missing from the device cache, yield [d2].
                        for (ResponseHomeSingleMemberDeviceAuthority deviceAuthority : data) {
                            for (DeviceAuthority authority : deviceAuthority.deviceList) {
                                if ("HID".equals(authority.authority)) {
                                    continue;
                                }
                                // The numeric id is turned into a string to match the cache key;
                                // devices not present in the local device cache are silently left
                                // out.
                                SHBaseDevice shBaseDevice = deviceCacheHelper.getCloneDataByKey(String.valueOf(authority.id));
                                if (shBaseDevice != null) {
                                    datas.add(shBaseDevice);
                                }
                            }
                        }
                        if (isViewValid()) {
                            getView().getSharedDevices(datas);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void modifyDeviceAuthorities(String homeId, String userId, boolean openAllDevice, List<SHDeviceAuthority> deviceAuthorities) {
        // The UI-side SHDeviceAuthority list is converted to the API model before sending,
        // together with the openAllDevice flag. No cache is touched on success.
        HomeApiRepository.getInstance().putHomeModifySingleMemberDeviceAuthorities(homeId, userId, openAllDevice,
                EntityConverter.getConverter(DeviceAuthorityConverter.class).convertList(deviceAuthorities))
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (isViewValid()) {
                            getView().modifyDeviceAuthorities(data);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void modifyDeviceSelf(String homeId, final List<String> deviceIds) {
        // Drops the caller's own authority over the given devices on the server.
        HomeApiRepository.getInstance().putHomeDeleteSelfDeviceAuthority(homeId, deviceIds)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Each id is removed both from the device cache and from every room's
                        // device list, so rooms do not keep ids of devices that are no longer
                        // cached. This runs even if the view has gone.
                        for (String deviceId : deviceIds) {
                            DeviceCacheManager.getInstance().getDeviceCacheHelper().removeByKey(deviceId);
                            RoomCacheManager.getInstance().getRoomCacheHelper().removeRoomDeviceId(deviceId);
                        }
                        if (isViewValid()) {
                            getView().modifyDeviceSelf(data);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void getTargetHomeDevices(String targetHomeId) {
        Observable<ResponseHomeGetHomeDevices> homeDevicesObservable = HomeApiRepository.getInstance().getHomeDevices(targetHomeId);
        Observable<ResponseHomeDetail> homeDetailObservable = HomeApiRepository.getInstance().getHomeDetail(targetHomeId);
        // zip pairs the first result of each request and runs the combiner only when both have
        // arrived. An error from either request ends the stream in onFail, so the view never gets
        // a partial list.
        Observable.zip(
                homeDevicesObservable,
                homeDetailObservable,
                new BiFunction<ResponseHomeGetHomeDevices, ResponseHomeDetail, List<SHBaseDevice>>() {
                    @Override
                    public List<SHBaseDevice> apply(ResponseHomeGetHomeDevices responseHomeGetHomeDevices, ResponseHomeDetail responseHomeDetail) throws Exception {
                        // All devices of the target home are converted first. Each is then
                        // attached to the first room that lists its id and moved into result.
                        List<SHBaseDevice> shBaseDevices = EntityConverter.getConverter(DeviceConverter.class).convertList(responseHomeGetHomeDevices.list);
                        List<SHBaseDevice> result = new ArrayList<>(shBaseDevices.size());
                        // With a null room list the result stays empty, even if the home has
                        // devices.
                        if (responseHomeDetail.rooms != null){
                            for (HomeRoom item : responseHomeDetail.rooms){
                                // Rooms without device ids cannot claim anything, so no SHRoom is
                                // created for them.
                                if (item.deviceIds == null || item.deviceIds.isEmpty()){
                                    continue;
                                }
                                // A fresh SHRoom holding only the room id and name is created per
                                // room and shared by all devices matched to that room.
                                SHRoom shRoom = new SHRoom();
                                shRoom.setId(item.id);
                                shRoom.setName(item.name);
                                for (Iterator<SHBaseDevice> it = shBaseDevices.iterator(); it.hasNext();){
                                    SHBaseDevice shBaseDevice = it.next();
                                    if(item.deviceIds.contains(shBaseDevice.getDeviceId())){
                                        shBaseDevice.setExtra(shRoom);
                                        result.add(shBaseDevice);
                                        // Removing a matched device means a later room that also
                                        // lists it cannot claim it, and later scans get shorter.
                                        // Example: rooms A [d1] and B [d1, d2] with devices d1,
                                        // d2, d3 give d1→A and d2→B. d3 is dropped because no room
                                        // lists it.
                                        it.remove();
                                    }
                                }
                            }
                        }
                        // The result is ordered by room and, within a room, by the order the
                        // devices came from the server.
                        return result;
                    }
                })
                .compose(RxSchedulers.<List<SHBaseDevice>>applySchedulers())
                .subscribe(new DefaultApiObserver<List<SHBaseDevice>>() {
                    @Override
                    public void onSuccess(List<SHBaseDevice> shBaseDevices) {
                        if (isViewValid()) {
                            getView().getTargetHomeDevices(shBaseDevices);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable exception) {
                        if (isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }
}
