/*
 * Copies a HomeRoom from the home API into an SHRoom field by field, including its device and zone
 * id lists. SHHomeConverter uses it for each room of a home.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.homeapi.HomeRoom;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

public class SHRoomConverter extends EntityConverter<HomeRoom, SHRoom> {

    @Override
    public SHRoom convert(HomeRoom homeRoom) {
        SHRoom room = new SHRoom();
        room.setId(homeRoom.id);
        room.setName(homeRoom.name);
        room.setBackgroundUrl(homeRoom.backgroundUrl);
        room.setBackgroundName(homeRoom.backgroundName);
        // The source flag isDefault maps to setDefault.
        room.setDefault(homeRoom.isDefault);
        room.setDeviceIds(homeRoom.deviceIds);
        room.setZoneIds(homeRoom.zoneIds);
        return room;
    }

    @Override
    public HomeRoom reconvert(SHRoom shRoom) {
        return null;
    }
}
