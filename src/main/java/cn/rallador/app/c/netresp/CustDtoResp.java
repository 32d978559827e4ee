/*
 * Response envelope for the user's rooms, with data holding a List of CustDto entries on top of
 * BaseResp's fields.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.CustDto;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：我的房间
 *
 */
public class CustDtoResp extends BaseResp implements Serializable {
    private List<CustDto> data;

    public List<CustDto> getData() {
        return data;
    }

    public void setData(List<CustDto> data) {
        this.data = data;
    }


}
