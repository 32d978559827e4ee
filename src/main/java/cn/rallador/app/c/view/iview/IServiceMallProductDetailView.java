/*
 * Callbacks for a product detail view: success or failure of the detail load, plus
 * onInitTravelList, which hands the view a list of ProSkuBean SKUs.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;

import java.util.List;

public interface IServiceMallProductDetailView extends IBaseView {
    void onGetProductDetailSuccess(ServiceMallProductResultBean serviceMallProductResultBean);

    void onGetProductDetailFail();

    void onInitTravelList(List<ProSkuBean> gearSkusList);
}
