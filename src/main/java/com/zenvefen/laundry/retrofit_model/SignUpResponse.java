package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * statuscode is 200 for a new customer and 404 when the e-mail is already registered.
 */
public class SignUpResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    public boolean getStatus() {
        return status;
    }

    public Integer getStatuscode() {
        return statuscode;
    }
}
