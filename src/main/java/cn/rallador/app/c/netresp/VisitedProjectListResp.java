/*
 * Wraps a ProjectBean list as a BaseResp's data; the list is kept by reference and is null until
 * set.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.ProjectBean;

import java.util.ArrayList;

public class VisitedProjectListResp extends BaseResp {
    private ArrayList<ProjectBean> data;

    public ArrayList<ProjectBean> getData() {
        return data;
    }

    public void setData(ArrayList<ProjectBean> data) {
        this.data = data;
    }
}
