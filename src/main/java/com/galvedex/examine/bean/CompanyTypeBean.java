/*
 * Holds one enterprise type returned in the list from the typeLst request, and also serves as a
 * picker entry whose shown text is the type name.
 */
package com.galvedex.examine.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class CompanyTypeBean implements Serializable, IPickerViewData {
    private String enterpriseTypeName;
    private String enterpriseTypeValue;
    private String sign;
    private String typeId;

    public String getEnterpriseTypeValue() {
        return enterpriseTypeValue;
    }

    public void setEnterpriseTypeValue(String enterpriseTypeValue) {
        this.enterpriseTypeValue = enterpriseTypeValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getEnterpriseTypeName() {
        return enterpriseTypeName;
    }

    public void setEnterpriseTypeName(String enterpriseTypeName) {
        this.enterpriseTypeName = enterpriseTypeName;
    }

    /**
     * Picker rows show only enterpriseTypeName, so after a pick, enterpriseTypeValue, typeId and
     * sign must be read from the chosen bean through their getters.
     */
    @Override
    public String getPickerViewText() {
        return enterpriseTypeName;
    }
}
