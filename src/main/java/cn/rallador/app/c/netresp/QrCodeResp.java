/*
 * Response envelope for a dynamic QR code; its data holds the code string together with a
 * duration.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * 描述：动态二维码
 *
 */
public class QrCodeResp extends BaseResp implements Serializable {
    private QrCodeBean data;

    public QrCodeBean getData() {
        return data;
    }

    public void setData(QrCodeBean data) {
        this.data = data;
    }

    public static class QrCodeBean implements Serializable {
        /**
         * An int, so it reads 0 when the reply omits the field.
         */
        private int duration;
        /**
         * The QR code content as a String; null when absent.
         */
        private String qrcode;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
