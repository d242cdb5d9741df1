/*
 * Carries one application record as text: DataManager returns pages of it from appleList,
 * historyList, useList and detailList, and appleEdit sends one back. Every field is a String,
 * counts and times included, so any parsing or formatting is left to the caller. The fields are
 * plain holders with no checks, and any the server leaves out stay null.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class ApplyBean implements Serializable {
    /**
     * Nothing here alters infoId or userId, so both travel back exactly as received when the bean
     * is passed to appleEdit.
     */
    private String infoId;
    private String userId;
    /**
     * Kept as the server's raw text; appleList takes a status string as its filter, and no mapping
     * of values is done here.
     */
    private String status;
    /**
     * enterpriseName and enterprise_name are two separate fields, each filled by Gson from its own
     * JSON key, so setting one leaves the other unchanged.
     */
    private String enterpriseName;
    private String enterprise_name;
    /**
     * Both counts are strings; compare them only after parsing, since text order puts "10" before
     * "9".
     */
    private String numberOfPassesRequired;
    private String numberOfPasses;
    /**
     * Same three region field names as ApplySendBean.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String enterpriseContact;
    private String enterpriseContactPhone;
    /**
     * nationalClassA is kept as text under its own name; the same field appears in ApplySendBean
     * and BusInfoBean.
     */
    private String nationalClassA;
    private String vehiclesNumber;
    /**
     * Held as text; DataManager.detailList also filters by a chargeType string.
     */
    private String chargeType;
    private String itemTypeName;
    /**
     * name and phone are separate from enterpriseContact and enterpriseContactPhone; filling one
     * pair leaves the other null.
     */
    private String name;
    private String phone;
    /**
     * passNo, vehicle, driverName, driverPhone, itemTypeName, transportTonnage, startPoint,
     * endPoint, the four start and end time fields and remarks share their names with PassBean's
     * thirteen fields, so a pass can be built by copying them one by one.
     */
    private String passNo;
    /**
     * notUsed is a string like every other field; its value is not interpreted here.
     */
    private String notUsed;
    /**
     * useDate matches the useDate argument taken by useList, useCount and detailList; both are
     * plain text.
     */
    private String useDate;
    /**
     * createTime and updateTime hold whatever filled the bean; nothing here stamps them.
     */
    private String createTime;
    private String updateTime;
    private String remarks;
    /**
     * The pass usage window and the use window further down are separate pairs of fields; nothing
     * here keeps them equal or checks that a start comes before its end.
     */
    private String passUsageStartTime;
    private String passUsageEndTime;
    private String vehicle;
    private String startPoint;
    private String endPoint;
    private String transportTonnage;
    private String driverName;
    private String driverPhone;
    /**
     * Held as text like the appleList start and end arguments; no order between start and end is
     * checked.
     */
    private String startTime;
    private String endTime;
    private String useStartTime;
    private String useEndTime;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getNumberOfPassesRequired() {
        return numberOfPassesRequired;
    }

    public void setNumberOfPassesRequired(String numberOfPassesRequired) {
        this.numberOfPassesRequired = numberOfPassesRequired;
    }

    public String getNumberOfPasses() {
        return numberOfPasses;
    }

    public void setNumberOfPasses(String numberOfPasses) {
        this.numberOfPasses = numberOfPasses;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getEnterpriseContact() {
        return enterpriseContact;
    }

    public void setEnterpriseContact(String enterpriseContact) {
        this.enterpriseContact = enterpriseContact;
    }

    public String getEnterpriseContactPhone() {
        return enterpriseContactPhone;
    }

    public void setEnterpriseContactPhone(String enterpriseContactPhone) {
        this.enterpriseContactPhone = enterpriseContactPhone;
    }

    public String getNationalClassA() {
        return nationalClassA;
    }

    public void setNationalClassA(String nationalClassA) {
        this.nationalClassA = nationalClassA;
    }

    public String getVehiclesNumber() {
        return vehiclesNumber;
    }

    public void setVehiclesNumber(String vehiclesNumber) {
        this.vehiclesNumber = vehiclesNumber;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassNo() {
        return passNo;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPassUsageStartTime() {
        return passUsageStartTime;
    }

    public void setPassUsageStartTime(String passUsageStartTime) {
        this.passUsageStartTime = passUsageStartTime;
    }

    public String getPassUsageEndTime() {
        return passUsageEndTime;
    }

    public void setPassUsageEndTime(String passUsageEndTime) {
        this.passUsageEndTime = passUsageEndTime;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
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

    public String getTransportTonnage() {
        return transportTonnage;
    }

    public void setTransportTonnage(String transportTonnage) {
        this.transportTonnage = transportTonnage;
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
}
