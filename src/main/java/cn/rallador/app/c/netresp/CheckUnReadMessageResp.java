/*
 * An envelope that holds an unread count nested one level down under data.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Unread messages.
 */
public class CheckUnReadMessageResp extends BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A primitive, so an absent count reads as 0; data itself may still be null.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
