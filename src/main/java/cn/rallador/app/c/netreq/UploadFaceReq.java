/*
 * Body that carries a phone number and a base64 face image.
 */
package cn.rallador.app.c.netreq;

import java.io.Serializable;

/**
 * Face image upload body.
 */
public class UploadFaceReq implements Serializable {
    private String phone;
    /**
     * Two fields hold the image under different key names; each is set on its own and nothing
     * copies one into the other.
     */
    private String imgBase64;
    private String image_base64;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public String getImage_base64() {
        return image_base64;
    }

    public void setImage_base64(String image_base64) {
        this.image_base64 = image_base64;
    }
}
