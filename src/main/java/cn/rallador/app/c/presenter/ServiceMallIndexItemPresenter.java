/*
 * Fetches service-mall list pages and banner ads for one index tab and reports each outcome to an
 * IServiceMallIndexItemView. List pages go through netModel from BasePresenter, and banners go
 * through AdManager. Every view callback is wrapped in runOnUiThread rather than being called
 * directly inside the network or ad callbacks.
 */
package cn.rallador.app.c.presenter;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultResp;
import cn.rallador.app.c.view.iview.IServiceMallIndexItemView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

import java.util.ArrayList;

public class ServiceMallIndexItemPresenter extends BasePresenter {

    /**
     * Values callers may pass as the type argument of getMallIndexList. The presenter never
     * inspects them.
     */
    public static final String PULL_TO_REFRESH = "pull_to_refresh";
    public static final String LOAD_MORE = "load_more";

    private IServiceMallIndexItemView iView;

    public ServiceMallIndexItemPresenter(IServiceMallIndexItemView iView) {
        this.iView = iView;
    }


    /**
     * Requests page pageNum with a fixed page size of 20. The type value is not sent; the callback
     * captures it and returns it unchanged with the result.
     */
    public void getMallIndexList(String projectId, String type,int pageNum) {
        netModel.getMallIndexList(projectId,pageNum,20,new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                ServiceMallArticleListResultResp serviceMallArticleListResultResp = netModel.parseResp(ServiceMallArticleListResultResp.class, response);

                // A missing response, data or records list counts as failure, the same as a
                // network error below. An empty records list still takes the success path.
                if (serviceMallArticleListResultResp == null || serviceMallArticleListResultResp.getData() == null || serviceMallArticleListResultResp.getData().getRecords()==null) {
                    runOnUiThread(() -> iView.onGetMallIndexListFail());
                    return;
                }

                ServiceMallArticleListResultBean smarlrb = serviceMallArticleListResultResp.getData();

                runOnUiThread(() -> iView.onGetMallIndexListSuccess(type,smarlrb));

            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> iView.onGetMallIndexListFail());

            }
        });


    }

    public void getMallIndexBanner() {

        // Fetches banner ads with fixed arguments. An unsuccessful call, a non-200 code, or a null
        // or empty list ends silently with no view callback, so the view only hears about banners
        // when at least one exists.
        AdManager.getAdConfig(11L, "2311040709915842120", (success1, resp) -> {
            if (!success1 || resp.getCode() != 200) {
                return;
            }
            ArrayList<AdConfigBean> adInfos = resp.getData();

            if (adInfos == null || adInfos.isEmpty()) {
                return;
            }

            runOnUiThread(() -> iView.onGetMallIndexBannerSuccess(adInfos));


        });


    }
}
