/*
 * Gson fills data from the reply's "data" array of clothes units; getData hands back that list, or
 * null when the key is absent.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The clothes units of one service.
 */
public class ServiceResponse {

    @SerializedName("data")
    @Expose
    private List<ServiceDataFirst> data;

    public List<ServiceDataFirst> getData() {
        return data;
    }
}
