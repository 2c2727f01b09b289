/*
 * Plain holder for one cart line: an id with unit name, quantity and rate, all kept as strings.
 * Quantity and rate must therefore be parsed before any arithmetic.
 */
package com.zenvefen.laundry.retrofit_model;

public class Cart_Detail {
    private String id;
    private String unit_name;
    private String unit_qty;
    private String unit_rate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getunit_name() {
        return unit_name;
    }

    public void setunit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getunit_qty() {
        return unit_qty;
    }

    public void setunit_qty(String unit_qty) {
        this.unit_qty = unit_qty;
    }

    public String getunit_rate() {
        return unit_rate;
    }

    public void setunit_rate(String unit_rate) {
        this.unit_rate = unit_rate;
    }
}
