/*
 * A serializable request for one page of the list: area id, page number and page size.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * Page request of the service mall's recommended list.
 */
public class MallIndexListBean implements Serializable {
    private String originalAreaId;
    /**
     * pageNum and pageSize default to 0 if never set; this class does not decide whether pages
     * count from 0 or from 1.
     */
    private int pageNum;
    private int pageSize;

    public String getOriginalAreaId() {
        return originalAreaId;
    }

    public void setOriginalAreaId(String originalAreaId) {
        this.originalAreaId = originalAreaId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
