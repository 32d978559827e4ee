/*
 * Loads the service-mall address list for the logged-in user's phone number and gives it to the
 * view. The user comes from ConfigStore; without one, nothing is requested and no dialog appears.
 * The loading dialog hide is posted on both outcomes before the response is parsed. The view is
 * called on the UI thread only when parsed data is present.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServiceMallAddressListResultResp;
import cn.rallador.app.c.view.iview.IServiceMallAddressListView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

public class MallAddressListPresenter extends BasePresenter {

    private IServiceMallAddressListView iView;

    public MallAddressListPresenter(IServiceMallAddressListView iView) {
        this.iView = iView;
    }

    public void getAddress(Context context) {
        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        if(userBean == null){
            return;
        }
        // The dialog is shown only after the user check, so the early return above never leaves a
        // dialog open.
        DialogHelper.showLoadingDialog(context, "请稍候", 0L);
        String mine_phone = userBean.getPhone();
        netModel.getAddress(mine_phone, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse response) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                });
                // Parsing runs on the callback's thread after the hide is posted. A null response
                // or null data gives the view no call.
                ServiceMallAddressListResultResp resultResp = netModel.parseResp(ServiceMallAddressListResultResp.class, response);
                if (resultResp == null || resultResp.getData() == null) return;
                runOnUiThread(() -> {
                    iView.onGetAddSuccess(resultResp.getData());
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                // A failure only closes the dialog; the view is not told.
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                });
            }
        });
    }

}
