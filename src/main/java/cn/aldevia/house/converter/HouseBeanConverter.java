/*
 * Maps an API House entity onto a HouseBean, copying ids, names, roles and address one to one and
 * deriving the full name and talk-back device value.
 */
package cn.aldevia.house.converter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.House;
import cn.aldevia.house.HouseBean;

public class HouseBeanConverter extends EntityConverter<House, HouseBean> {

    public HouseBeanConverter() {
    }

    @Override
    public HouseBean convert(House entity) {
        HouseBean houseBean = new HouseBean(entity.id, entity.name);
        houseBean.setFloorId(entity.floorId);
        houseBean.setFloorName(entity.floorName);
        houseBean.setUnitId(entity.unitId);
        houseBean.setUnitName(entity.unitName);
        houseBean.setBuildingId(entity.buildingId);
        houseBean.setBuildingName(entity.buildingName);
        houseBean.setProjectId(entity.projectId);
        houseBean.setProjectName(entity.projectName);
        houseBean.setAreaId(entity.areaId);
        houseBean.setAreaName(entity.areaName);
        // When fullName is empty, the name is joined from project, area, building, unit and house
        // names with no separators, e.g. "A", "B", "1", "2", "301" gives "AB12301"; floor name is
        // left out, and a null part becomes the text "null" under Java string concatenation.
        houseBean.setHouseFullName(TextUtils.isEmpty(entity.fullName) ?
                        (entity.projectName + entity.areaName + entity.buildingName + entity.unitName + entity.name) :
                        entity.fullName);
        houseBean.setHomeId(entity.homeId);
        houseBean.setRole(entity.houseRole);
        houseBean.setHomeRole(entity.homeRole);
        houseBean.setTransferred(entity.transferred);
        houseBean.setProjectAddress(entity.projectLocationAddress);
        // A null property map yields an empty string; otherwise the "device_uc" entry is used as
        // is, which may itself be null.
        houseBean.setTalkBackDeviceUc(entity.property != null ? entity.property.get("device_uc") : "");
        return houseBean;
    }
}
