/*
 * Maps each building to a flat, type-2 node whose parent id is its area id, one node per input in
 * input order. Single-item convert returns null.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.HouseBuilding;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import java.util.ArrayList;
import java.util.List;

public class HouseBuilding2LevelContactEntityConverter extends EntityConverter<HouseBuilding, BusinessContactEntity> {

    @Override
    public BusinessContactEntity convert(HouseBuilding entity) {
        return null;
    }

    @Override
    public List<BusinessContactEntity> convertList(List<HouseBuilding> houseBuildingList) {
        List<BusinessContactEntity> buildingList = new ArrayList<>();
        for (HouseBuilding houseBuilding : houseBuildingList) {
            // Any node tree is assembled by the caller; this list stays flat.
            buildingList.add(new BusinessContactEntity(houseBuilding.id, houseBuilding.name, houseBuilding.areaId, 2));
        }
        return buildingList;
    }
}
