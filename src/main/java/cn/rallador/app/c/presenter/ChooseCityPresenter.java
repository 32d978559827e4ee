/*
 * Loads the cities the service supports behind a loading dialog and hands the view two lists of
 * ChooseCityBean: hot cities built from the response's host list and all cities built from its
 * city list. The request goes through netModel from BasePresenter. The callback parses the
 * response, converts both lists, then on the UI thread delivers them and hides the dialog. A
 * failure or any missing part of the response only hides the dialog, so the view receives both
 * lists together or nothing.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.bean.ChooseCityBean;
import cn.rallador.app.c.netresp.GetSupportCityResp;
import cn.rallador.app.c.view.iview.IChooseCityView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityPresenter extends BasePresenter {

    /**
     * Receives the converted lists; set once in the constructor and never replaced.
     */
    private IChooseCityView iView;

    public ChooseCityPresenter(IChooseCityView iView) {
        this.iView = iView;
    }

    public void getAllSupportCity(final Context context){
        // This loading dialog is hidden on failure, on an incomplete response, or after the view has received both lists.
        DialogHelper.showLoadingDialog(context,"请稍候", 0L);
        // onFailed only hides the dialog and does not tell the view, so the view hears from this
        // request only on success.
        netModel.getAllSupportCity(new IXEngineNetProtocolCallback() {
            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                DialogHelper.hideDialog();
            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength,
                    boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                GetSupportCityResp getSupportCityResp = netModel.parseResp(GetSupportCityResp.class, response);
                if (getSupportCityResp == null || getSupportCityResp.getData() == null) {
                    DialogHelper.hideDialog();
                    return;
                }
                GetSupportCityResp.DataDTO getSupportCityRespData = getSupportCityResp.getData();
                // Both lists must be present: if either is null nothing is delivered, even when
                // the other one has entries.
                if (getSupportCityRespData.getCityList() == null || getSupportCityRespData.getHostList() == null) {
                    DialogHelper.hideDialog();
                    return;
                }

                List<ChooseCityBean> hotCityList = new ArrayList<>();
                List<ChooseCityBean> cityList = new ArrayList<>();

                // Each input list keeps its order. An empty but non-null list becomes an empty
                // output list, and that list is still delivered.
                for (GetSupportCityResp.DataDTO.HostListDTO hostListDTO : getSupportCityRespData.getHostList()){
                    hotCityList.add(ChooseCityBean.convertFromResp(hostListDTO));
                }

                for (GetSupportCityResp.DataDTO.CityListDTO cityListDTO : getSupportCityRespData.getCityList()){
                    cityList.add(ChooseCityBean.convertFromResp(cityListDTO));
                }

                // Both steps run together on the UI thread, with the view updated before the
                // dialog closes.
                runOnUiThread(() -> {
                    iView.onGetSupportCitySuccess(hotCityList, cityList);
                    DialogHelper.hideDialog();
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }
        });
    }

}
