/*
 * Response envelope with BaseResp's fields plus a data list of BluetoothDoorBean entries, which is
 * null when the field is absent.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.BluetoothDoorBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BluetoothDoorResp extends BaseResp implements Serializable {

    private ArrayList<BluetoothDoorBean> data;

    public ArrayList<BluetoothDoorBean> getData() {
        return data;
    }

    public void setData(ArrayList<BluetoothDoorBean> data) {
        this.data = data;
    }
}
