/*
 * Backs the project picker: it resolves the current city from coordinates, then loads that city's
 * projects. The projects come from `BusinessIdentifyManager` or `IdentifyManager`, depending on
 * whether the business module is active. Both requests handle failure the same way: a tip followed
 * by the view's empty state.
 */
package cn.aldevia.mine.house.presenter;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.mine.house.contract.SelectProjectContract;
import cn.aldevia.mine.house.model.City;
import cn.aldevia.mine.house.model.GeographyModel;
import cn.aldevia.mine.house.model.Project;
import cn.aldevia.mine.manager.BusinessIdentifyManager;
import cn.aldevia.mine.manager.IdentifyManager;
import cn.aldevia.mine.utils.MineCommonUtil;

import java.util.List;

public class SelectProjectPresenterImpl extends BasePresenter<SelectProjectContract.SelectProjectView> implements SelectProjectContract.SelectProjectPresenter {
    public SelectProjectPresenterImpl(SelectProjectContract.SelectProjectView view) {
        super(view);
    }

    @Override
    public void getCurrentCity(double lat, double lng) {
        // On failure there is no city to load projects for, so the empty state is shown along with
        // the error text.
        GeographyModel.getInstance().getCity(getContext(), lat, lng, new OnResponseCallback<City>() {
            @Override
            public void onSuccess(City result) {
                if(getView() != null){
                    getView().showCurrentCity(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().showTipMsg(errorMsg);
                    getView().showNoMessage();
                }
            }
        });
    }

    @Override
    public void getProjects(String cityCode) {
        // One callback serves both managers, so success and failure look the same whichever source
        // answered.
        OnResponseCallback<List<Project>> callback = new OnResponseCallback<List<Project>>() {
            @Override
            public void onSuccess(List<Project> result) {
                if(getView() != null){
                    getView().showProjects(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().showTipMsg(errorMsg);
                    getView().showNoMessage();
                }
            }
        };

        // Only the manager changes between the two branches; both receive the same `cityCode` and
        // the same literal 0 as the second argument.
        if(MineCommonUtil.isBusinessModule()){
            BusinessIdentifyManager.getInstance().getProjectList(cityCode, 0, callback);
        }else{
            IdentifyManager.getInstance().getProjectList(cityCode, 0, callback);
        }
    }
}
