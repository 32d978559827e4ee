/*
 * Loads the room list for a home: it fetches the home detail, converts its rooms into SHRoom
 * entities, stores them in the shared room cache and hands them to the attached view. On failure
 * the cache is marked as having failed to refresh, and the view gets the error code and message.
 * The cache is written before the view check, so it holds the latest result even after the view
 * has detached.
 */
package cn.aldevia.smarthome_v2_android.ui.room.presenter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.smarthome_v2_android.api.converter.SHRoomConverter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.room.RoomListContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class RoomListPresenter extends BasePresenter<RoomListContract.View> implements RoomListContract.Presenter {

    private static final String TAG = "RoomListPresenter";

    public RoomListPresenter(){

    }

    @Override
    public void getRoomList(String homeId) {
        // The map step turns each emitted home detail into the converted list of its rooms, so the
        // observer below only ever sees SHRoom lists.
        Observable<List<SHRoom>> roomList =
                HomeApiRepository.getInstance()
                        .getHomeDetail(homeId)
                        .map(new Function<ResponseHomeDetail, List<SHRoom>>() {
                            @Override
                            public List<SHRoom> apply(ResponseHomeDetail responseHomeDetail) throws Exception {
                                return EntityConverter.getConverter(SHRoomConverter.class).convertList(responseHomeDetail.rooms);
                            }
                        });
        roomList.subscribe(new DefaultApiObserver<List<SHRoom>>() {
            @Override
            public void onSuccess(List<SHRoom> rooms) {
                RoomCacheManager.getInstance().getRoomCacheHelper().replace(rooms);
                if(isViewValid()){
                    getView().getRoomList(rooms);
                }
            }

            @Override
            public void onFail(Error e, Throwable error) {
                RoomCacheManager.getInstance().getRoomCacheHelper().markRefreshDataFailed();
                if(isViewValid()){
                    // Only the Error's code and message reach the view; the Throwable is not
                    // passed on.
                    getView().onFailed(e.code,e.msg);
                }
            }
        });
    }

}
