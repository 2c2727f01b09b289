package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's active bookings (status A or RS).
 */
public class Response_ActiveOrder {

    @SerializedName("response")
    @Expose
    private List<Data_ActiveOrder> response;

    public List<Data_ActiveOrder> getResponse() {
        return response;
    }
}
