/*
 * Response type that extends BaseResp and carries a Data part with four order counters: paidNum,
 * deliveredNum, receivedNum and afterSaleNum. The counters are plain ints that read 0 when unset.
 */
package cn.rallador.app.c.dto;

import cn.rallador.app.c.netresp.BaseResp;

import java.io.Serializable;

public class OrderUnreadCountBean extends BaseResp implements Serializable {
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not a static one. Creating it with new therefore needs an enclosing
     * OrderUnreadCountBean instance. Its fields are package-private ints.
     */
    public class Data {
        int paidNum;//待发货
        int deliveredNum;//待收货
        int receivedNum;//待评价
        int afterSaleNum;//售后

        public int getPaidNum() {
            return paidNum;
        }

        public void setPaidNum(int paidNum) {
            this.paidNum = paidNum;
        }

        public int getDeliveredNum() {
            return deliveredNum;
        }

        public void setDeliveredNum(int deliveredNum) {
            this.deliveredNum = deliveredNum;
        }

        public int getReceivedNum() {
            return receivedNum;
        }

        public void setReceivedNum(int receivedNum) {
            this.receivedNum = receivedNum;
        }

        public int getAfterSaleNum() {
            return afterSaleNum;
        }

        public void setAfterSaleNum(int afterSaleNum) {
            this.afterSaleNum = afterSaleNum;
        }
    }

}
