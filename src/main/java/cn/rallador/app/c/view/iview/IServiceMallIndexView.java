/*
 * Success and failure callbacks for the mall index page template and its article list. The list
 * success pairs its result with a first-location refer string.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.ServeMallIndexResultBean;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;

public interface IServiceMallIndexView extends IBaseView {
    void onGetMallIndexTemplateSuccess(ServeMallIndexResultBean serveMallIndexResultBean);

    void onGetMallIndexListSuccess(String firstLocationRefer, ServiceMallArticleListResultBean serviceMallArticleListResultBean);

    void onGetMallIndexTemplateFail();

    void onGetMallIndexListFail();
}
