/*
 * Loads the weather phenomena from MeteorologyModel synchronously and pushes them straight to the
 * attached view.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.presenter;

import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.MeteorologyContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.MeteorologyModel;

/** Hands the known weather phenomena to the picker. */
public class MeteorologyPresenter extends BasePresenter<MeteorologyContract.View> implements MeteorologyContract.Presenter {

    @Override
    public void getMeteorologyStatus() {
        // Delivers only while isViewValid reports a usable view; otherwise the request is dropped
        // without a reply.
        if (isViewValid()) {
            getView().setMeteorologyStatus(MeteorologyModel.getMeteorologyStatus());
        }
    }
}
