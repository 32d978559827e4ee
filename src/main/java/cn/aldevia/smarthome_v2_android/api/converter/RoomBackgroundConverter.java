/*
 * Builds the app's room background from the API model by copying id, image address and name.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.homeapi.HomeRoomBackground;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;

public class RoomBackgroundConverter extends EntityConverter<HomeRoomBackground, RoomBackground> {

    @Override
    public RoomBackground convert(HomeRoomBackground apiEntity) {
        RoomBackground entity = new RoomBackground();
        entity.setId(apiEntity.id);
        // backgroundUrl is stored under the shorter url name.
        entity.setUrl(apiEntity.backgroundUrl);
        entity.setName(apiEntity.name);
        return entity;
    }

    @Override
    public HomeRoomBackground reconvert(RoomBackground entityObject) {
        return null;
    }
}
