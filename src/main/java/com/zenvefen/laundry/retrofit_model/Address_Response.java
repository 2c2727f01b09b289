/*
 * Gson maps the address list reply; AddressActivity copies the entries of its data array into the
 * adapter's list.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in customer's saved addresses.
 */
public class Address_Response {

    @SerializedName("data")
    @Expose
    private List<AddressDataFirst> data;

    public List<AddressDataFirst> getData() {
        return data;
    }
}
