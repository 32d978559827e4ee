/*
 * Pairs a presenter call, getMeteorologyStatus, with the view callback setMeteorologyStatus, which
 * receives a list of Meteorology entries; both sides extend the shared base contract interfaces.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.Meteorology;

import java.util.List;

/** Contract between the weather-phenomenon picker and its presenter. */
public interface MeteorologyContract {

    interface Presenter extends BaseContract.BasePresenter {
        void getMeteorologyStatus();
    }

    interface View extends BaseContract.BaseView {
        void setMeteorologyStatus(List<Meteorology> meteorologyList);
    }
}
