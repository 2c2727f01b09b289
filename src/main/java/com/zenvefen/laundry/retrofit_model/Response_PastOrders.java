package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's finished bookings (status C, R, CC, CS, CO or MN).
 */
public class Response_PastOrders {

    @SerializedName("response")
    @Expose
    private List<Data_PastOrder> response;

    public List<Data_PastOrder> getResponse() {
        return response;
    }
}
