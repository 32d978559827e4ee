/*
 * Success and failure callbacks for fetching a WeChat path for a product-share view.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.WxPathBean;

public interface IServiceMallProductDetailShareView extends IBaseView {

    void onGetWxPathSuccess(WxPathBean wxPathBean);

    void onGetWxPathDetailFail();


}
