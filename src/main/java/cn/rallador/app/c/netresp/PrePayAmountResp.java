/*
 * An envelope whose nested data holds one prepaid total.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Prepaid amount.
 */
public class PrePayAmountResp extends BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Kept as a string, so an amount such as "12.50" keeps the exact text the server sent,
         * with no float rounding.
         */
        private String preTotal;

        public String getPreTotal() {
            return preTotal;
        }

        public void setPreTotal(String preTotal) {
            this.preTotal = preTotal;
        }
    }
}
