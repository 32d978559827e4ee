/*
 * Builds the launch Intent for the house identification screens, choosing between two activity
 * families from a bit in the module's house flag. Both methods read the configuration again on
 * every call, so a flag change takes effect on the next Intent created. Each method hands Intent
 * construction to the chosen activity's buildIntent, using the context from CommonUtil.
 */
package cn.aldevia.mine.router;

import android.content.Intent;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.component.base.IHouseIdentifyActivityService;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.house.view.BusinessHouseIdentifyActivity;
import cn.aldevia.mine.house.view.BusinessHouseIdentifyListActivity;
import cn.aldevia.mine.house.view.HouseIdentifyListActivity;
import cn.aldevia.mine.house.view.UnitaryHouseIdentifyActivity;

public class HouseIdentifyActivityServiceImpl implements IHouseIdentifyActivityService {

    @Override
    public Intent createTargetIntent() {
        // flag 4 marks business houses; without it the unitary flow is used
        boolean isUnitaryEstate = !CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 4);
        Intent targetIntent = null;
        if (isUnitaryEstate) {
            targetIntent = UnitaryHouseIdentifyActivity.buildIntent(CommonUtil.getContext());
        } else {
            targetIntent = BusinessHouseIdentifyActivity.buildIntent(CommonUtil.getContext());
        }
        return targetIntent;
    }

    @Override
    public Intent createHouseIdentifyListIntent() {
        // This is the same test as in createTargetIntent. The two must keep the same condition so
        // that the list and the single screen come from the same family.
        boolean isUnitaryEstate = !CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 4);
        Intent targetIntent = null;
        if (isUnitaryEstate) {
            targetIntent = HouseIdentifyListActivity.buildIntent(CommonUtil.getContext());
        } else {
            targetIntent = BusinessHouseIdentifyListActivity.buildIntent(CommonUtil.getContext());
        }
        return targetIntent;
    }
}
