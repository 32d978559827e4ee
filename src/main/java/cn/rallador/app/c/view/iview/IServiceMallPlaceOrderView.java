/*
 * Callbacks for an order-placing view: success or failure of placing the order, plus the loaded
 * address list.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.AddressBean;

import java.util.List;

public interface IServiceMallPlaceOrderView extends IBaseView {
    void onPlaceOrderSuccess();

    void onPlaceOrderFail();

    void onGetAddSuccess(List<AddressBean> list);
}
