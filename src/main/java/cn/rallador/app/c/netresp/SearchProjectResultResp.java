/*
 * Response envelope for a project search, holding the matching SearchProjectResultBean entries in
 * data, which is null rather than empty when the field is absent.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.SearchProjectResultBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchProjectResultResp extends BaseResp implements Serializable {
    private ArrayList<SearchProjectResultBean> data;

    public ArrayList<SearchProjectResultBean> getData() {
        return data;
    }

    public void setData(ArrayList<SearchProjectResultBean> data) {
        this.data = data;
    }
}
