/*
 * Success and failure callbacks for a mall index tab's banner ads and its article list. The list
 * success also passes a first-level refer string alongside the result.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;

import java.util.ArrayList;

public interface IServiceMallIndexItemView extends IBaseView {
    void onGetMallIndexBannerSuccess(ArrayList<AdConfigBean> result);

    void onGetMallIndexListSuccess(String firstLevleRefer, ServiceMallArticleListResultBean serviceMallArticleListResultBean);

    void onGetMallIndexBannerFail();

    void onGetMallIndexListFail();
}
