/*
 * An envelope whose nested data carries a single string result for a micro app check.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Permission check of a micro app ("1" blocks).
 */
public class CheckUrlResp extends BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Kept as a string, so callers compare text rather than a number; it is null when absent.
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
