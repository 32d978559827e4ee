/*
 * Pairs the ID-card success screen with its presenter: getHouseList takes no arguments and is
 * answered through showHouseList with the joined houses.
 */
package cn.aldevia.mine.identity.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.house.HouseBean;

import java.util.List;

/**
 * 身份证认证成功页：列出已加入的房屋
 */
public interface IdCardSuccessContract {

    interface View extends BaseContract.BaseView {
        void showHouseList(List<HouseBean> houseList);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getHouseList();
    }
}
