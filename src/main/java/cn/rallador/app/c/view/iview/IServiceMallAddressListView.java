/*
 * Declares the single callback that hands an address-list view the loaded addresses.
 */
package cn.rallador.app.c.view.iview;

import cn.rallador.app.c.IBaseView;
import cn.rallador.app.c.netresp.AddressBean;

import java.util.List;

public interface IServiceMallAddressListView extends IBaseView {

    void onGetAddSuccess(List<AddressBean> list);
}
