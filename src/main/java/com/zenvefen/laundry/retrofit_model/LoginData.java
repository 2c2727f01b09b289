/*
 * Gson maps the customer record of a login reply. Because the class extends GetProfileData, the
 * e-mail, name, phone and address keys fill the inherited fields, and the fields here add the id
 * and the remaining account details.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer record inside a login reply: the id, the profile form's fields and the rest of the
 * customer's details.
 */
public class LoginData extends GetProfileData {

    /**
     * Declared here rather than in GetProfileData, so a profile reply has no id field to fill.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("contact_status")
    @Expose
    private String contactStatus;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("usertype")
    @Expose
    private String usertype;
    /**
     * cus_dt and the status fields are strings exactly as sent; nothing here parses them.
     */
    @SerializedName("cus_dt")
    @Expose
    private String cusDt;
    @SerializedName("fullname")
    @Expose
    private String fullname;

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getContactStatus() {
        return contactStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getCusDt() {
        return cusDt;
    }

    public String getFullname() {
        return fullname;
    }
}
