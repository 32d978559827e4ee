/*
 * Maps each floor to a flat, type-5 node that also records its parent's type. The parent is the
 * floor's unit when it has one, otherwise its building. Single-item convert returns null.
 */
package cn.aldevia.mine.api.converter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.HouseFloor;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import java.util.ArrayList;
import java.util.List;

public class HouseFloor2LevelContactEntityConverter extends EntityConverter<HouseFloor, BusinessContactEntity> {

    @Override
    public BusinessContactEntity convert(HouseFloor houseUnit) {
        return null;
    }

    @Override
    public List<BusinessContactEntity> convertList(List<HouseFloor> houseFoorList) {
        List<BusinessContactEntity> unitList = new ArrayList<>();
        for (HouseFloor item : houseFoorList) {
            String parentId = item.buildingId;
            int parentType = 2;
            // TextUtils.isEmpty treats null and "" alike. A floor with buildingId "b1" and no
            // unitId gets parent "b1" with parentType 2. If unitId is "u1", it gets parent "u1"
            // with parentType 3, the same values the building and unit converters use for their
            // nodes.
            if (!TextUtils.isEmpty(item.unitId)){
                parentId = item.unitId;
                parentType = 3;
            }
            unitList.add(new BusinessContactEntity(item.id, item.name, parentId, 5,parentType));
        }
        return unitList;
    }
}
