/*
 * Builds a tree of area nodes from a flat list in two passes. The first pass creates one type-1
 * node per area, keyed by id. The second pass hangs each node under its parent's subDepartment
 * list, or collects it as a root when it has no parent. Only the roots are returned; deeper levels
 * hang off them.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.estate.api.models.houseapi.HouseArea;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseArea2LevelContactEntityConverter extends EntityConverter<HouseArea, BusinessContactEntity> {

    @Override
    public BusinessContactEntity convert(HouseArea entity) {
        // Single-item conversion returns null; only the list form does any work here.
        return null;
    }

    @Override
    public List<BusinessContactEntity> convertList(List<HouseArea> houseAreaList) {
        List<BusinessContactEntity> treeArea = new ArrayList<>();
        // A later area with a duplicate id replaces the earlier node in this map.
        Map<String, BusinessContactEntity> areaMap = new HashMap<>();
        for (HouseArea houseArea : houseAreaList) {
            areaMap.put(houseArea.id,
                    new BusinessContactEntity(houseArea.id, houseArea.name, houseArea.parentId, 1));
        }
        // Linking runs only after every node exists, so a child listed before its parent still
        // finds it.
        for (HouseArea houseArea : houseAreaList) {
            // Only a null parentId makes a root; an empty-string parentId goes to the lookup
            // below.
            if (houseArea.parentId == null) {
                treeArea.add(areaMap.get(houseArea.id));
            } else {
                // An area whose parent id is not in the input ends up neither among the roots nor
                // in any child list.
                if (areaMap.containsKey(houseArea.parentId)) {
                    BusinessContactEntity rootArea = areaMap.get(houseArea.parentId);
                    BusinessContactEntity currentArea = areaMap.get(houseArea.id);
                    if (rootArea != null && currentArea!= null) {
                        // The list is re-sorted by name after each addition, so children end in
                        // name order whatever their input order.
                        rootArea.subDepartment.add(currentArea);
                        // 每项全部部门排序
                        Collections.sort(rootArea.subDepartment, new Comparator<BaseContactEntity>() {
                            @Override
                            public int compare(BaseContactEntity o1, BaseContactEntity o2) {
                                return CommonUtil.compareString(o1.getName(), o2.getName());
                            }
                        });
                    }
                }
            }
        }
        return treeArea;
    }
}
