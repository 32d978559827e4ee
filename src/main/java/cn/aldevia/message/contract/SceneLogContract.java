/*
 * MVP contract for the scene execution log screen. The presenter loads logs for a home, and the
 * view shows them, an empty state or an error message.
 */
package cn.aldevia.message.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.message.model.SHSceneLogDetail;

import java.util.List;

public interface SceneLogContract {

    interface View extends BaseContract.BaseView {
        void showSceneLogList(List<SHSceneLogDetail> sceneLogList);

        void showNoLog();

        void showErrorMsg(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getSceneLogList(String homeId, int offset, int limit);

        void clearSceneLog(String homeId);
    }
}
