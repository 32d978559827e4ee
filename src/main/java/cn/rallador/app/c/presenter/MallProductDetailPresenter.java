/*
 * Fetches a mall product's detail and a mini-program share path, and filters SKUs for date
 * selection. Both network methods go through the inherited netModel and parseResp, then deliver
 * their results on the UI thread. Product detail goes to iView and the share path goes to the
 * separate share view. initTravelList runs synchronously and calls iView on the caller's own
 * thread.
 */
package cn.rallador.app.c.presenter;

import android.content.Context;
import android.util.Log;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultResp;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;
import cn.rallador.app.c.netresp.WxPathBean;
import cn.rallador.app.c.netresp.WxPathResp;
import cn.rallador.app.c.view.iview.IServiceMallProductDetailShareView;
import cn.rallador.app.c.view.iview.IServiceMallProductDetailView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * VIEW PAGE: MVP模式的业务管理
 */
public class MallProductDetailPresenter extends BasePresenter {

    /**
     * Receives the product-detail results and the filtered travel SKU list.
     */
    private IServiceMallProductDetailView iView;
    /**
     * Share view, used only by getWxPath to receive the path bean.
     */
    private IServiceMallProductDetailShareView IServiceMallProductDetailShareView;

    public MallProductDetailPresenter(IServiceMallProductDetailView iView, IServiceMallProductDetailShareView IServiceMallProductDetailShareView) {
        super();
        this.iView = iView;
        this.IServiceMallProductDetailShareView = IServiceMallProductDetailShareView;
    }

    public void getMallProductDetail(Context context, String id, String businessTypeId){
        DialogHelper.showLoadingDialog(context, "请稍候", 0);
        // Stays an empty string when no current project is stored, so the request is then sent
        // with an empty community id.
        final String[] projectCommunityId = {""};
        if (ConfigStore.getInstance().getCurrentProject() != null) {
            ProjectBean currentProjectBean = ConfigStore.getInstance().getCurrentProject();
            projectCommunityId[0] = currentProjectBean.getProjectId();
        }
        netModel.getMallProduct(id, businessTypeId, projectCommunityId[0], new IXEngineNetProtocolCallback() {

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                // Unlike an empty response on success, a network failure is reported to the view
                // as well as closing the dialog.
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    iView.onGetProductDetailFail();
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                });
                ServiceMallProductResultResp serviceMallProductResultResp = netModel.parseResp(ServiceMallProductResultResp.class,response);
                // A null or data-less response closes the dialog but calls neither the success nor
                // the fail callback.
                if (serviceMallProductResultResp == null || serviceMallProductResultResp.getData() == null) {
                    return;
                }
                ServiceMallProductResultBean smprb = serviceMallProductResultResp.getData();
                runOnUiThread(() -> {
                    iView.onGetProductDetailSuccess(smprb);
                });
            }
        });
    }

    public void getWxPath(){
        // The path is requested with an empty argument. No dialog is shown, and a failure is only
        // logged.
        netModel.getWXMiniProgramSharePath("", new IXEngineNetProtocolCallback() {

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                Log.e("xbm","onFailed: ");
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                Log.e("xbm","onSuccess123: ");
                WxPathResp wxPathResp = netModel.parseResp(WxPathResp.class,response);
                // On failure or empty data nothing reaches the share view, so it is called only
                // with a non-null path bean.
                if (wxPathResp == null || wxPathResp.getData() == null) {
                    return;
                }
                WxPathBean smprb = wxPathResp.getData();
                Log.e("xbm","onSuccess: "+smprb.getPath());
                runOnUiThread(() -> {
                    IServiceMallProductDetailShareView.onGetWxPathSuccess(smprb);
                });
            }
        });
    }

    /**
     * Keeps the SKUs that have a feature value whose name contains "日期", in the given order, and
     * passes them straight to iView. For example, SKU A with features [日期, 颜色] and SKU B with [颜色]
     * give [A]. The list must be non-null, and null entries in a SKU's feature list are skipped.
     */
    public void initTravelList(List<ProSkuBean> list) {

        List<ProSkuBean> result = new ArrayList<>();

        for(ProSkuBean proSkuBean : list){
            // A SKU is added once for each matching feature value, so a SKU with two date-named
            // features appears twice in the result.
            for(SkuFeatureValueBean bean : proSkuBean.getProSkuFeatureValueList()){
                if(bean != null && bean.getFeatureName().contains("日期")){
                    result.add(proSkuBean);
                }
            }
        }
        iView.onInitTravelList(result);

    }

}
