/*
 * Holds a paged bill list response. A success flag and a message wrap a DataBean, which carries
 * the page count and a list of RecordsBean rows. Each row has bill identifiers, type name, status,
 * refund status, amount, display texts, creation time, customer numbers and a selection flag.
 */
package wfc.bean;

import java.util.List;

/**
 * 账单列表返回
 */
public class AllBean {
    /**
     * The outer and DataBean fields have only getters, so they keep Java defaults (false, 0, null)
     * until filled from outside the class.
     */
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

    /**
     * Static nested classes, so a DataBean or a row can be created without an enclosing instance.
     */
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
            private String billNo;
            private String billTypeName;
            private String status;
            private String refundStatus;
            private double payableAmount;
            private String showInfo;
            private String showInfoExt;
            private String businessCreateTime;
            private String platMerCstNo;
            private String tradeMerCstNo;
            /**
             * The only field with a setter, so it is the one value that can change on a row after
             * it is filled; its getter is getSelect, not isSelect.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getBillNo() {
                return billNo;
            }

            public String getBillTypeName() {
                return billTypeName;
            }

            public String getStatus() {
                return status;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public double getPayableAmount() {
                return payableAmount;
            }

            public String getShowInfo() {
                return showInfo;
            }

            public String getShowInfoExt() {
                return showInfoExt;
            }

            public String getBusinessCreateTime() {
                return businessCreateTime;
            }

            public String getPlatMerCstNo() {
                return platMerCstNo;
            }

            public String getTradeMerCstNo() {
                return tradeMerCstNo;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
