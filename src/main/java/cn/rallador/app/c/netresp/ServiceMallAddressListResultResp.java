/*
 * An envelope whose data is a list of AddressBean entries; data is null when the answer has no
 * list.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery addresses.
 */
public class ServiceMallAddressListResultResp extends BaseResp implements Serializable {
    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }
}
