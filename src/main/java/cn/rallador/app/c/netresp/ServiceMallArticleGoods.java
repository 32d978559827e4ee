/*
 * Plain holder for one goods reference: a businessType and a goodsId, both kept as the Strings
 * received.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * 描述：商品信息
 *
 */
public class ServiceMallArticleGoods implements Serializable {

    private String businessType;
    /**
     * Because goodsId is a String, ids are not limited to numbers.
     */
    private String goodsId;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
