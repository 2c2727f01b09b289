/*
 * Gson maps the eight profile form fields from the profile reply, where GetProfile_TokenResponse
 * wraps the record in a list of one. LoginData extends this class, so a login reply fills the same
 * fields and adds its own.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields of the profile form.
 */
public class GetProfileData {

    /**
     * There are only getters, so values come from Gson alone and cannot change after parsing.
     */
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Zip is kept as a string, as the reply sends it.
     */
    @SerializedName("zip")
    @Expose
    private String zip;

    public String getUserEmail() {
        return userEmail;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
