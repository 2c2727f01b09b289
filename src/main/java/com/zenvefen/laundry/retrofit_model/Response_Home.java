package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The services shown on the home screen.
 */
public class Response_Home {

    @SerializedName("data")
    @Expose
    private List<Data_Home> data;

    public List<Data_Home> getData() {
        return data;
    }
}
