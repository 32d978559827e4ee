/*
 * Maps a home-API Home into the app's SHHome entity. Scalar fields are copied directly. The nested
 * room and user lists are handed to the SHRoomConverter and HomeUserConverter obtained from
 * EntityConverter.getConverter.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.homeapi.Home;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;

import java.util.Collections;

public class SHHomeConverter extends EntityConverter<Home, SHHome> {

    @Override
    public SHHome convert(Home home) {
        SHHome shHome = new SHHome();
        shHome.setId(home.id);
        shHome.setName(home.name);
        shHome.setCreateTime(home.createTime);
        shHome.setUpdateTime(home.updateTime);
        shHome.setCreator(home.creator);
        shHome.setVersion(home.version);
        shHome.setZones(home.zones);
        shHome.fullName = home.fullName;
        // A null room list becomes Collections.emptyList(), so callers get a non-null but
        // immutable list that they must not add to.
        shHome.setRooms(home.rooms == null ?
                        Collections.emptyList() :
                        EntityConverter.getConverter(SHRoomConverter.class).convertList(home.rooms));

        // Users follow the same rule: null gives an immutable empty list.
        shHome.setUserList(home.userList == null ?
                Collections.emptyList() :
                EntityConverter.getConverter(HomeUserConverter.class).convertList(home.userList));
        return shHome;
    }

    @Override
    public Home reconvert(SHHome shHome) {
        return null;
    }
}
