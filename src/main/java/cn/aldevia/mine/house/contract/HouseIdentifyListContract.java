/*
 * MVP contract for the user's house identifications. The presenter loads them and cancels or exits
 * one by house id. The view receives the source list with a grouped list of lists, an empty state,
 * or a Result for each action.
 */
package cn.aldevia.mine.house.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.mine.house.model.HouseIdentify;

import java.util.List;

/**
 * 房屋认证列表
 */
public interface HouseIdentifyListContract {

    interface View extends BaseContract.BaseView {
        void onFail(int code, String msg);

        void showHouseIdentifySortList(List<HouseIdentify> sourceList, List<List<HouseIdentify>> houseIdentifySortList);

        void showUnIdentify();

        void showUnIdentifyHouse();

        void showCancelHouseIdentifyResult(Result<Boolean> result);

        void showExitHouseIdentifyResult(Result<Boolean> result);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getHouseIdentifyList();

        void cancelHouseIdentify(String houseId);

        void exitHouseIdentify(String houseId, String userId);
    }
}
