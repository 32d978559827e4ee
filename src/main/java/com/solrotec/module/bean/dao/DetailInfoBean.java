/*
 * Models a result made of a status code, a success flag, a message and the oper string, together
 * with one bill, one detail record and a list of refunds, each held in a static nested class. All
 * four classes are plain holders: every getter returns its field as stored and every setter stores
 * its argument with no checks. There is no required call order, and any field left unset keeps its
 * Java default of null, 0, 0.0 or false. The outer object and the nested ones are linked only by
 * passing them to setBill, setDetail and setRefundList.
 */
package com.solrotec.module.bean.dao;

import java.util.List;

public class DetailInfoBean {

    /**
     * Code and success are stored independently and nothing here keeps them consistent, so a
     * caller must pick which one decides the outcome; an unset code reads as 0, the same as an
     * explicit 0.
     */
    private int code;
    private boolean success;
    /**
     * Bill and detail stay null until set, so on a fresh instance a chained call such as
     * getBill().getId() throws NullPointerException.
     */
    private BillBean bill;
    private String oper;
    private DetailBean detail;
    private String message;
    /**
     * Defaults to null rather than an empty list, so iterating it needs a null check first.
     */
    private List<RefundBean> refundList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public BillBean getBill() {
        return bill;
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * what this bean holds.
     */
    public List<RefundBean> getRefundList() {
        return refundList;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through
     * getRefundList; passing null returns the field to its unset state.
     */
    public void setRefundList(List<RefundBean> refundList) {
        this.refundList = refundList;
    }

    /**
     * Static nested class, so it can be created and filled without any DetailInfoBean instance,
     * then attached with setBill.
     */
    public static class BillBean {
        private String id;
        private int billType;
        private String billNo;
        /**
         * The three amounts are stored independently and none is derived from the others; setting
         * payableAmount to 100.0 and couponAmount to 20.0 leaves realAmount at whatever was set,
         * or 0.0 if it never was.
         */
        private double payableAmount;
        private double realAmount;
        private double couponAmount;
        private String paymentMethod;
        private String paymentChannel;
        private String paymentTime;
        /**
         * Two separate strings; nothing here relates showInfoExt to showInfo or requires one when
         * the other is set.
         */
        private String showInfo;
        private String showInfoExt;


        private String businessCreateTime;
        private String businessCstNo;
        private String cashierId;
        private String cashierName;
        private String orderNo;
        private String platMerCstNo;
        private String tradeMerCstNo;
        private String needLedger;
        private String orderFlowNo;
        private String proprietorNo;
        private String memberId;
        private String proprietorName;
        private String proprietorMobile;
        /**
         * Typed as Object, so any value is accepted; a reader must test the runtime type with
         * instanceof before casting, since a cast to the wrong type throws ClassCastException.
         */
        private Object houseNo;
        private Object airDefenseNo;
        private String billCloseTime;
        private String createTime;
        private String updateTime;
        /**
         * A primitive boolean, so an unset value reads as false and cannot be told apart from an
         * explicit false.
         */
        private boolean dr;
        private String remark;
        /**
         * Also Object, so the same type check applies before these are cast to anything specific.
         */
        private Object businessParams;
        private String revokeReason;
        private Object billDetail;
        private String billTypeName;
        /**
         * Primitive int, so an unset status reads as 0, exactly like an explicit status of 0.
         */
        private int status;
        /**
         * A stored flag, not computed from status or the amounts, so it only changes when
         * setShowPayBtn is called.
         */
        private boolean showPayBtn;
        /**
         * Held apart from status, and nothing here updates it from the refund entries in the outer
         * refundList.
         */
        private int refundStatus;
        /**
         * Like the other time fields it is a plain String, with no format or ordering against
         * paymentTime or createTime enforced here.
         */
        private String completeTime;

        /**
         * Returns the stored value; null until setShowInfoExt is called.
         */
        public String getShowInfoExt ()
        {
            return showInfoExt;
        }

        public void setShowInfoExt (String showInfoExt)
        {
            this.showInfoExt = showInfoExt;
        }

        public String getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(String paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        public String getBusinessCreateTime() {
            return businessCreateTime;
        }

        public void setBusinessCreateTime(String businessCreateTime) {
            this.businessCreateTime = businessCreateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBillType() {
            return billType;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public double getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(double payableAmount) {
            this.payableAmount = payableAmount;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getShowInfo() {
            return showInfo;
        }

        /**
         * Declared between getShowInfo and setShowInfo; member order has no effect on behaviour.
         */
        public double getCouponAmount ()
        {
            return couponAmount;
        }

        public void setCouponAmount (double couponAmount)
        {
            this.couponAmount = couponAmount;
        }

        public void setShowInfo(String showInfo) {
            this.showInfo = showInfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getBusinessCstNo() {
            return businessCstNo;
        }

        public void setBusinessCstNo(String businessCstNo) {
            this.businessCstNo = businessCstNo;
        }

        public String getCashierId() {
            return cashierId;
        }

        public void setCashierId(String cashierId) {
            this.cashierId = cashierId;
        }

        public String getCashierName() {
            return cashierName;
        }

        public void setCashierName(String cashierName) {
            this.cashierName = cashierName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPlatMerCstNo() {
            return platMerCstNo;
        }

        public void setPlatMerCstNo(String platMerCstNo) {
            this.platMerCstNo = platMerCstNo;
        }

        public String getTradeMerCstNo() {
            return tradeMerCstNo;
        }

        public void setTradeMerCstNo(String tradeMerCstNo) {
            this.tradeMerCstNo = tradeMerCstNo;
        }

        public String getNeedLedger() {
            return needLedger;
        }

        public void setNeedLedger(String needLedger) {
            this.needLedger = needLedger;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getOrderFlowNo() {
            return orderFlowNo;
        }

        public void setOrderFlowNo(String orderFlowNo) {
            this.orderFlowNo = orderFlowNo;
        }

        public String getProprietorNo() {
            return proprietorNo;
        }

        public void setProprietorNo(String proprietorNo) {
            this.proprietorNo = proprietorNo;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getProprietorName() {
            return proprietorName;
        }

        public void setProprietorName(String proprietorName) {
            this.proprietorName = proprietorName;
        }

        public String getProprietorMobile() {
            return proprietorMobile;
        }

        public void setProprietorMobile(String proprietorMobile) {
            this.proprietorMobile = proprietorMobile;
        }

        public Object getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(Object houseNo) {
            this.houseNo = houseNo;
        }

        public Object getAirDefenseNo() {
            return airDefenseNo;
        }

        public void setAirDefenseNo(Object airDefenseNo) {
            this.airDefenseNo = airDefenseNo;
        }

        public String getBillCloseTime() {
            return billCloseTime;
        }

        public void setBillCloseTime(String billCloseTime) {
            this.billCloseTime = billCloseTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Uses the is prefix because the field is a primitive boolean.
         */
        public boolean isDr() {
            return dr;
        }

        public void setDr(boolean dr) {
            this.dr = dr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getBusinessParams() {
            return businessParams;
        }

        public void setBusinessParams(Object businessParams) {
            this.businessParams = businessParams;
        }

        public String getRevokeReason() {
            return revokeReason;
        }

        public void setRevokeReason(String revokeReason) {
            this.revokeReason = revokeReason;
        }

        public Object getBillDetail() {
            return billDetail;
        }

        public void setBillDetail(Object billDetail) {
            this.billDetail = billDetail;
        }

        public String getBillTypeName() {
            return billTypeName;
        }

        public void setBillTypeName(String billTypeName) {
            this.billTypeName = billTypeName;
        }

        public boolean isShowPayBtn() {
            return showPayBtn;
        }

        public void setShowPayBtn(boolean showPayBtn) {
            this.showPayBtn = showPayBtn;
        }

        /**
         * Returns 0 until set, the same as an explicit 0.
         */
        public int getRefundStatus ()
        {
            return refundStatus;
        }

        public void setRefundStatus (int refundStatus)
        {
            this.refundStatus = refundStatus;
        }
    }

    /**
     * Uses the same field names as TradeDetail, but months and parkingDuration are ints, so
     * copying a TradeDetail into it means parsing those two strings, for example "6" becoming 6,
     * while the other twelve fields copy directly.
     */
    public static class DetailBean {
        private String id;
        private String billOverviewId;
        private String carNo;
        private String vehicle;
        /**
         * Primitive int, so an unset value reads as 0, the same as an explicit 0.
         */
        private int months;
        private String renewalPeriodStart;
        private String renewalPeriodEnd;
        private String parkingName;
        /**
         * An int with no unit or range enforced here; negative values are stored as given.
         */
        private int parkingDuration;
        /**
         * A plain String, not checked against parkingDuration or any date format.
         */
        private String parkingEntryTime;
        private String buildings;
        private String community;
        private String unitNo;
        private String room;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBillOverviewId() {
            return billOverviewId;
        }

        public void setBillOverviewId(String billOverviewId) {
            this.billOverviewId = billOverviewId;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        /**
         * Returns 0 when never set, since the field is a primitive.
         */
        public int getMonths() {
            return months;
        }

        public void setMonths(int months) {
            this.months = months;
        }

        public String getRenewalPeriodStart() {
            return renewalPeriodStart;
        }

        public void setRenewalPeriodStart(String renewalPeriodStart) {
            this.renewalPeriodStart = renewalPeriodStart;
        }

        public String getRenewalPeriodEnd() {
            return renewalPeriodEnd;
        }

        public void setRenewalPeriodEnd(String renewalPeriodEnd) {
            this.renewalPeriodEnd = renewalPeriodEnd;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public int getParkingDuration() {
            return parkingDuration;
        }

        public void setParkingDuration(int parkingDuration) {
            this.parkingDuration = parkingDuration;
        }

        public String getParkingEntryTime() {
            return parkingEntryTime;
        }

        public void setParkingEntryTime(String parkingEntryTime) {
            this.parkingEntryTime = parkingEntryTime;
        }

        public String getBuildings() {
            return buildings;
        }

        public void setBuildings(String buildings) {
            this.buildings = buildings;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }

    /**
     * Static nested class for a single entry of refundList; it carries its own status and
     * completeTime, separate from the ones in BillBean.
     */
    public static class RefundBean {
        private String billRefundNo;
        private String refundOrderFlowNo;
        private String refundChannel;
        private String refundOrderNo;
        /**
         * Both creation times are plain strings with no order or format enforced between them.
         */
        private String businessCreateTime;
        private String createTime;
        /**
         * Nothing here sums refunds or compares them with the bill's amounts; two entries of 30.0
         * and 50.0 total 80.0 only if a caller adds them.
         */
        private double refundAmount;
        /**
         * Primitive int defaulting to 0; it is independent of BillBean.refundStatus and nothing
         * here keeps the two aligned.
         */
        private int status;
        private String completeTime;

        public String getRefundChannel() {
            return refundChannel;
        }

        public void setRefundChannel(String refundChannel) {
            this.refundChannel = refundChannel;
        }

        public String getBusinessCreateTime() {
            return businessCreateTime;
        }

        public void setBusinessCreateTime(String businessCreateTime) {
            this.businessCreateTime = businessCreateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBillRefundNo() {
            return billRefundNo;
        }

        public void setBillRefundNo(String billRefundNo) {
            this.billRefundNo = billRefundNo;
        }

        public String getRefundOrderFlowNo() {
            return refundOrderFlowNo;
        }

        public void setRefundOrderFlowNo(String refundOrderFlowNo) {
            this.refundOrderFlowNo = refundOrderFlowNo;
        }

        public String getRefundOrderNo() {
            return refundOrderNo;
        }

        public void setRefundOrderNo(String refundOrderNo) {
            this.refundOrderNo = refundOrderNo;
        }

        /**
         * Returns 0.0 when never set, indistinguishable from an explicit zero refund.
         */
        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Null until set; nothing here checks it against createTime or businessCreateTime.
         */
        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }
    }
}
