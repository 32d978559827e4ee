/*
 * MVP contract for picking a project. The presenter resolves the current city from coordinates and
 * loads that city's projects by city code, and the view toggles an empty-state message.
 */
package cn.aldevia.mine.house.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.mine.house.model.City;
import cn.aldevia.mine.house.model.Project;

import java.util.List;

/**
 * 选择项目
 */
public interface SelectProjectContract {

    interface SelectProjectView extends BaseContract.BaseView {
        void showCurrentCity(City currentCity);

        void showProjects(List<Project> projects);

        void showNoMessage();

        void hideNoMessage();
    }

    interface SelectProjectPresenter extends BaseContract.BasePresenter {
        void getCurrentCity(double lat, double lng);

        void getProjects(String cityCode);
    }
}
