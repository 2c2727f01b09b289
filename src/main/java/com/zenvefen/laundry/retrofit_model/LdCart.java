/*
 * Gson model for one cart line in a session reply: units id, service id, unit name, quantity and
 * rate. Each is a string whose JSON key matches the field name. A missing key leaves that field
 * null rather than failing the parse.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LdCart {
    @SerializedName("units_id")
    @Expose
    private String units_id;

    public String getUnits_id() {
        return units_id;
    }

    public void setUnits_id(String units_id) {
        this.units_id = units_id;
    }

    @SerializedName("service_id")
    @Expose
    private String service_id;
    @SerializedName("unit_name")
    @Expose
    private String unit_name;
    @SerializedName("unit_qty")
    @Expose
    private String unit_qty;
    @SerializedName("unit_rate")
    @Expose
    private String unit_rate;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_qty() {
        return unit_qty;
    }

    public void setUnit_qty(String unit_qty) {
        this.unit_qty = unit_qty;
    }

    public String getUnit_rate() {
        return unit_rate;
    }

    public void setUnit_rate(String unit_rate) {
        this.unit_rate = unit_rate;
    }

}
