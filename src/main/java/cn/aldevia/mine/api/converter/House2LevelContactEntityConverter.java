/*
 * Turns one house record into a tree node of type 4 whose parent id is the house's unit id, and
 * adds its home id and install status.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.House;
import cn.aldevia.mine.house.model.BusinessContactEntity;

public class House2LevelContactEntityConverter extends EntityConverter<House, BusinessContactEntity> {

    @Override
    public BusinessContactEntity convert(House house) {
        BusinessContactEntity value = new BusinessContactEntity(house.id, house.name, house.unitId, 4);
        value.setHomeId(house.homeId);
        // Status is copied only when present, so a null status leaves the entity's own default in
        // place.
        if (house.status!=null){
            value.setInstallStatus(house.status);
        }
        return value;
    }

}
