package com.zenvefen.laundry.retrofit_model;

/**
 * One cart line as the app sends it back in Session_Copy. It has no annotations, so default Gson
 * naming uses the snake_case field names as the JSON keys.
 */
public class LdCartCopy {
    private String service_id;
    private String unit_name;
    private String unit_qty;
    private String unit_rate;
    private String units_id;

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_qty(String unit_qty) {
        this.unit_qty = unit_qty;
    }

    public void setUnit_rate(String unit_rate) {
        this.unit_rate = unit_rate;
    }

    public void setUnits_id(String units_id) {
        this.units_id = units_id;
    }
}
