/*
 * Loads the user's room list behind a loading dialog, converts each RoomInfoBean to a
 * ChooseHouseBean, and passes the resulting list to the view on the UI thread. Visited-project
 * reports are forwarded unchanged to netModel. The dialog hide is posted on either outcome before
 * any parsing happens.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.bean.ChooseHouseBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.RoomInfoBean;
import cn.rallador.app.c.netresp.RoomListResp;
import cn.rallador.app.c.view.iview.IChooseHouseView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseHousePresenter extends BasePresenter {

    private IChooseHouseView iView;

    public ChooseHousePresenter(IChooseHouseView iView) {
        this.iView = iView;
    }

    public void getHouseList(Context context){
        // The dialog is hidden at the start of onSuccess, before the response is parsed, and in onFailed.
        DialogHelper.showLoadingDialog(context,"加载中", 0L);
        // Same call as the room-existence checks elsewhere, except that the fourth argument is 10L
        // where those pass 1L.
        netModel.getMyRoomList("0", true, 0L, 10L, -1L, new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                runOnUiThread(DialogHelper::hideDialog);
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                runOnUiThread(DialogHelper::hideDialog);
                RoomListResp roomListResp = netModel.parseResp(RoomListResp.class, xEngineNetResponse);
                // A missing or empty list returns without calling the view. The dialog has already
                // been hidden and the screen stays as it was.
                if(roomListResp.getData() == null || roomListResp.getData().isEmpty()) return;

                List<ChooseHouseBean> beanList = new ArrayList<>();
                // Each room maps to one bean, in response order.
                for (RoomInfoBean roomInfoBean : roomListResp.getData()){
                    beanList.add(ChooseHouseBean.convertFromResp(roomInfoBean));
                }

                runOnUiThread(() -> {
                    iView.onGetHouseListSuccess(beanList);
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {

            }
        });
    }

    /**
     * Passes straight through to netModel, so the caller's callback handles all outcomes.
     */
    public void reportVisitedProject(ProjectBean projectBean, IXEngineNetProtocolCallback callback){
        netModel.reportVisitedProject(projectBean, callback);
    }

}
