/*
 * Describes one row of an unpaid bill list inside nested DataBean and RecordsBean classes; the two
 * outer classes carry no fields of their own.
 */
package wfc.bean;

/**
 * 待支付账单列表返回
 */
public class WaitPayBean {

    public static class DataBean {

        public static class RecordsBean {
            /**
             * Every row field has only a getter, select included, so a row keeps Java defaults
             * until filled from outside the class.
             */
            private int billType;
            private String showInfo;
            private double payableAmount;
            private String status;
            /**
             * The time gap is kept as text, not as a number.
             */
            private String timeDiff;
            private boolean select;

            public int getBillType() {
                return billType;
            }

            public String getShowInfo() {
                return showInfo;
            }

            public double getPayableAmount() {
                return payableAmount;
            }

            public String getStatus() {
                return status;
            }

            public String getTimeDiff() {
                return timeDiff;
            }

            public boolean getSelect() {
                return select;
            }
        }
    }
}
