/*
 * MVP contract for choosing a city. The presenter resolves the current city from latitude and
 * longitude and loads all cities for the view.
 */
package cn.aldevia.mine.house.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.mine.house.model.City;

import java.util.List;

/**
 * 选择城市
 */
public interface SelectCityContract {

    interface showCityListView extends BaseContract.BaseView {
        void showCurrentCity(City city);

        void showAllCities(List<City> cities);
    }

    interface getCityListPresenter extends BaseContract.BasePresenter {
        void getCurrentCity(double lat, double lng);

        void getAllCities();
    }
}
