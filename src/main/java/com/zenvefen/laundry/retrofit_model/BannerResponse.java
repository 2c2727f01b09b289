/*
 * Gson maps the banner reply; each entry of its data array carries one image URL for the home
 * slider.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The banners of the home screen's slider.
 */
public class BannerResponse {

    @SerializedName("data")
    @Expose
    private List<BannerData> data;

    public List<BannerData> getData() {
        return data;
    }
}
