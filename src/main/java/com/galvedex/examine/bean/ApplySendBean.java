/*
 * Holds the fields of a new application sent through DataManager.applySend; every value is text,
 * and nothing here checks that required ones are set.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class ApplySendBean implements Serializable {
    /**
     * sign and typeId are kept as raw strings; no lookup or checking happens here, so they go out
     * exactly as set.
     */
    private String sign;
    private String enterpriseName;
    private String typeId;
    /**
     * The three region names are independent strings; nothing keeps city and county consistent
     * with province.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * nationalClassA keeps the same name as in ApplyBean and BusInfoBean.
     */
    private String nationalClassA;
    /**
     * Contact name and phone are sent as set; the phone is not validated.
     */
    private String enterpriseContact;
    private String enterpriseContactPhone;
    /**
     * Both counts are strings, and Gson writes a String field as a quoted string, so "3" goes out
     * as "3", not 3.
     */
    private String vehiclesNumber;
    private String numberOfPassesRequired;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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

    public String getNationalClassA() {
        return nationalClassA;
    }

    public void setNationalClassA(String nationalClassA) {
        this.nationalClassA = nationalClassA;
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

    public String getVehiclesNumber() {
        return vehiclesNumber;
    }

    public void setVehiclesNumber(String vehiclesNumber) {
        this.vehiclesNumber = vehiclesNumber;
    }

    public String getNumberOfPassesRequired() {
        return numberOfPassesRequired;
    }

    public void setNumberOfPassesRequired(String numberOfPassesRequired) {
        this.numberOfPassesRequired = numberOfPassesRequired;
    }
}
