/*
 * Response envelope for the list of rented rooms, holding RoomInfoBean entries in data on top of
 * BaseResp's fields.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.RoomInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：租用房间列表
 *
 */
public class RoomListResp extends BaseResp implements Serializable {
    private ArrayList<RoomInfoBean> data;

    public ArrayList<RoomInfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<RoomInfoBean> data) {
        this.data = data;
    }
}
