/*
 * Creates or edits a room on the server, then refreshes the local room cache and reports the room
 * id to the caller's observer. Each public method builds one RxJava chain in a fixed order. First
 * comes the room request. Next is an optional device-assignment request, which needs the id from
 * the first response. Last, the whole home detail is fetched, and its rooms are converted and
 * written into RoomCacheManager. The SHRoom passed in is shared state: its id is overwritten with
 * the server's id at step one, and that id is what the caller finally receives. Failures reach the
 * caller only through the inner observer's onFail, which forwards them unchanged.
 */
package cn.aldevia.smarthome_v2_android.api.model;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomCreate;
import cn.aldevia.api.model.homeapi.response.ResponseHomeRoomModify;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.smarthome_v2_android.api.converter.SHRoomConverter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeApiModel {

    private HomeApiModel() {
    }
    
    /**
     * The JVM initialises Holder, and so creates the single instance, once, on the first
     * getInstance call.
     */
    private static class Holder {
        private static final HomeApiModel sInstance = new HomeApiModel();
    }
    
    public static HomeApiModel getInstance() {
        return Holder.sInstance;
    }

    public void createRoomWithDevices(final String homeId, final SHRoom room, final DefaultApiObserver<String> observer) {

        HomeApiRepository.getInstance()
                .postHomeRoomCreate(homeId, room.getName(), room.getBackgroundUrl())
                .flatMap(new Function<ResponseHomeRoomCreate, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseHomeRoomCreate response) throws Exception {
                        // The id must be stored here because onSuccess reports room.getId(), not
                        // the value flowing down the stream.
                        room.setId(response.id);
                        // With no devices the assignment call is skipped and the new id is passed
                        // straight to the detail fetch.
                        if (room.getDeviceIds().isEmpty()) {
                            return Observable.just(response.id);
                        } else {
                            List<Integer> deviceIdList = new ArrayList<>();
                            // Device ids are held as strings but sent as integers. A non-numeric
                            // id throws NumberFormatException inside flatMap, which ends the chain
                            // with an error before the cache is touched.
                            for (String id: room.getDeviceIds()) {
                                deviceIdList.add(Integer.valueOf(id));
                            }
                            // Passes 1 as the third argument, where modifyRoomWithDevices passes
                            // 3. What this call emits is ignored by the next step.
                            return HomeApiRepository.getInstance()
                                    .postHomeRoomModifyDevices(homeId, response.id, 1, deviceIdList);
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<ResponseHomeDetail>>() {
                    @Override
                    public ObservableSource<ResponseHomeDetail> apply(String s) throws Exception {
                        // The emitted value is ignored. The full home detail is fetched so that
                        // the cache is rebuilt from the server's state after the change, not just
                        // from this one room.
                        return HomeApiRepository.getInstance().getHomeDetail(homeId);
                    }
                })
                .map(new Function<ResponseHomeDetail, String>() {
                    @Override
                    public String apply(ResponseHomeDetail response) throws Exception {
                        List<SHRoom> rooms = EntityConverter.getConverter(SHRoomConverter.class).convertList(response.rooms);
                        // update room cache
                        RoomCacheManager.getInstance().getRoomCacheHelper().replace(rooms);
                        return room.getId();
                    }
                })
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Reports room.getId(), which step one set from the create response.
                        observer.onSuccess(room.getId());
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        observer.onFail(error, throwable);
                    }
                });
    }

    public void modifyRoomWithDevices(final String homeId, final SHRoom room, final DefaultApiObserver<String> observer) {

        HomeApiRepository.getInstance()
                .putHomeRoomModify(homeId, room.getId(), room.getName(), room.getBackgroundUrl())
                .flatMap(new Function<ResponseHomeRoomModify, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseHomeRoomModify response) throws Exception {
                        // Even for an edit, the room's id is replaced by the one in the modify
                        // response.
                        room.setId(response.id);
                        // A null device list is treated like an empty one, so only the name and
                        // background are sent.
                        if (room.getDeviceIds() == null || room.getDeviceIds().isEmpty()) {
                            return Observable.just(response.id);
                        } else {
                            List<Integer> deviceIdList = new ArrayList<>();
                            for (String id: room.getDeviceIds()) {
                                deviceIdList.add(Integer.valueOf(id));
                            }
                            return HomeApiRepository.getInstance()
                                    .postHomeRoomModifyDevices(homeId, response.id, 3, deviceIdList);
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<ResponseHomeDetail>>() {
                    @Override
                    public ObservableSource<ResponseHomeDetail> apply(String s) throws Exception {
                        return HomeApiRepository.getInstance().getHomeDetail(homeId);
                    }
                })
                .map(new Function<ResponseHomeDetail, String>() {
                    @Override
                    public String apply(ResponseHomeDetail response) throws Exception {
                        List<SHRoom> rooms = EntityConverter.getConverter(SHRoomConverter.class).convertList(response.rooms);
                        // update room cache
                        RoomCacheManager.getInstance().getRoomCacheHelper().replace(rooms);
                        return room.getId();
                    }
                })
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        observer.onSuccess(room.getId());
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        observer.onFail(error, throwable);
                    }
                });
    }
}
