/*
 * Gson fills data from the reply's "data" array of pick-up slots; getData hands back that list,
 * null when the key is missing.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pick-up time slots offered.
 */
public class Response_PickupTime {

    @SerializedName("data")
    @Expose
    private List<Data_PickupTime> data;

    public List<Data_PickupTime> getData() {
        return data;
    }
}
