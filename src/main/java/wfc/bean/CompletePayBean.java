/*
 * Holds a paged list of completed bills. A success flag and a message wrap a DataBean with the
 * page count and RecordsBean rows. Each row has an id, a numeric bill type, a close time, display
 * text, amount, status and refund status. Every field has only a getter, so the values keep Java
 * defaults until filled from outside the class.
 */
package wfc.bean;

import java.util.List;

/**
 * 已完成账单列表返回
 */
public class CompletePayBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            /**
             * An int here, unlike AllBean's rows, which carry the bill type as a name string.
             */
            private int billType;
            private String billCloseTime;
            private String showInfo;
            /**
             * A double, like AllBean's payableAmount.
             */
            private double payableAmount;
            private String status;
            private String refundStatus;

            public String getId() {
                return id;
            }

            public int getBillType() {
                return billType;
            }

            public String getBillCloseTime() {
                return billCloseTime;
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

            public String getRefundStatus() {
                return refundStatus;
            }
        }
    }
}
