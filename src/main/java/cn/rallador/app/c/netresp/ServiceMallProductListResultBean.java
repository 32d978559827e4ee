/*
 * One page of products: a page count and the records on this page. It is not wrapped in BaseResp.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.List;

/**
 * A page of products.
 */
public class ServiceMallProductListResultBean implements Serializable {
    /**
     * Total page count; it reads 0 when the answer omits it.
     */
    private int pages;
    /**
     * A concrete ArrayList of this page's records; null when absent.
     */
    private java.util.ArrayList<ServiceMallProductListBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public java.util.ArrayList<ServiceMallProductListBean> getRecords() {
        return records;
    }

    public void setRecords(java.util.ArrayList<ServiceMallProductListBean> records) {
        this.records = records;
    }
}
