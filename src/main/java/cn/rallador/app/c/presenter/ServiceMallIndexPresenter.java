/*
 * Drives the service-mall index screen by loading the page template for an area, fetching the mall
 * access token, and paging through the article list. Template and list results reach an
 * IServiceMallIndexView through runOnUiThread. The access token is instead written into the
 * ConfigStore singleton, and the view is never told about it. The three requests are independent,
 * and nothing here makes the token fetch finish before the others.
 */
package cn.rallador.app.c.presenter;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServeMallGetAccessTokenBean;
import cn.rallador.app.c.netresp.ServeMallGetAccessTokenResp;
import cn.rallador.app.c.netresp.ServeMallIndexResultBean;
import cn.rallador.app.c.netresp.ServeMallIndexResultResp;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultResp;
import cn.rallador.app.c.view.iview.IServiceMallIndexView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

public class ServiceMallIndexPresenter extends BasePresenter {


    private IServiceMallIndexView iView;

    public ServiceMallIndexPresenter(IServiceMallIndexView iView) {
        this.iView = iView;
    }


    public void getMallIndexTemplateByAreaId(String areaId) {
        netModel.getMallIndexTemplateByAreaId(areaId,new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                ServeMallIndexResultResp serveMallIndexResultResp = netModel.parseResp(ServeMallIndexResultResp.class, response);

                // A missing response or data is dropped without any view callback. Only a
                // transport failure below calls onGetMallIndexTemplateFail.
                if (serveMallIndexResultResp == null || serveMallIndexResultResp.getData() == null) {
                    return;
                }

                ServeMallIndexResultBean smirb = serveMallIndexResultResp.getData();


                runOnUiThread(() -> iView.onGetMallIndexTemplateSuccess(smirb));
            }

            // Progress events are not used by this request.
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> iView.onGetMallIndexTemplateFail());


            }
        });


    }

    /**
     * Fetches the mall access token and saves it with setServeMallAccessToken. A parse miss and a
     * network failure are both ignored, so any previously stored token stays in place.
     */
    public void getAccesstoken() {
        netModel.getAccesstoken(new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                ServeMallGetAccessTokenResp serveMallGetAccessTokenResp = netModel.parseResp(ServeMallGetAccessTokenResp.class, response);

                if (serveMallGetAccessTokenResp == null || serveMallGetAccessTokenResp.getData() == null) {
                    return;
                }

                ServeMallGetAccessTokenBean smgatb = serveMallGetAccessTokenResp.getData();
                ConfigStore.getInstance().setServeMallAccessToken(smgatb.getAccessToken());
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {


            }
        });


    }

    /**
     * Uses the same request and result handling as the item presenter's list method: a page size
     * of 20, type returned unchanged with the result, and null data or records treated like a
     * network failure.
     */
    public void getMallIndexList(String projectId, String type,int pageNum) {
        netModel.getMallIndexList(projectId,pageNum,20,new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

                ServiceMallArticleListResultResp serviceMallArticleListResultResp = netModel.parseResp(ServiceMallArticleListResultResp.class, response);

                // Only a null response, data or records list triggers the fail callback. An empty
                // records list still counts as success.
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

}
