/*
 * Loads the logged-in user's address list for the order screen and hands it to the view.
 * getAddress reads the user from ConfigStore and shows a loading dialog. It then requests
 * addresses by the user's phone through the inherited netModel, and posts the dialog dismissal and
 * the view update to the UI thread.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServiceMallAddressListResultResp;
import cn.rallador.app.c.view.iview.IServiceMallPlaceOrderView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

/**
 * VIEW PAGE: MVP模式的业务管理
 */
public class MallPlaceOrderPresenter extends BasePresenter {

    /**
     * View that receives the address list. It is set once in the constructor and only called from
     * tasks posted with runOnUiThread.
     */
    private IServiceMallPlaceOrderView iView;

    public MallPlaceOrderPresenter(IServiceMallPlaceOrderView iView) {
        super();
        this.iView = iView;
    }

    public void getAddress(Context context){
        UserBean userInfo = ConfigStore.getInstance().getUserInfo();
        // Without a stored user, no dialog is shown and no request is made, so the view gets no
        // callback at all.
        if (userInfo == null) {
            return;
        }
        DialogHelper.showLoadingDialog(context, "请稍候", 0);
        String phone = userInfo.getPhone();

        netModel.getAddress(phone, new IXEngineNetProtocolCallback() {

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                // A failed request only closes the dialog, and the view gets no callback.
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                });
                ServiceMallAddressListResultResp resultResp = netModel.parseResp(ServiceMallAddressListResultResp.class,response);
                // The dialog is already queued to close, so a body that can't be parsed or that
                // has no data ends here without a view callback.
                if (resultResp == null || resultResp.getData() == null) {
                    return;
                }

                runOnUiThread(() -> {
                    iView.onGetAddSuccess(resultResp.getData());
                });
            }
        });
    }
}
