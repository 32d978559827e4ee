/*
 * Backs a step-by-step house picker under one project. Separate calls load areas, buildings,
 * units, floors and houses. Each call passes its ids straight to `IdentifyManager` and hands the
 * returned list to the matching `show…List` method, so the view decides which level to load next
 * from the user's choice. Every failure hides loading and shows the error text. `submit` ends the
 * flow: it broadcasts the chosen house and project over `EventBus` and closes the screen.
 */
package cn.aldevia.mine.house.presenter;

import android.app.Activity;
import android.content.Context;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.mine.event.SelectHouseEvent;
import cn.aldevia.mine.house.contract.SelectFinalHouseContract;
import cn.aldevia.mine.house.model.BusinessContactEntity;
import cn.aldevia.mine.manager.IdentifyManager;
import cn.aldevia.mine.utils.MineCommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFinalHousePresenterImpl extends BasePresenter<SelectFinalHouseContract.View> implements SelectFinalHouseContract.Presenter {
    public SelectFinalHousePresenterImpl(SelectFinalHouseContract.View activity) {
        super(activity);
    }

    @Override
    public void getAreaList(String projectId) {
        IdentifyManager.getInstance().getAreaList(projectId, new OnResponseCallback<List<BusinessContactEntity>>() {
            @Override
            public void onSuccess(List<BusinessContactEntity> result) {
                if(getView() != null){
                    getView().showAreaList(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getBuildingList(String projectId, String areaId) {
        IdentifyManager.getInstance().getBuildingList(projectId, areaId, new OnResponseCallback<List<BusinessContactEntity>>() {
            @Override
            public void onSuccess(List<BusinessContactEntity> result) {
                if(getView() != null){
                    getView().showBuildingList(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getUnitList(String buildingId) {
        IdentifyManager.getInstance().getUnitList(buildingId, new OnResponseCallback<List<BusinessContactEntity>>() {
            @Override
            public void onSuccess(List<BusinessContactEntity> result) {
                if(getView() != null){
                    getView().showUnitList(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getFloorList(String parentId, boolean isUnit) {
        // `isUnit` is passed through unchanged; the manager decides what kind of parent `parentId`
        // refers to.
        IdentifyManager.getInstance().getFloorList(parentId, isUnit, new OnResponseCallback<List<BusinessContactEntity>>() {
            @Override
            public void onSuccess(List<BusinessContactEntity> result) {
                if(getView() != null){
                    getView().showFloorList(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getHouseList(String parentId, boolean isFloor) {
        // The mode value is 1 by default and 4 when the business module is active. It is passed to
        // the manager unchanged.
        int model = 1;
        if(MineCommonUtil.isBusinessModule()){
            model = 4;
        }
        // `isFloor` is forwarded like `isUnit` in `getFloorList`, telling the manager how to read
        // `parentId`.
        IdentifyManager.getInstance().getHouseList(parentId, isFloor, model, new OnResponseCallback<List<BusinessContactEntity>>() {
            @Override
            public void onSuccess(List<BusinessContactEntity> result) {
                if(getView() != null){
                    getView().showHouseList(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(getView() != null){
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void submit(String projectId, String projectName, String houseId, String houseName) {
        // The event carries both the house and the project ids and names, so a subscriber receives
        // the whole selection in one message.
        SelectHouseEvent event = new SelectHouseEvent(houseId, houseName, projectId, projectName);
        // The event is posted before the screen closes, so subscribers registered on the default
        // bus get it even though this screen is finishing.
        EventBus.getDefault().post(event);

        Context context = getContext();
        // The screen is only closed when the context is an `Activity`; with any other context the
        // event is still posted, but the screen stays open.
        if(context instanceof Activity){
            ((Activity) context).finish();
        }
    }
}
