/*
 * Holds three address strings for a user; DataManager.appUser(userId) returns it inside a
 * CommonResponseBean, and BusInfoBean carries the same three field names.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class AddresBean implements Serializable {
    /**
     * Plain strings with no checks; any of them stays null when the response leaves it out.
     */
    private String placeOfRegistration;
    private String companyAddress;
    private String plantAddress;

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
}
