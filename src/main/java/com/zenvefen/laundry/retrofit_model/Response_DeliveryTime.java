/*
 * Gson fills data from the reply's "data" array of delivery slots; getData hands back that list,
 * null when the key is missing.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The delivery time slots offered.
 */
public class Response_DeliveryTime {

    @SerializedName("data")
    @Expose
    private List<Data_DeliveryTime> data;

    public List<Data_DeliveryTime> getData() {
        return data;
    }
}
