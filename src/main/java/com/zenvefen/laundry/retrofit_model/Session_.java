/*
 * Gson model of a cart session: a service id and the ld_cart list of LdCart lines.
 */
package com.zenvefen.laundry.retrofit_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Session_ {

    @SerializedName("service_id")
    @Expose
    private String service_id;
    @SerializedName("ld_cart")
    @Expose
    private List<LdCart> ld_cart = null;

    public List<LdCart> getLd_cart() {
        return ld_cart;
    }

    public void setLd_cart(List<LdCart> ld_cart) {
        this.ld_cart = ld_cart;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

}
