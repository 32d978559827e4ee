package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * One SKU feature (e.g. 规格) with its title, a row of the SKU picker.
 */
public class SkuListBean implements Serializable {
    private final String featureId;
    private final String title;

    public SkuListBean(String featureId, String title) {
        this.featureId = featureId;
        this.title = title;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getTitle() {
        return title;
    }
}
