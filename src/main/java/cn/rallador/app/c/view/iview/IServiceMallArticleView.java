/*
 * Success and failure callback pairs for an article page's content, its hot section and a mall
 * product. The hot-section success carries no data, and the product success adds a type and a
 * first-level refer name.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.ServiceMallArticleResultBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;

public interface IServiceMallArticleView extends IBaseView {

    void onGetArticleContentSuccess(ServiceMallArticleResultBean serviceMallArticleResultBean);

    void onGetArticleHotSuccess();

    void onGetArticleContentFail();

    void onGetArticleHotFail();

    void onGetMallProductSuccess(String type, String firstLevelReferName, ServiceMallProductResultBean serviceMallProductResultBean);

    void onGetMallProductFail();
}
