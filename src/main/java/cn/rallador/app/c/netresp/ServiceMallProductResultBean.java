/*
 * Holds one product's detail: SPU and SKU names and code, sale and market prices as text, a main
 * image URL, a picture string, a mobile detail string and two lists, one of SKU beans and one of
 * SKU feature values. Getters and setters pass values straight through without checks.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceMallProductResultBean implements Serializable {

    private String spuName;

    private String skuName;

    /**
     * Raw text; nothing in this bean parses it, so a malformed value only shows up for whoever
     * reads it.
     */
    private String picUrlJson;

    private String salePrice;

    private String marketPrice;

    private String spuCode;

    private String phMainUrl;

    private String mobileDetail;

    /**
     * Both lists are stored and returned by reference and are null until set; serializing the bean
     * needs their element types to be serializable too.
     */
    private ArrayList<ProSkuBean> proSkuList;

    private ArrayList<SkuFeatureValueBean> proSkuFeatureValueList;

    public String getPhMainUrl() {
        return phMainUrl;
    }

    public void setPhMainUrl(String phMainUrl) {
        this.phMainUrl = phMainUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPicUrlJson() {
        return picUrlJson;
    }

    public void setPicUrlJson(String picUrlJson) {
        this.picUrlJson = picUrlJson;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    /**
     * Returns the live list; edits through it change this bean.
     */
    public ArrayList<ProSkuBean> getProSkuList() {
        return proSkuList;
    }

    public void setProSkuList(ArrayList<ProSkuBean> proSkuList) {
        this.proSkuList = proSkuList;
    }

    public String getMobileDetail() {
        return mobileDetail;
    }

    public void setMobileDetail(String mobileDetail) {
        this.mobileDetail = mobileDetail;
    }

    public ArrayList<SkuFeatureValueBean> getProSkuFeatureValueList() {
        return proSkuFeatureValueList;
    }

    public void setProSkuFeatureValueList(ArrayList<SkuFeatureValueBean> proSkuFeatureValueList) {
        this.proSkuFeatureValueList = proSkuFeatureValueList;
    }

}
