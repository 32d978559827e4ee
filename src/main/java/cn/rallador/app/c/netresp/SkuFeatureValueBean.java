/*
 * Holds one SKU feature value entry: feature and value ids and text, an alias, SKU and SPU ids, a
 * picture string and several int codes and flags. Getters and setters copy values straight
 * through, and toString reports only the feature id.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

public class SkuFeatureValueBean implements Serializable {

    /**
     * Fields have package access, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String featureId;
    String alias;
    String featureValueId;
    String featureValue;
    /**
     * The int codes default to 0 when unset, so an unset flag cannot be told apart from one
     * explicitly set to 0.
     */
    int enabled;
    String skuId;
    String spuId;
    String featureName;
    int featureType;
    int controlType;
    /**
     * Unlike the other ids, which are Strings, this one is an int and defaults to 0.
     */
    int skpId;
    String picUrlJson;
    int businessType;
    int isMainFeature;


    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getFeatureValueId() {
        return featureValueId;
    }

    public void setFeatureValueId(String featureValueId) {
        this.featureValueId = featureValueId;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public int getFeatureType() {
        return featureType;
    }

    public void setFeatureType(int featureType) {
        this.featureType = featureType;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getSkpId() {
        return skpId;
    }

    public void setSkpId(int skpId) {
        this.skpId = skpId;
    }

    public String getPicUrlJson() {
        return picUrlJson;
    }

    public void setPicUrlJson(String picUrlJson) {
        this.picUrlJson = picUrlJson;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getIsMainFeature() {
        return isMainFeature;
    }

    public void setIsMainFeature(int isMainFeature) {
        this.isMainFeature = isMainFeature;
    }

    /**
     * Builds a short form with featureId only: featureId "7" gives {featureId:7}, and a null one
     * gives {featureId:null}, since StringBuilder appends null as that text. Two values with the
     * same featureId print alike.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("featureId:").append(featureId).append("}");

        return sb.toString();
    }
}
