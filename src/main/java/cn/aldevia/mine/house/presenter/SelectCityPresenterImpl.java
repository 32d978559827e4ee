/*
 * Backs the city picker: it resolves the current city from latitude and longitude, and it loads
 * the full city list with an extra "all" entry put first. Each callback checks that the view is
 * still present before using it.
 */
package cn.aldevia.mine.house.presenter;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.mine.house.contract.SelectCityContract;
import cn.aldevia.mine.house.model.City;
import cn.aldevia.mine.house.model.GeographyModel;
import cn.aldevia.mine.house.view.SelectCityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type is the concrete `SelectCityFragment`, not a contract interface, so this presenter
 * can only be paired with that fragment.
 */
public class SelectCityPresenterImpl extends BasePresenter<SelectCityFragment> implements SelectCityContract.getCityListPresenter {
    public SelectCityPresenterImpl(SelectCityFragment selectCityFragment) {
        super(selectCityFragment);
    }

    @Override
    public void getCurrentCity(double lat, double lng) {
        GeographyModel.getInstance().getCity(getContext(), lat, lng, new OnResponseCallback<City>() {
            @Override
            public void onSuccess(City result) {
                if (getView() != null) {
                    getView().showCurrentCity(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getAllCities() {
        GeographyModel.getInstance().getAllCities(new OnResponseCallback<List<City>>() {
            @Override
            public void onSuccess(List<City> resultCities) {
                if (getView() != null) {
                    // The synthetic "all" entry has an empty city code and "#" as both its pinyin
                    // index and its province name.
                    City mCityCurrent = new City();
                    mCityCurrent.setCityCode("");
                    mCityCurrent.setCityName("全部");
                    mCityCurrent.setFieldPinyinIndexBy("#");
                    mCityCurrent.setProvinceName("#");

                    // A null result is replaced by an empty list so the "all" entry is still
                    // shown; a null response thus yields a one-item list.
                    if(resultCities == null){
                        resultCities = new ArrayList<>();
                    }
                    // Inserting at index 0 changes the list the model returned, rather than a
                    // copy, and shifts every real city down by one.
                    resultCities.add(0,mCityCurrent);
                    getView().showAllCities(resultCities);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }
}
