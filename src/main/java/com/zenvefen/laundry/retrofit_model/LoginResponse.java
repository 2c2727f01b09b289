/*
 * Gson wrapper for a login reply: a success flag, a numeric status code and the LoginData payload
 * under the key response.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("response")
    @Expose
    private LoginData response;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    public LoginData getLoginData() {
        return response;
    }

    public void setLoginData(LoginData loginData) {
        this.response = loginData;
    }
}
