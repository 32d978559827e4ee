/*
 * Plain data holder for one product SKU: prices, feature values, main image URL and remaining
 * stock, all kept as received.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.ArrayList;

public class ProSkuBean implements Serializable {
    /**
     * Prices are Strings, so the caller has to display or parse them; nothing here converts or
     * validates them.
     */
    private String marketPrice;
    private String salePrice;
    /**
     * The SkuFeatureValueBean entries describing this SKU; null until set.
     */
    private ArrayList<SkuFeatureValueBean> proSkuFeatureValueList;
    private String phMainUrl;
    /**
     * Remaining stock is also a String, so any numeric comparison needs parsing first.
     */
    private String surplusStock;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public ArrayList<SkuFeatureValueBean> getProSkuFeatureValueList() {
        return proSkuFeatureValueList;
    }

    public void setProSkuFeatureValueList(ArrayList<SkuFeatureValueBean> proSkuFeatureValueList) {
        this.proSkuFeatureValueList = proSkuFeatureValueList;
    }

    public String getPhMainUrl() {
        return phMainUrl;
    }

    public void setPhMainUrl(String phMainUrl) {
        this.phMainUrl = phMainUrl;
    }

    public String getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(String surplusStock) {
        this.surplusStock = surplusStock;
    }
}
