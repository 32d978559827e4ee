/*
 * An envelope whose data describes a dialog the server asks the client to show: a message and up
 * to three buttons. Each button is the same Btn type, with a label, a type and the location and
 * version of a micro app to open. Any button may be missing, and then its field stays null.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * A server gate: a tip and the buttons of its dialog.
 */
public class FaceUploadPowerResp extends BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Text shown as the dialog's message.
         */
        private String tipMsg;
        /**
         * Main action button; null if the server sends none.
         */
        private Btn jumBtn;
        /**
         * Second action button; null if the server sends none.
         */
        private Btn leftJumBtn;
        /**
         * Uses the same Btn type as the other buttons, so it too can carry micro app fields.
         */
        private Btn closeBtn;

        public String getTipMsg() {
            return tipMsg;
        }

        public void setTipMsg(String tipMsg) {
            this.tipMsg = tipMsg;
        }

        public Btn getJumBtn() {
            return jumBtn;
        }

        public void setJumBtn(Btn jumBtn) {
            this.jumBtn = jumBtn;
        }

        public Btn getLeftJumBtn() {
            return leftJumBtn;
        }

        public void setLeftJumBtn(Btn leftJumBtn) {
            this.leftJumBtn = leftJumBtn;
        }

        public Btn getCloseBtn() {
            return closeBtn;
        }

        public void setCloseBtn(Btn closeBtn) {
            this.closeBtn = closeBtn;
        }
    }

    public static class Btn implements Serializable {
        private String text;
        /**
         * A string rather than an enum, so any value the server sends is kept as is.
         */
        private String type;
        /**
         * Micro app URI, path and version together describe what the button opens; each is passed
         * through unchecked.
         */
        private String microUri;
        private String microPath;
        private String version;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMicroUri() {
            return microUri;
        }

        public void setMicroUri(String microUri) {
            this.microUri = microUri;
        }

        public String getMicroPath() {
            return microPath;
        }

        public void setMicroPath(String microPath) {
            this.microPath = microPath;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
