/*
 * Loads one page of mall products for a list screen and reports it to the view. getMallProductList
 * requests the page through the inherited netModel with a fixed page size of 20. It then posts
 * either a success with the parsed page or a failure to the UI thread. The caller's type string is
 * passed back unchanged with a successful result, and the PULL_TO_REFRESH and LOAD_MORE constants
 * are values callers can give for it.
 */
package cn.rallador.app.c.presenter;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.netresp.ServiceMallProductListResultBean;
import cn.rallador.app.c.netresp.ServiceMallProductListResultResp;
import cn.rallador.app.c.view.iview.IServiceMallArticleListView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

/**
 * VIEW PAGE: MVP模式的业务管理
 */
public class ServiceMallArticleItemPresenter extends BasePresenter {

    /**
     * Values for the type argument. The presenter never reads these itself and only echoes type
     * back to the view.
     */
    public static final String PULL_TO_REFRESH = "pull_to_refresh";
    public static final String LOAD_MORE = "load_more";

    private IServiceMallArticleListView iView;

    public ServiceMallArticleItemPresenter(IServiceMallArticleListView iView) {
        super();
        this.iView = iView;
    }

    public void getMallProductList(String type, String businessTypeId, String projectCommunityId, String categoryId, int pageNum){
        // The page size is fixed at 20 here, and pageNum is passed through as given.
        netModel.getMallProductList(businessTypeId, projectCommunityId, categoryId, pageNum, 20, new IXEngineNetProtocolCallback() {

            @Override
            public void onUploadProgress(XEngineNetRequest request, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long currentLength, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMessage) {
                runOnUiThread(() -> {
                    iView.onGetMallProductListFail();
                });
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                ServiceMallProductListResultResp serviceMallProductListResultResp = netModel.parseResp(ServiceMallProductListResultResp.class,response);
                // A null response or missing data is reported as a failure, the same as a network
                // error, so the view hears back in both cases.
                if (serviceMallProductListResultResp == null || serviceMallProductListResultResp.getData() == null) {
                    runOnUiThread(() -> {
                        iView.onGetMallProductListFail();
                    });
                    return;
                }
                // A page without records goes to the view too, which shows it as empty or as the end
                // of the list and ends its loading state.
                ServiceMallProductListResultBean smplrb = serviceMallProductListResultResp.getData();
                runOnUiThread(() -> {
                    iView.onGetMallProductListSuccess(type, smplrb);
                });
            }
        });
    }
}
