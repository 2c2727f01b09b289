/*
 * Carries one requested cart change as strings: service id, units id, unit name, quantity, rate
 * and an add-to-cart value. It also holds an optional Session_Copy with a service id and a list of
 * LdCartCopy lines. Unlike the Gson-mapped LdCart, none of its fields carry serialization
 * annotations.
 */
package com.zenvefen.laundry.retrofit_model;

public class DataClass_changeOrder {

    private String service_id;
    private String unit_name;
    private String unit_qty;
    private String unit_rate;
    private String add_to_cart;
    private String units_id;

    public String getUnits_id() {
        return units_id;
    }

    public void setUnits_id(String units_id) {
        this.units_id = units_id;
    }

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

    public String getAdd_to_cart() {
        return add_to_cart;
    }

    public void setAdd_to_cart(String add_to_cart) {
        this.add_to_cart = add_to_cart;
    }


    /**
     * Starts null and stays null until setSession is called, so callers of getSession must handle
     * null.
     */
    private Session_Copy session =null;
    public Session_Copy getSession() {
        return session;
    }

    public void setSession(Session_Copy session) {
        this.session = session;
    }


}
