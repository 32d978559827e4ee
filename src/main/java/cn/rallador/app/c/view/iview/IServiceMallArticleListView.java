/*
 * Success and failure callbacks for loading a mall product list. The success callback also passes
 * the first-level refer name.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.ServiceMallProductListResultBean;

public interface IServiceMallArticleListView extends IBaseView {
    void onGetMallProductListSuccess(String firstLevelReferName, ServiceMallProductListResultBean serviceMallProductListResultBean);

    void onGetMallProductListFail();
}
