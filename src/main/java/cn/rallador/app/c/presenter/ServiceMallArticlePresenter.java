/*
 * Loads an article's content and its linked goods, and counts a read, through the netModel
 * inherited from BasePresenter, then reports each outcome to IServiceMallArticleView. Every
 * network callback reaches the view only through runOnUiThread. A missing response or empty data
 * is reported the same way as a request failure, so the view has one fail method per request.
 */
package cn.rallador.app.c.presenter;

import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServiceMallArticleResultResp;
import cn.rallador.app.c.netresp.ServiceMallProductResultResp;
import cn.rallador.app.c.view.iview.IServiceMallArticleView;

import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

/**
 * Article detail of the service mall: content, read count and the goods linked under it.
 */
public class ServiceMallArticlePresenter extends BasePresenter {
    /**
     * The view that receives every result; it is set once in the constructor.
     */
    private final IServiceMallArticleView iView;

    public ServiceMallArticlePresenter(IServiceMallArticleView iView) {
        super();
        this.iView = iView;
    }

    public void getArticleContent(String id) {
        netModel.getArticleContent(id, new Callback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                ServiceMallArticleResultResp resp = netModel.parseResp(ServiceMallArticleResultResp.class, response);
                if (resp == null || resp.getData() == null) {
                    runOnUiThread(iView::onGetArticleContentFail);
                    return;
                }
                // resp is assigned only once, which lets this lambda capture it.
                runOnUiThread(() -> iView.onGetArticleContentSuccess(resp.getData()));
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(iView::onGetArticleContentFail);
            }
        });
    }

    /** Counts one more read; the answer only tells whether it was counted. */
    public void addArticleVisitTimes(String id) {
        // The response body is not parsed, so any exchange that reaches onSuccess reports success,
        // whatever the body says.
        netModel.addArticleVisitTimes(id, new Callback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                runOnUiThread(iView::onGetArticleHotSuccess);
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(iView::onGetArticleHotFail);
            }
        });
    }

    /** The article body as a page whose images fit the screen width. */
    public String getHtmlData(String body) {
        // The viewport meta tag sizes the page to the device width and blocks zooming, while the
        // style caps images at 100% width with proportional height and removes the body margin.
        // Example: a null body yields a page with an empty body element.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;word-wrap:break-word;}</style></head>";
        return "<html>" + head + "<body>" + (body == null ? "" : body) + "</body></html>";
    }

    public void getMallProduct(String id, String businessTypeId) {
        // An empty projectId is sent when no current project is stored, rather than failing the
        // request.
        String projectId = ConfigStore.getInstance().getCurrentProject() != null
                ? ConfigStore.getInstance().getCurrentProject().getProjectId() : "";
        netModel.getMallProduct(id, businessTypeId, projectId, new Callback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                ServiceMallProductResultResp resp = netModel.parseResp(ServiceMallProductResultResp.class, response);
                if (resp == null || resp.getData() == null) {
                    runOnUiThread(iView::onGetMallProductFail);
                    return;
                }
                // The request's id and businessTypeId are passed back with the data, so the view
                // can tell which article's goods arrived.
                runOnUiThread(() -> iView.onGetMallProductSuccess(id, businessTypeId, resp.getData()));
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(iView::onGetMallProductFail);
            }
        });
    }

    /**
     * Empty progress hooks let each anonymous callback above implement only onSuccess and
     * onFailed.
     */
    private abstract static class Callback implements IXEngineNetProtocolCallback {
        @Override
        public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {
        }

        @Override
        public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {
        }
    }
}
