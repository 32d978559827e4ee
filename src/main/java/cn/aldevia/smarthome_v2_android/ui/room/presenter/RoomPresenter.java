/*
 * Drives the room editor screen: it creates or edits rooms together with their device assignments,
 * deletes rooms, moves a room's devices into the home's default room, loads room background images
 * and decides whether an edited room differs from its original. Each network call goes through
 * HomeApiRepository, and failures are forwarded as an error code and message. The RoomCacheHelper
 * taken in the constructor is kept in step: create and edit reload the whole home detail into it,
 * delete removes the room, transfer updates the default room, and fetched backgrounds are stored
 * so later calls can skip the request.
 */
package cn.aldevia.smarthome_v2_android.ui.room.presenter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.homeapi.HomeRoomBackground;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomCreate;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomModify;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.cache.room.RoomCacheHelper;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.smarthome_v2_android.api.converter.RoomBackgroundConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHRoomConverter;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.room.RoomContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class RoomPresenter extends BasePresenter<RoomContract.View> implements RoomContract.Presenter {

    /**
     * Taken from RoomCacheManager at construction, the same source RoomListPresenter writes to; it
     * is read here for cached backgrounds and for the default room.
     */
    private RoomCacheHelper mRoomCacheHelper;

    public RoomPresenter(RoomContract.ViewImpl view) {
        super(view);
        this.mRoomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();
    }

    @Override
    public void addEditRoom(String homeId, final SHRoom room) {
        // A room with a non-empty id already exists and is modified; a null or empty id sends it
        // down the create path.
        boolean modify = !TextUtils.isEmpty(room.getId());
        createOrModifyRoomWithDevices(modify, homeId, room).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewValid()) {
                    // s is the id emitted by createOrModifyRoomWithDevices, which for a new room
                    // is the id the server just assigned.
                    getView().addEditRoom(s);
                }
            }

            @Override
            public void onFail(Error e, Throwable error) {
                if (isViewValid()) {
                    getView().onFailed(e.code, e.msg);
                }
            }
        });
    }


    @Override
    public void setRoomBg(SHRoom room) {
        // Cached backgrounds are shown directly; only when the cache holds none does getRoomBg
        // fetch them.
        List<RoomBackground> roomBackgroundList = mRoomCacheHelper.getRoomBackgroundList();
        if (roomBackgroundList.isEmpty()) {
            getRoomBg();
        } else {
            getView().getRoomBg(roomBackgroundList);
        }
    }

    @Override
    public void getRoomBg() {
        HomeApiRepository.getInstance()
                .getRoomBackgrounds()
                .subscribe(new DefaultApiObserver<List<HomeRoomBackground>>() {
                    @Override
                    public void onSuccess(List<HomeRoomBackground> homeRoomBackgrounds) {
                        if (isViewValid()) {
                            // Conversion and caching happen only while the view is valid, so a
                            // result that arrives after the view detaches is not stored, and the
                            // next setRoomBg call fetches again.
                            List<RoomBackground> roomBackList = EntityConverter.getConverter(RoomBackgroundConverter.class).convertList(homeRoomBackgrounds);
                            mRoomCacheHelper.setRoomBackgroundList(roomBackList);
                            getView().getRoomBg(roomBackList);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable error) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }


    @Override
    public void transferDeviceToDefaultRoom(String homeId, final SHRoom room) {
        // Takes the first room flagged as default from the cached list; if there is no list or no
        // default room, the view is told of the failure and no request is sent.
        SHRoom defaultRoom = null;
        List<SHRoom> shRooms = mRoomCacheHelper.getCloneListData();
        if(shRooms!=null){
            for (SHRoom shRoom : shRooms) {
                if(shRoom.isDefault()){
                    defaultRoom = shRoom;
                    break;
                }
            }
        }
        if(defaultRoom == null){
            getView().onFailed(123,"没有默认房间");
            return;
        }
        final SHRoom finalDefaultRoom = defaultRoom;
        // Device ids are held as strings but the API takes integers, so Integer.valueOf throws
        // NumberFormatException on any non-numeric id before a request is made.
        List<Integer> deviceIdList = new ArrayList<>();
        for (String s : room.getDeviceIds()) {
            deviceIdList.add(Integer.valueOf(s));
        }
        // The devices are posted to the default room's id, with the same value 1 that the create
        // path uses.
        HomeApiRepository.getInstance()
                .postHomeRoomModifyDevices(homeId, defaultRoom.getId(), 1, deviceIdList)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Collection<String> deviceIds = finalDefaultRoom.getDeviceIds();
                        deviceIds.addAll(room.getDeviceIds());
                        finalDefaultRoom.getDeviceIds().addAll(deviceIds);
                        // update writes the default room, with the moved device ids added, back
                        // into the cache before the view is notified.
                        mRoomCacheHelper.update(finalDefaultRoom);
                        if (isViewValid()) {
                            getView().transferDeviceToDefaultRoom();
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable error) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    @Override
    public void removeRoom(String homeId, final String roomId) {
        HomeApiRepository.getInstance()
                .deleteHomeRoomDelete(homeId, roomId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The cache entry is dropped whether or not the view is attached.
                        mRoomCacheHelper.removeByKey(roomId);
                        if (isViewValid()) {
                            getView().removeRoom(roomId);
                        }
                    }

                    @Override
                    public void onFail(Error e, Throwable error) {
                        if (isViewValid()) {
                            getView().onFailed(e.code, e.msg);
                        }
                    }
                });
    }

    /**
     * Returns true when either the name or the device set differs; either change alone is enough.
     */
    @Override
    public boolean isRoomChanged(SHRoom newSHRoom, SHRoom SHRoom) {
        /*房间名字是否改变*/
        boolean isRoomNameChanged = false;
        // Two names that are both null or empty count as equal, so null against "" is no change,
        // while "Kitchen" against null is a change.
        if(!(TextUtils.isEmpty(newSHRoom.getName()) && TextUtils.isEmpty(SHRoom.getName()))){
            if(!Objects.equals(newSHRoom.getName(),SHRoom.getName())){
                isRoomNameChanged = true;
            }
        }

        /*房间内设备是否改变*/
        boolean isRoomDevicesChanged = false;
        // Devices are compared by size plus containsAll, so order does not matter: [1,2] against
        // [2,1] is unchanged, while [1,2] against [1,3] or [1] is changed.
        if(newSHRoom.getDeviceIds().size() == SHRoom.getDeviceIds().size() && newSHRoom.getDeviceIds().containsAll(SHRoom.getDeviceIds())){
            //房间内设备一致
        }else{
            isRoomDevicesChanged = true;
        }

        /*比较房间名字和设备*/
        return isRoomNameChanged || isRoomDevicesChanged;

    }

    /**
     * Builds, without subscribing, a chain that saves the room and then reloads the home into the
     * cache, and it emits the room's id. isId selects modify (true) or create (false). Each branch
     * first saves the name and background, copies the server-returned id into room, and posts
     * device ids only when there are any. The reload runs after that, so the cache sees the new
     * assignments. Nothing is sent until the caller subscribes, and a failing step ends the chain
     * with an error.
     */
    public Observable<String> createOrModifyRoomWithDevices(boolean isId, final String homeId, final SHRoom room) {
        Observable<String> addOrEditObs;
        if (isId) {
            addOrEditObs = HomeApiRepository
                    .getInstance()
                    .putHomeRoomModify(homeId, room.getId(), room.getName(), room.getBackgroundUrl())
                    .flatMap(new Function<ResponseHomeRoomModify, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(ResponseHomeRoomModify responseHomeRoomModify) throws Exception {
                            // The id is written into the caller's room object so the final map can
                            // return it after the reload.
                            room.setId(responseHomeRoomModify.id);
                            // With no devices, the step emits the id directly so that the chain
                            // still goes on to the reload.
                            if (room.getDeviceIds() == null || room.getDeviceIds().isEmpty()) {
                                return Observable.just(responseHomeRoomModify.id);
                            }
                            List<Integer> deviceIdList = new ArrayList<>();
                            for (String s : room.getDeviceIds()) {
                                deviceIdList.add(Integer.valueOf(s));
                            }
                            // The modify path posts the device list with 3, and the create path
                            // posts it with 1.
                            return HomeApiRepository.getInstance()
                                    .postHomeRoomModifyDevices(homeId, responseHomeRoomModify.id, 3, deviceIdList);

                        }
                    });
        } else {
            addOrEditObs = HomeApiRepository
                    .getInstance()
                    .postHomeRoomCreate(homeId, room.getName(), room.getBackgroundUrl())
                    .flatMap(new Function<ResponseHomeRoomCreate, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(ResponseHomeRoomCreate responseHomeRoomCreate) throws Exception {
                            room.setId(responseHomeRoomCreate.id);
                            // The create path needs getDeviceIds to be non-null; an empty
                            // collection skips the device request.
                            if (room.getDeviceIds().isEmpty()) {
                                return Observable.just(responseHomeRoomCreate.id);
                            }
                            List<Integer> deviceIdList = new ArrayList<>();
                            for (String s : room.getDeviceIds()) {
                                deviceIdList.add(Integer.valueOf(s));
                            }
                            return HomeApiRepository.getInstance()
                                    .postHomeRoomModifyDevices(homeId, responseHomeRoomCreate.id, 1, deviceIdList);
                        }
                    });
        }

        // Whatever the save step emitted is ignored here. The home detail is fetched fresh, so the
        // cache gets the server's full room list, including the new or edited room.
        return addOrEditObs
                .flatMap(new Function<String, ObservableSource<ResponseHomeDetail>>() {
                    @Override
                    public ObservableSource<ResponseHomeDetail> apply(String s) throws Exception {
                        return HomeApiRepository.getInstance()
                                .getHomeDetail(homeId);
                    }
                })
                .map(new Function<ResponseHomeDetail, String>() {
                    @Override
                    public String apply(ResponseHomeDetail responseHomeDetail) throws Exception {
                        List<SHRoom> shRooms = EntityConverter.getConverter(SHRoomConverter.class).convertList(responseHomeDetail.rooms);
                        RoomCacheManager.getInstance().getRoomCacheHelper().replace(shRooms);
                        // Returns the id set on room during the save step, not a value taken from
                        // the home detail.
                        return room.getId();
                    }
                });
    }

}
