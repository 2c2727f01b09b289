package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner: the URL of its image.
 */
public class BannerData {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
