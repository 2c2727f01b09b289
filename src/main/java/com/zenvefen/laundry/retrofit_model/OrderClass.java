package com.zenvefen.laundry.retrofit_model;

import java.util.List;

/**
 * The body of a booking: the customer, the chosen address, the clothes, the pick-up and delivery
 * dates and times, and the totals. It has no annotations, so default Gson naming uses the field
 * names as the JSON keys.
 */
public class OrderClass {
    private String user_id;
    private String address_id;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String pickup_date;
    private String pickup_time;
    private String delivery_date;
    private String delivery_time;
    private String subtotal;
    private String tax;
    private String total;
    private List<ServiceDataFirst> items;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setItems(List<ServiceDataFirst> items) {
        this.items = items;
    }
}
