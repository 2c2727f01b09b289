/*
 * Cart line holding units id, service id, unit name, quantity and rate as camelCase string fields
 * with no annotations. A Gson instance with default naming would therefore expect keys such as
 * unitsId, not the units_id used by LdCart.
 */
package com.zenvefen.laundry.retrofit_model;

public class _Ld_Cart {    private String unitsId;
    private String serviceId;
    private String unitName;
    private String unitQty;
    private String unitRate;

    public String getUnitsId() {
        return unitsId;
    }

    public void setUnitsId(String unitsId) {
        this.unitsId = unitsId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitQty() {
        return unitQty;
    }

    public void setUnitQty(String unitQty) {
        this.unitQty = unitQty;
    }

    public String getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(String unitRate) {
        this.unitRate = unitRate;
    }


}
