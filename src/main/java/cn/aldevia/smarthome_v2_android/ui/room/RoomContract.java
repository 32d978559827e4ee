/*
 * Declares the presenter and view sides of the room screens. The presenter saves, removes and
 * restyles rooms and moves devices, then reports back through the view callbacks; onFailed carries
 * an error domain and message. ViewImpl gives empty bodies for every view callback, so a subclass
 * overrides only the ones it needs, and passes the wrapped base view up to its base class.
 */
package cn.aldevia.smarthome_v2_android.ui.room;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

import java.util.List;

/**
 * 房间Contract
 */

public interface RoomContract {

    interface Presenter {

        void addEditRoom(String id, SHRoom room);

        boolean isRoomChanged(SHRoom originRoom, SHRoom newRoom);

        void getRoomBg();

        void setRoomBg(SHRoom room);

        void transferDeviceToDefaultRoom(String homeId, SHRoom room);

        void removeRoom(String homeId, String roomId);
    }

    interface View extends BaseContract.BaseView {

        void addEditRoom(String homeId);

        void getRoomBg(List<RoomBackground> backgroundList);

        void removeRoom(String homeId);

        void transferDeviceToDefaultRoom();

        void onFailed(int domain, String error);
    }

    class ViewImpl extends BaseContract.BaseViewImpl implements RoomContract.View {

        public ViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void addEditRoom(String homeId) {

        }

        @Override
        public void getRoomBg(List<RoomBackground> backgroundList) {

        }

        @Override
        public void removeRoom(String roomId) {

        }

        @Override
        public void transferDeviceToDefaultRoom() {

        }

        @Override
        public void onFailed(int domain, String error) {

        }
    }
}
