/*
 * Holds the details of one pass sent through DataManager.addPass: vehicle, driver, cargo, route,
 * time windows and remarks. Each of its thirteen fields has a namesake in ApplyBean, so values can
 * be copied across field by field. All are strings, with no checks.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class PassBean implements Serializable {
    /**
     * passNo is kept as text and not generated here.
     */
    private String passNo;
    private String vehicle;
    private String driverName;
    /**
     * The phone stays text, so leading zeros and separators are kept as set.
     */
    private String driverPhone;
    private String itemTypeName;
    /**
     * Tonnage is a string; parse it before any arithmetic, since "5" + "2" would join to "52".
     */
    private String transportTonnage;
    /**
     * startPoint and endPoint are free text; no lookup against place names is made.
     */
    private String startPoint;
    private String endPoint;
    /**
     * Two separate start and end pairs; nothing checks that a start precedes its end or that the
     * pairs agree.
     */
    private String useStartTime;
    private String useEndTime;
    private String startTime;
    private String endTime;
    /**
     * remarks stays null when no note is set.
     */
    private String remarks;

    public String getPassNo() {
        return passNo;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getTransportTonnage() {
        return transportTonnage;
    }

    public void setTransportTonnage(String transportTonnage) {
        this.transportTonnage = transportTonnage;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
