/*
 * Response envelope for the user's balance, where data carries a single BalanceBean alongside
 * BaseResp's shared fields.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * 描述：用户余额信息
 *
 */
public class BalanceResp extends BaseResp implements Serializable {
    private BalanceBean data;

    public BalanceBean getData() {
        return data;
    }

    public void setData(BalanceBean data) {
        this.data = data;
    }

    /**
     * All three values are kept as the Strings received, so callers must parse them before doing
     * any arithmetic or comparison. Each is null when the reply omits it.
     */
    public static class BalanceBean implements Serializable {
        private String businessCstNo;
        private String availBalance;
        private String cashBalance;

        public String getBusinessCstNo() {
            return businessCstNo;
        }

        public void setBusinessCstNo(String businessCstNo) {
            this.businessCstNo = businessCstNo;
        }

        public String getAvailBalance() {
            return availBalance;
        }

        public void setAvailBalance(String availBalance) {
            this.availBalance = availBalance;
        }

        public String getCashBalance() {
            return cashBalance;
        }

        public void setCashBalance(String cashBalance) {
            this.cashBalance = cashBalance;
        }
    }
}
