/*
 * Loads the owner's house list for the screen shown after ID-card certification succeeds, and
 * hands it to that view. A non-empty list also posts a RefreshSortedHouseIdentifyEvent on the
 * default EventBus.
 */
package cn.aldevia.mine.identity.presenter;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.identity.contract.IdCardSuccessContract;
import cn.aldevia.mine.identity.view.IdCardSuccessActivity;
import cn.aldevia.mine.manager.IdentifyManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdCardSuccessPresenterImpl extends BasePresenter<IdCardSuccessActivity>
        implements IdCardSuccessContract.Presenter {

    public IdCardSuccessPresenterImpl(IdCardSuccessActivity view) {
        super(view);
    }

    //获取当前房屋列表
    @Override
    public void getHouseList() {
        IdentifyManager.getInstance().getOwnerHouseList(1, new OnResponseCallback<List<HouseBean>>() {
            @Override
            public void onSuccess(List<HouseBean> result) {
                // The view may be detached when the response arrives, so each callback checks
                // getView() first, and a null view drops the result.
                if (getView() != null) {
                    getView().showHouseList(result);
                    // The event is posted only when at least one house came back. A null or empty
                    // list still reaches showHouseList but posts nothing.
                    if (result != null && result.size() > 0) {
                        EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (getView() != null) {
                    // On failure only the message is shown, and errCode is ignored.
                    getView().showTipMsg(msg);
                }
            }
        });
    }
}
