/*
 * Defines the My page exchange: each get method on the presenter answers through a matching view
 * method. User info arrives wrapped in a Result, the identity as one record, house verifications
 * and house states as lists, and the owner's new houses as a Result of strings. isFirstTimeLogin
 * is the one query that returns its answer directly.
 */
package cn.aldevia.mine.minepage.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.user.UserInfo;

import java.util.List;

/**
 * 我的页面
 */
public interface MineContract {

    interface MineView extends BaseContract.BaseView {
        void showUserInfo(Result<UserInfo> userInfoResult);

        void showIdentity(Identity identity);

        void showHouseIdentify(List<HouseIdentify> houseIdentifyList);

        void showHouseIdentifyState(List<HouseBean> houseList);

        void getOwnerNewHouseListResult(Result<List<String>> ownerHouseListResult);
    }

    interface MinePresenter extends BaseContract.BasePresenter {
        void getUserInfo();

        void getIdentity();

        void getHouseIdentify();

        void getOwnerHouseList();

        void getOwnerNewHouseList();

        boolean isFirstTimeLogin();
    }
}
