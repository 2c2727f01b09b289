/*
 * Gson maps the reply's "data" array onto data, and getData returns that list, or null when the
 * key is absent.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The delivery dates offered.
 */
public class Response_DeliveryDate {

    @SerializedName("data")
    @Expose
    private List<Data_DeliveryDate> data;

    public List<Data_DeliveryDate> getData() {
        return data;
    }
}
