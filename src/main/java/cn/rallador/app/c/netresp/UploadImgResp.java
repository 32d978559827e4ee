/*
 * Serializable answer on top of BaseResp that carries two independent strings; either may be null,
 * since nothing here fills one from the other.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Upload address (data) or uploaded image address (imageUrl).
 */
public class UploadImgResp extends BaseResp implements Serializable {
    private String data;
    private String imageUrl;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
