/*
 * Collects the registration details passed to DataManager.register: login phone and password, a
 * nested code holder, enterprise details, addresses and contacts. All values are strings with no
 * checks; the three address fields share names with AddresBean.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class BusInfoBean implements Serializable {
    private String phone;
    /**
     * Stored as given; nothing here transforms it.
     */
    private String pwd;
    /**
     * Nested holder for a single code; it stays null until setParams is called, so
     * getParams().getCode() needs it set first.
     */
    private ParamsDao params;
    private String enterpriseName;
    private String nationalClassA;
    /**
     * businessType is free text; no set of allowed values is enforced.
     */
    private String businessType;
    private String placeOfRegistration;
    private String companyAddress;
    private String plantAddress;
    /**
     * contacts and contactsPhone are separate from the login phone above.
     */
    private String contacts;
    private String contactsPhone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public ParamsDao getParams() {
        return params;
    }

    public void setParams(ParamsDao params) {
        this.params = params;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getNationalClassA() {
        return nationalClassA;
    }

    public void setNationalClassA(String nationalClassA) {
        this.nationalClassA = nationalClassA;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPlaceOfRegistration() {
        return placeOfRegistration;
    }

    public void setPlaceOfRegistration(String placeOfRegistration) {
        this.placeOfRegistration = placeOfRegistration;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public void setPlantAddress(String plantAddress) {
        this.plantAddress = plantAddress;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    /**
     * Static and Serializable, so it can be created on its own, and serializing a BusInfoBean that
     * holds one does not fail with NotSerializableException.
     */
    public static class ParamsDao implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
