/*
 * Holds fourteen String fields behind plain getters and setters, with no logic, validation or
 * shared state, so fields may be set in any order and each unset field reads as null. Its field
 * names match DetailInfoBean.DetailBean, but here months and parkingDuration are Strings where
 * that class uses ints.
 */
package com.solrotec.module.bean.cao;

public class TradeDetail {
    private String id;
    private String billOverviewId;
    private String carNo;
    private String vehicle;
    /**
     * Kept as a String, so nothing here checks that it is numeric; copying a value such as "12"
     * into DetailBean.setMonths needs a conversion to the int 12 first.
     */
    private String months;
    /**
     * Start and end are independent strings: nothing here checks that either parses as a date or
     * that the start comes before the end.
     */
    private String renewalPeriodStart;
    private String renewalPeriodEnd;
    private String parkingName;
    /**
     * Also a String here, while DetailBean holds an int under the same name, so moving a value
     * between the two types needs a parse or a format step.
     */
    private String parkingDuration;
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

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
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

    public String getParkingDuration() {
        return parkingDuration;
    }

    public void setParkingDuration(String parkingDuration) {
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
