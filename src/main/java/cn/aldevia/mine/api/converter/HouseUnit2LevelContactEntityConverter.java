/*
 * Maps each unit to a flat, type-3 node whose parent id is its building id, one node per input in
 * input order. Single-item convert returns null.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.HouseUnit;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import java.util.ArrayList;
import java.util.List;

public class HouseUnit2LevelContactEntityConverter extends EntityConverter<HouseUnit, BusinessContactEntity> {

    @Override
    public BusinessContactEntity convert(HouseUnit houseUnit) {
        return null;
    }

    @Override
    public List<BusinessContactEntity> convertList(List<HouseUnit> houseUnitList) {
        List<BusinessContactEntity> unitList = new ArrayList<>();
        for (HouseUnit houseUnit : houseUnitList) {
            // The parent id is the building id, the same id the building converter gives its
            // nodes.
            unitList.add(new BusinessContactEntity(houseUnit.id, houseUnit.name, houseUnit.buildingId, 3));
        }
        return unitList;
    }
}
