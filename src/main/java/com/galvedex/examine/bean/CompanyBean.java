/*
 * Holds a sign and its display name, and serves as a picker item whose shown text is signName.
 */
package com.galvedex.examine.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class CompanyBean implements Serializable, IPickerViewData {
    private String sign;
    private String signName;

    public CompanyBean() {
    }

    /**
     * Leaves sign null; only the label is set.
     */
    public CompanyBean(String signName) {
        this.signName = signName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when signName was never set.
        return signName;
    }
}
