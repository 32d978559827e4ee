/*
 * Presents the user's house certification list and handles cancelling a pending certification and
 * leaving a house. Loading and cancelling go to BusinessIdentifyManager or IdentifyManager,
 * depending on MineCommonUtil.isBusinessModule(), and both managers report into the same callback
 * shapes. A successful cancel triggers a reload of the list. A loaded list is split into a full
 * list plus three status groups, which go both to the view and to other screens through EventBus.
 */
package cn.aldevia.mine.house.presenter;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IHomePageFragmentService;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.house.contract.HouseIdentifyListContract;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.manager.BusinessIdentifyManager;
import cn.aldevia.mine.manager.IdentifyManager;
import cn.aldevia.mine.utils.MineCommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseIdentifyListPresenterImpl extends BasePresenter<HouseIdentifyListContract.View> implements HouseIdentifyListContract.Presenter {

    public HouseIdentifyListPresenterImpl(HouseIdentifyListContract.View activity) {
        super(activity);
    }

    @Override
    public void getHouseIdentifyList() {
        // One callback type serves both modules, so both managers must return the same four-list
        // structure.
        OnResponseCallback<List<List<HouseIdentify>>> callback = new HouseIdentifyCallback();
        if (MineCommonUtil.isBusinessModule()) {
            BusinessIdentifyManager.getInstance().getBusienssHouseCertification(callback);
        } else {
            IdentifyManager.getInstance().getHouseCertification(callback);
        }
    }

    @Override
    public void cancelHouseIdentify(String houseId) {
        OnResponseCallback<String> callback =  new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showCancelHouseIdentifyResult(new Result<>(true));
                }
                // The reload runs even when the view is gone, so the manager's state and the
                // EventBus subscribers still get refreshed.
                getHouseIdentifyList();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showCancelHouseIdentifyResult(new Result<Boolean>(code, errorMsg));
                }
            }
        };
        if (MineCommonUtil.isBusinessModule()) {
            BusinessIdentifyManager.getInstance().cancelBusinessHouseCertification(houseId, callback);
        } else {
            IdentifyManager.getInstance().cancelHouseCertification(houseId, callback);
        }
    }

    @Override
    public void exitHouseIdentify(final String houseId, String userId) {
        EstateApiRepository.getInstance().deleteHouseExitHouse(houseId, userId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The home page component is optional. When it is not registered, the exit
                        // is only shown on this screen.
                        IHomePageFragmentService homePageService = ComponentServiceFactory.getInstance().getComponentService(IHomePageFragmentService.class);
                        if (homePageService != null) {
                            homePageService.onExitHouseIdentify(houseId);
                        }
                        if (isViewValid()) {
                            getView().showExitHouseIdentifyResult(new Result<>(true));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().showExitHouseIdentifyResult(new Result<>(error));
                        }
                    }
                });
    }

    /**
     * Unlike the cancel callback, this one also posts a RefreshSortedHouseIdentifyEvent on
     * success, but only while a view is attached.
     */
    private class HouseIdentifyCallback implements OnResponseCallback<List<List<HouseIdentify>>> {

        @Override
        public void onSuccess(List<List<HouseIdentify>> result) {
            if (getView() != null) {
                getView().hideLoading();
                // The last entry is the full list; the first three are the success, processing and failed groups
                List<HouseIdentify> sourceList = result.remove(result.size() - 1);
                // With no houses at all, only the empty state is shown. The groups are not read
                // and no event is posted.
                if (sourceList.size() == 0) {
                    getView().showUnIdentifyHouse();
                } else {
                    List<HouseIdentify> success = result.get(0);
                    List<HouseIdentify> processing = result.get(1);
                    List<HouseIdentify> failed = result.get(2);
                    getView().showHouseIdentifySortList(sourceList, result);
                    EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent(sourceList, success, processing, failed));
                }
            }
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            if (getView() != null) {
                getView().hideLoading();
                getView().onFail(code, errorMsg);
            }
        }
    }
}
