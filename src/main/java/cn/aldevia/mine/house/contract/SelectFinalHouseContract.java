/*
 * MVP contract that drills down one level at a time. Each presenter fetch is answered by the
 * matching show method on the view, and submit sends the final project and house.
 */
package cn.aldevia.mine.house.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import java.util.List;

/**
 * 逐级选择房屋：区域→楼栋→单元→楼层→房屋
 */
public interface SelectFinalHouseContract {

    interface View extends BaseContract.BaseView {
        void showAreaList(List<BusinessContactEntity> entityList);

        void showBuildingList(List<BusinessContactEntity> entityList);

        void showUnitList(List<BusinessContactEntity> entityList);

        void showFloorList(List<BusinessContactEntity> entityList);

        void showHouseList(List<BusinessContactEntity> entityList);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getAreaList(String projectId);

        void getBuildingList(String projectId, String areaId);

        void getUnitList(String buildingId);

        /**
         * The boolean flag tells the presenter which kind of parent parentId names, since floors
         * and houses can be fetched under different levels.
         */
        void getFloorList(String parentId, boolean isUnit);

        void getHouseList(String parentId, boolean isFloor);

        void submit(String projectId, String projectName, String houseId, String houseName);
    }
}
