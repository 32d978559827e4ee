/*
 * Describes one product entry in a mall list: ids for three category levels, SPU and SKU names and
 * code, two main image URLs, supplier code and name, and several prices and counts. Every field is
 * a String with a plain getter and setter, and nothing is validated or converted on the way in or
 * out.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Prices and counts are all text here, so any sum or comparison needs parsing first; an unset one
 * is null, not zero, and text that is not a number will make a parse fail.
 */
public class ServiceMallProductListBean implements Serializable {

    private String id;

    /**
     * The three category ids are independent fields; the bean does not check that they form one
     * category path.
     */
    private String cls1StaId;

    private String cls2StaId;

    private String cls3StaId;

    private String proMerCategoryName;

    private String skuName;

    private String spuCode;

    private String spuName;

    /**
     * pcMainUrl and phMainUrl are separate, and neither falls back to the other when unset.
     */
    private String pcMainUrl;

    private String phMainUrl;

    private String etpSupOuCode;

    private String etpSupOuName;

    /**
     * Count held as a String, like stockNum; for example "12" must be turned into 12 by the caller
     * before it can be compared.
     */
    private String saleNum;

    /**
     * Each price field is set on its own; nothing here derives one price from another or orders
     * them, so a sale price above the market price passes through unchanged.
     */
    private String costPrice;

    private String retailPrice;

    private String salePrice;

    private String marketPrice;

    private String memberPrice;

    private String strikethroughPrice;

    private String stockNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCls1StaId() {
        return cls1StaId;
    }

    public void setCls1StaId(String cls1StaId) {
        this.cls1StaId = cls1StaId;
    }

    public String getCls2StaId() {
        return cls2StaId;
    }

    public void setCls2StaId(String cls2StaId) {
        this.cls2StaId = cls2StaId;
    }

    public String getCls3StaId() {
        return cls3StaId;
    }

    public void setCls3StaId(String cls3StaId) {
        this.cls3StaId = cls3StaId;
    }

    public String getProMerCategoryName() {
        return proMerCategoryName;
    }

    public void setProMerCategoryName(String proMerCategoryName) {
        this.proMerCategoryName = proMerCategoryName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getEtpSupOuCode() {
        return etpSupOuCode;
    }

    public void setEtpSupOuCode(String etpSupOuCode) {
        this.etpSupOuCode = etpSupOuCode;
    }

    public String getEtpSupOuName() {
        return etpSupOuName;
    }

    public void setEtpSupOuName(String etpSupOuName) {
        this.etpSupOuName = etpSupOuName;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getPcMainUrl() {
        return pcMainUrl;
    }

    public void setPcMainUrl(String pcMainUrl) {
        this.pcMainUrl = pcMainUrl;
    }

    public String getPhMainUrl() {
        return phMainUrl;
    }

    public void setPhMainUrl(String phMainUrl) {
        this.phMainUrl = phMainUrl;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getStrikethroughPrice() {
        return strikethroughPrice;
    }

    public void setStrikethroughPrice(String strikethroughPrice) {
        this.strikethroughPrice = strikethroughPrice;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }
}
