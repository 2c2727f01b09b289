package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * success is 1 when the reset mail was sent and 0 when the e-mail is not registered.
 */
public class ForgotPasswordResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("data")
    @Expose
    private String data;

    public Integer getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
