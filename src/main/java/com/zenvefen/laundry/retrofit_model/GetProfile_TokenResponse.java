package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's profile, as a list of one.
 */
public class GetProfile_TokenResponse {

    @SerializedName("response")
    @Expose
    private List<GetProfileData> response;

    public List<GetProfileData> getResponse() {
        return response;
    }
}
