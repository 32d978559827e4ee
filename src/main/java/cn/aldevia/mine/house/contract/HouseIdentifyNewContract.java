/*
 * MVP contract for a merchant house identification: one submit call with certificate, name and
 * house id, answered with a success flag and a message.
 */
package cn.aldevia.mine.house.contract;

import cn.aldevia.base.contract.BaseContract;

/**
 * 商户房屋认证
 */
public interface HouseIdentifyNewContract {

    interface HouseIdentifyView extends BaseContract.BaseView {
        void submitHouseIdentifyResult(boolean success, String msg);
    }

    interface HouseIdentifyPresenter extends BaseContract.BasePresenter {
        void submitHouseIdentify(String certificateId, String certificateType, String name, String houseId);
    }
}
