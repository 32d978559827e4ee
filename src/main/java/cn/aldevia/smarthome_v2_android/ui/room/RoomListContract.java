package cn.aldevia.smarthome_v2_android.ui.room;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

import java.util.List;

/** Contract between the rooms tab and its presenter: load the rooms of a home. */
public interface RoomListContract {

    interface Presenter extends BaseContract.BasePresenter {
        void getRoomList(String homeId);
    }

    interface View extends BaseContract.BaseView {
        void getRoomList(List<SHRoom> rooms);

        void onFailed(int code, String msg);
    }
}
